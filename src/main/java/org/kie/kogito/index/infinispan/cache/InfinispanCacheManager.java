/*
 * Gives typed access to remote caches through one RemoteCacheManager. Each named cache is created
 * on the server from the configured template on first request and kept in a concurrent map for
 * later calls. Fixed names serve process and user-task instances, each process has its own domain
 * cache, and the protobuf metadata cache is fetched directly without the template.
 */
package org.kie.kogito.index.infinispan.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import com.fasterxml.jackson.databind.node.ObjectNode;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.infinispan.client.hotrod.DataFormat;
import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.infinispan.commons.dataconversion.MediaType;
import org.infinispan.query.remote.client.ProtobufMetadataManagerConstants;
import org.kie.kogito.index.model.ProcessInstance;
import org.kie.kogito.index.model.UserTaskInstance;

/** Hands out the caches, created on the server from the configured template. */
@ApplicationScoped
@SuppressWarnings("unchecked")
public class InfinispanCacheManager {

    @Inject
    @ConfigProperty(name = "index.cache-template")
    String cacheTemplate;

    @Inject
    RemoteCacheManager manager;

    @Inject
    JsonDataFormatMarshaller marshaller;

    /**
     * Keyed by cache name; getCache casts unchecked, so every caller of a given name must expect
     * the same key and value types.
     */
    private final Map<String, RemoteCache<?, ?>> caches = new ConcurrentHashMap<>();

    public <K, V> RemoteCache<K, V> getCache(String name) {
        // computeIfAbsent keeps one stored cache per name, even when first requests come in at the
        // same time.
        return (RemoteCache<K, V>) caches.computeIfAbsent(name, n -> manager.administration().getOrCreateCache(n, cacheTemplate));
    }

    public RemoteCache<String, ProcessInstance> getProcessInstancesCache() {
        return getCache("processinstances");
    }

    public RemoteCache<String, UserTaskInstance> getUserTaskInstancesCache() {
        return getCache("usertaskinstances");
    }

    /** The JSON view of a process's domain cache. */
    public RemoteCache<String, ObjectNode> getDomainModelJsonCache(String processId) {
        // Process "orders" uses cache "orders_domain". A JSON view is returned whose values pass
        // through the JSON marshaller; the view is built on every call and not stored in the map.
        return getCache(processId + "_domain").withDataFormat(
                DataFormat.builder().valueType(MediaType.APPLICATION_JSON).valueMarshaller(marshaller).build());
    }

    public RemoteCache<String, String> getProtobufCache() {
        return manager.getCache(ProtobufMetadataManagerConstants.PROTOBUF_METADATA_CACHE_NAME);
    }
}
