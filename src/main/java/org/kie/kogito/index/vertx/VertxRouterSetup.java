/*
 * Attaches a handler for the injected GraphQL schema to POST /graphql when Quarkus hands out its
 * Vert.x Router as an event.
 */
package org.kie.kogito.index.vertx;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

import graphql.GraphQL;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.handler.graphql.GraphQLHandler;

@ApplicationScoped
public class VertxRouterSetup {

    @Inject
    GraphQL graphQL;

    void setupRouter(@Observes Router router) {
        router.post("/graphql").handler(GraphQLHandler.create(graphQL));
    }
}
