/*
 * Builds an executable schema at construction from the schema.graphqls classpath resource. The
 * DateTime scalar is wired in, and the ProcessInstances and UserTaskInstances queries go to the
 * query service over their caches, each with its filter argument. The schema then grows by one
 * query field per domain model. The volatile field is replaced whole, so readers see either the
 * old schema or the new one.
 */
package org.kie.kogito.index.graphql;

import static graphql.schema.FieldCoordinates.coordinates;
import static graphql.schema.GraphQLFieldDefinition.newFieldDefinition;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import graphql.schema.DataFetcher;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import org.kie.kogito.index.infinispan.cache.InfinispanCacheManager;
import org.kie.kogito.index.infinispan.query.InfinispanQueryService;

/** Holds the current GraphQL schema: the one of schema.graphqls, plus a query per domain model. */
@ApplicationScoped
public class GraphQLSchemaManager {

    @Inject
    InfinispanCacheManager cacheManager;

    @Inject
    GraphQLScalarType dateTimeScalar;

    @Inject
    InfinispanQueryService queryService;

    private volatile GraphQLSchema schema;

    @PostConstruct
    void setup() throws IOException {
        // Prefix of the protobuf full names: "ProcessInstance" becomes
        // "org.kie.kogito.index.model.ProcessInstance".
        String model = "org.kie.kogito.index.model.";
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring().scalar(dateTimeScalar)
                .type("Query", query -> query
                        .dataFetcher("ProcessInstances", env -> queryService.query(cacheManager.getProcessInstancesCache(),
                                model + "ProcessInstance", env.getArgument("filter")))
                        .dataFetcher("UserTaskInstances", env -> queryService.query(cacheManager.getUserTaskInstancesCache(),
                                model + "UserTaskInstance", env.getArgument("filter"))))
                .build();
        // The resource must be on the classpath, and its bytes are decoded with the platform
        // default charset.
        schema = new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(new String(getClass().getResourceAsStream("/schema.graphqls").readAllBytes())), wiring);
    }

    public GraphQLSchema getGraphQLSchema() {
        return schema;
    }

    /** Adds the query TYPE, answered from the process's domain cache. */
    public synchronized void addDomainQuery(String processId, String protoType, GraphQLObjectType type) {
        // The fetcher ignores query arguments and returns whatever queryDomain gives for this
        // process and type.
        DataFetcher<?> fetcher = env -> queryService.queryDomain(processId, protoType);
        // The query type and the code registry are both derived from the current schema, so the
        // field and its fetcher land together. synchronized stops two additions from transforming
        // the same old schema, where one would be lost.
        schema = schema.transform(builder -> builder
                .query(schema.getQueryType().transform(query -> query.field(newFieldDefinition().name(type.getName())
                        .type(GraphQLList.list(type)))))
                .codeRegistry(schema.getCodeRegistry()
                        .transform(registry -> registry.dataFetcher(coordinates("Query", type.getName()), fetcher))));
    }
}
