/*
 * Runs Ickle queries over Hot Rod caches. The model query turns a filter map into a where clause
 * of equalities bound as named parameters. The domain query reads a process's JSON domain cache
 * without a filter and parses each hit with Jackson.
 */
package org.kie.kogito.index.infinispan.query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.infinispan.client.hotrod.RemoteCache;
import org.infinispan.client.hotrod.Search;
import org.infinispan.query.dsl.Query;
import org.kie.kogito.index.infinispan.cache.InfinispanCacheManager;

/** Ickle queries on the caches; all the fields of a filter must be equal. */
@ApplicationScoped
public class InfinispanQueryService {

    @Inject
    InfinispanCacheManager cacheManager;

    @Inject
    ObjectMapper objectMapper;

    public <T> List<T> query(RemoteCache<String, T> cache, String type, Map<String, Object> filter) {
        return ickle(cache, "from " + type, filter).list();
    }

    /** Queries the JSON view of the process's domain cache. */
    public List<Map<?, ?>> queryDomain(String processId, String type) throws IOException {
        List<Map<?, ?>> values = new ArrayList<>();
        // Each hit is cast to String, so the domain cache must return its values as JSON text.
        for (Object json : ickle(cacheManager.getDomainModelJsonCache(processId), "from " + type, null).list()) {
            values.add(objectMapper.readValue((String) json, Map.class));
        }
        return values;
    }

    private Query ickle(RemoteCache<String, ?> cache, String select, Map<String, Object> filter) {
        Map<String, Object> values = filter == null ? Collections.emptyMap() : filter;
        // Each key is both the field and the parameter name: {processId: "orders", state: 1} gives
        // "processId = :processId and state = :state", in the map's iteration order.
        String where = values.keySet().stream().map(field -> field + " = :" + field).collect(Collectors.joining(" and "));
        // An empty or null filter leaves the bare from clause.
        Query query = Search.getQueryFactory(cache).create(where.isEmpty() ? select : select + " where " + where);
        query.setParameters(values);
        return query;
    }
}
