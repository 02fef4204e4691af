/*
 * On each DomainModelRegisteredEvent, converts the event's protobuf message descriptor into a
 * GraphQL object type and asks the schema manager to add a query for it, tied to the process.
 * Nested message fields become object types built by recursion, repeated fields become lists, and
 * every other field maps to a scalar.
 */
package org.kie.kogito.index.graphql;

import static graphql.schema.GraphQLFieldDefinition.newFieldDefinition;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

import graphql.Scalars;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLOutputType;
import graphql.schema.GraphQLScalarType;
import org.infinispan.protostream.descriptors.Descriptor;
import org.infinispan.protostream.descriptors.FieldDescriptor;
import org.infinispan.protostream.descriptors.JavaType;
import org.kie.kogito.index.infinispan.protostream.DomainModelRegisteredEvent;

/** Maps a domain message to GraphQL types and adds its query. */
@ApplicationScoped
public class GraphQLProtoSchemaMapper {

    @Inject
    GraphQLSchemaManager schemaManager;

    public void onDomainModelRegisteredEvent(@Observes DomainModelRegisteredEvent event) {
        // The manager receives the full protobuf name for querying, while the GraphQL type and
        // query field use the simple name.
        schemaManager.addDomainQuery(event.processId, event.type.getFullName(), objectType(event.type));
    }

    private static GraphQLObjectType objectType(Descriptor message) {
        GraphQLObjectType.Builder type = GraphQLObjectType.newObject().name(message.getName());
        for (FieldDescriptor field : message.getFields()) {
            // Each nested message gets its own object type, built afresh and named by its simple
            // name.
            GraphQLOutputType fieldType = field.getJavaType() == JavaType.MESSAGE ? objectType(field.getMessageType()) : scalar(field);
            // A repeated nested message becomes a list of objects, and a repeated scalar a list of
            // scalars.
            type.field(newFieldDefinition().name(field.getName())
                    .type(field.isRepeated() ? GraphQLList.list(fieldType) : fieldType));
        }
        return type.build();
    }

    private static GraphQLScalarType scalar(FieldDescriptor field) {
        // INT maps to Int, LONG to Long, FLOAT and DOUBLE to Float, and BOOLEAN to Boolean; every
        // other type, STRING or ENUM for example, falls back to String.
        switch (field.getJavaType()) {
            case INT:
                return Scalars.GraphQLInt;
            case LONG:
                return Scalars.GraphQLLong;
            case FLOAT:
            case DOUBLE:
                return Scalars.GraphQLFloat;
            case BOOLEAN:
                return Scalars.GraphQLBoolean;
            default:
                return Scalars.GraphQLString;
        }
    }
}
