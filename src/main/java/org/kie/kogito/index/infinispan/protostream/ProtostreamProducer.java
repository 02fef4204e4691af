/*
 * Supplies the Hot Rod client with the index model's protobuf schema, read from the classpath
 * resource index-model.proto, and with a marshaller for each of the three model classes. All three
 * come from one reflective factory. It maps each public field of a class to the message field of
 * the same name and picks the protostream call from the field's Java type. Node lists reuse the
 * NodeInstance marshaller, and ObjectNode fields travel as JSON text that the injected Jackson
 * mapper parses back.
 */
package org.kie.kogito.index.infinispan.protostream;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.inject.Inject;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import org.infinispan.protostream.FileDescriptorSource;
import org.infinispan.protostream.MessageMarshaller;
import org.kie.kogito.index.model.NodeInstance;
import org.kie.kogito.index.model.ProcessInstance;
import org.kie.kogito.index.model.UserTaskInstance;

/** The index model's protobuf schema and marshallers; the Hot Rod client finds raw BaseMarshaller beans. */
@ApplicationScoped
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ProtostreamProducer {

    @Inject
    ObjectMapper mapper;

    @Produces
    public FileDescriptorSource kogitoTypesDescriptor() throws IOException {
        return FileDescriptorSource.fromResources("index-model.proto");
    }

    @Produces
    public MessageMarshaller processInstanceMarshaller() {
        return marshaller(ProcessInstance.class);
    }

    @Produces
    public MessageMarshaller nodeInstanceMarshaller() {
        return marshaller(NodeInstance.class);
    }

    @Produces
    public MessageMarshaller userTaskInstanceMarshaller() {
        return marshaller(UserTaskInstance.class);
    }

    /** Each public field of the model class is the message field of the same name; lists hold nodes. */
    private MessageMarshaller marshaller(Class<?> type) {
        // Reads choose the call by the declared field type, but writes choose it by the runtime
        // value, so a null field is simply not written.
        return new MessageMarshaller<Object>() {

            @Override
            public Object readFrom(ProtoStreamReader reader) throws IOException {
                try {
                    // Needs a public no-argument constructor; a missing one surfaces as the
                    // IOException below.
                    Object value = type.getConstructor().newInstance();
                    for (Field field : type.getFields()) {
                        String name = field.getName();
                        if (field.getType() == Integer.class) {
                            field.set(value, reader.readInt(name));
                        } else if (field.getType() == Date.class) {
                            field.set(value, reader.readDate(name));
                        } else if (field.getType() == List.class) {
                            // Every List field is read as NodeInstance messages, which fits
                            // ProcessInstance.nodes, the only List among the three model classes.
                            field.set(value, reader.readCollection(name, new ArrayList<>(), NodeInstance.class));
                        } else {
                            String text = reader.readString(name);
                            // Only an ObjectNode field is parsed: variables written as {"a":1}
                            // come back as an ObjectNode, while an absent string stays null
                            // instead of being parsed.
                            field.set(value, field.getType() == ObjectNode.class && text != null ? mapper.readTree(text) : text);
                        }
                    }
                    return value;
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            }

            @Override
            public void writeTo(ProtoStreamWriter writer, Object value) throws IOException {
                try {
                    for (Field field : type.getFields()) {
                        String name = field.getName();
                        Object fieldValue = field.get(value);
                        if (fieldValue instanceof Integer) {
                            writer.writeInt(name, (Integer) fieldValue);
                        } else if (fieldValue instanceof Date) {
                            writer.writeDate(name, (Date) fieldValue);
                        } else if (fieldValue instanceof List) {
                            writer.writeCollection(name, (List) fieldValue, NodeInstance.class);
                        } else if (fieldValue != null) {
                            // Everything else, including an ObjectNode, is stored as its
                            // toString(), which for an ObjectNode is its JSON text.
                            writer.writeString(name, fieldValue.toString());
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
            }

            @Override
            public Class getJavaClass() {
                return type;
            }

            @Override
            public String getTypeName() {
                // The fully qualified class name, e.g. org.kie.kogito.index.model.ProcessInstance,
                // is what protostream matches against a message name in the registered schema.
                return type.getName();
            }
        };
    }
}
