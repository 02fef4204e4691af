package org.kie.kogito.index.infinispan.protostream;

import org.infinispan.protostream.descriptors.FileDescriptor;

/** A domain .proto file, registered on the server. */
public class FileDescriptorRegisteredEvent {

    public final FileDescriptor descriptor;

    public FileDescriptorRegisteredEvent(FileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
