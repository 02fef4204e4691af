package org.kie.kogito.index.infinispan.protostream;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Event;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

import io.quarkus.runtime.StartupEvent;
import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.protostream.FileDescriptorSource;
import org.infinispan.protostream.ProtobufUtil;
import org.infinispan.protostream.SerializationContext;
import org.infinispan.query.remote.client.ProtobufMetadataManagerConstants;
import org.kie.kogito.index.infinispan.cache.InfinispanCacheManager;

/** Registers domain .proto files on the Hot Rod server, and checks the index model there at start. */
@ApplicationScoped
public class ProtobufService {

    @Inject
    FileDescriptorSource descriptor;

    @Inject
    Event<FileDescriptorRegisteredEvent> fileDescriptorEvent;

    @Inject
    InfinispanCacheManager manager;

    /** The Hot Rod client has put the index model on the server; fail here if the server rejected it. */
    void onStart(@Observes StartupEvent event) {
        descriptor.getFileDescriptors().keySet().forEach(this::checkErrors);
    }

    public void registerProtoBufferType(String name, String content) {
        SerializationContext context = ProtobufUtil.newSerializationContext();
        context.registerProtoFiles(FileDescriptorSource.fromString(name, content));
        manager.getProtobufCache().put(name, content);
        checkErrors(name);
        fileDescriptorEvent.fire(new FileDescriptorRegisteredEvent(context.getFileDescriptors().get(name)));
    }

    private void checkErrors(String name) {
        RemoteCache<String, String> cache = manager.getProtobufCache();
        String errors = cache.get(name + ProtobufMetadataManagerConstants.ERRORS_KEY_SUFFIX);
        if (errors != null) {
            cache.remove(name);
            throw new IllegalArgumentException("The server rejected " + name + ": " + errors);
        }
    }
}
