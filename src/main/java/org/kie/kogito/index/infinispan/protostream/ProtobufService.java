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

/** Registers .proto files on the Hot Rod server: the index model at start, domain models on demand. */
@ApplicationScoped
public class ProtobufService {

    @Inject
    FileDescriptorSource descriptor;

    @Inject
    Event<FileDescriptorRegisteredEvent> fileDescriptorEvent;

    @Inject
    InfinispanCacheManager manager;

    void onStart(@Observes StartupEvent event) {
        descriptor.getFileDescriptors().forEach((name, content) -> register(name, new String(content)));
    }

    public void registerProtoBufferType(String name, String content) {
        SerializationContext context = ProtobufUtil.newSerializationContext();
        context.registerProtoFiles(FileDescriptorSource.fromString(name, content));
        register(name, content);
        fileDescriptorEvent.fire(new FileDescriptorRegisteredEvent(context.getFileDescriptors().get(name)));
    }

    private void register(String name, String content) {
        RemoteCache<String, String> cache = manager.getProtobufCache();
        cache.put(name, content);
        String errors = cache.get(name + ProtobufMetadataManagerConstants.ERRORS_KEY_SUFFIX);
        if (errors != null) {
            cache.remove(name);
            throw new IllegalArgumentException("The server rejected " + name + ": " + errors);
        }
    }
}
