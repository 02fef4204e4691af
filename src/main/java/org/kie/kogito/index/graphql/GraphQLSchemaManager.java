package org.kie.kogito.index.graphql;

import static graphql.schema.FieldCoordinates.coordinates;
import static graphql.schema.GraphQLFieldDefinition.newFieldDefinition;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import graphql.schema.DataFetcher;
import graphql.schema.GraphQLCodeRegistry;
import graphql.schema.GraphQLFieldDefinition;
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
    void setup() {
        String model = "org.kie.kogito.index.model.";
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring().scalar(dateTimeScalar)
                .type("Query", query -> query
                        .dataFetcher("ProcessInstances", env -> queryService.query(cacheManager.getProcessInstancesCache(),
                                model + "ProcessInstance", env.getArgument("filter")))
                        .dataFetcher("UserTaskInstances", env -> queryService.query(cacheManager.getUserTaskInstancesCache(),
                                model + "UserTaskInstance", env.getArgument("filter"))))
                .build();
        schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(
                new InputStreamReader(getClass().getResourceAsStream("/schema.graphqls"), StandardCharsets.UTF_8)), wiring);
    }

    public GraphQLSchema getGraphQLSchema() {
        return schema;
    }

    /** Adds the query TYPE, answered from the process's domain cache. */
    public synchronized void addDomainQuery(String processId, String protoType, GraphQLObjectType type) {
        GraphQLFieldDefinition query = newFieldDefinition().name(type.getName()).type(GraphQLList.list(type)).build();
        DataFetcher<?> fetcher = env -> queryService.queryDomain(processId, protoType);
        GraphQLCodeRegistry codeRegistry = schema.getCodeRegistry()
                .transform(registry -> registry.dataFetcher(coordinates("Query", type.getName()), fetcher));
        schema = schema.transform(builder -> builder.query(schema.getQueryType().transform(q -> q.field(query)))
                .codeRegistry(codeRegistry));
    }
}
