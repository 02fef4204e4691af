/*
 * Observes registered .proto files and fires a DomainModelRegisteredEvent holding the process id
 * taken from the file name and the file's first message type. A file with no message types fires
 * nothing.
 */
package org.kie.kogito.index.infinispan.protostream;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Event;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

import org.infinispan.protostream.descriptors.FileDescriptor;

/** A domain file PROCESS_ID.proto holds the process's domain type as its first message. */
@ApplicationScoped
public class ProtoDomainModelProducer {

    @Inject
    Event<DomainModelRegisteredEvent> domainModelEvent;

    public void onFileDescriptorRegistered(@Observes FileDescriptorRegisteredEvent event) {
        FileDescriptor file = event.descriptor;
        // "travels.proto" gives "travels"; a name without that suffix is kept whole.
        String processId = file.getName().replaceFirst("\\.proto$", "");
        file.getMessageTypes().stream().findFirst()
                .ifPresent(type -> domainModelEvent.fire(new DomainModelRegisteredEvent(processId, type)));
    }
}
