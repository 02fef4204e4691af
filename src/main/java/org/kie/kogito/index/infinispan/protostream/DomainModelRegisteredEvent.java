/*
 * Carries a process id with its domain type's protobuf message descriptor from
 * ProtoDomainModelProducer to GraphQLProtoSchemaMapper.
 */
package org.kie.kogito.index.infinispan.protostream;

import org.infinispan.protostream.descriptors.Descriptor;

/** The domain type of a process's variables. */
public class DomainModelRegisteredEvent {

    public final String processId;
    public final Descriptor type;

    public DomainModelRegisteredEvent(String processId, Descriptor type) {
        this.processId = processId;
        this.type = type;
    }
}
