package org.kie.kogito.index.graphql;

import static graphql.schema.GraphQLFieldDefinition.newFieldDefinition;
import static graphql.schema.GraphQLInputObjectField.newInputObjectField;

import java.util.HashSet;
import java.util.Set;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

import graphql.Scalars;
import graphql.schema.GraphQLInputObjectType;
import graphql.schema.GraphQLList;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLOutputType;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLTypeReference;
import org.infinispan.protostream.descriptors.Descriptor;
import org.infinispan.protostream.descriptors.FieldDescriptor;
import org.infinispan.protostream.descriptors.JavaType;
import org.kie.kogito.index.infinispan.protostream.DomainModelRegisteredEvent;

/** Maps a domain message to GraphQL types and adds its query, filtered on its scalar fields. */
@ApplicationScoped
public class GraphQLProtoSchemaMapper {

    @Inject
    GraphQLSchemaManager schemaManager;

    public void onDomainModelRegisteredEvent(@Observes DomainModelRegisteredEvent event) {
        Descriptor domain = event.getType();
        GraphQLInputObjectType.Builder filter = GraphQLInputObjectType.newInputObject().name(domain.getName() + "Filter");
        domain.getFields().stream().filter(f -> f.getJavaType() != JavaType.MESSAGE && !f.isRepeated())
                .forEach(f -> filter.field(newInputObjectField().name(f.getName()).type(scalar(f))));
        schemaManager.addDomainQuery(event.getProcessId(), domain.getFullName(), objectType(domain, new HashSet<>()),
                filter.build());
    }

    private static GraphQLObjectType objectType(Descriptor message, Set<String> mapped) {
        mapped.add(message.getName());
        GraphQLObjectType.Builder type = GraphQLObjectType.newObject().name(message.getName());
        for (FieldDescriptor field : message.getFields()) {
            GraphQLOutputType fieldType = field.getJavaType() != JavaType.MESSAGE ? scalar(field)
                    : mapped.contains(field.getMessageType().getName())
                            ? GraphQLTypeReference.typeRef(field.getMessageType().getName())
                            : objectType(field.getMessageType(), mapped);
            type.field(newFieldDefinition().name(field.getName())
                    .type(field.isRepeated() ? GraphQLList.list(fieldType) : fieldType));
        }
        return type.build();
    }

    private static GraphQLScalarType scalar(FieldDescriptor field) {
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
