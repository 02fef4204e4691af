/*
 * Produces one singleton GraphQL, built on first use from the manager's schema at that moment,
 * with the instrumentation attached so later schema changes still reach executions.
 */
package org.kie.kogito.index.graphql;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;
import javax.inject.Singleton;

import graphql.GraphQL;

@ApplicationScoped
public class GraphQLProducer {

    @Inject
    GraphQLInstrumentation instrumentation;

    @Inject
    GraphQLSchemaManager schemaManager;

    @Produces
    @Singleton
    public GraphQL createGraphQL() {
        return GraphQL.newGraphQL(schemaManager.getGraphQLSchema()).instrumentation(instrumentation).build();
    }
}
