package org.kie.kogito.index.service;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import com.fasterxml.jackson.databind.node.ObjectNode;
import org.kie.kogito.index.infinispan.cache.InfinispanCacheManager;
import org.kie.kogito.index.model.ProcessInstance;
import org.kie.kogito.index.model.UserTaskInstance;

/** Stores each instance in its cache by id, replacing its older state. */
@ApplicationScoped
public class IndexingService {

    @Inject
    InfinispanCacheManager manager;

    public void indexProcessInstance(ProcessInstance pi) {
        manager.getProcessInstancesCache().put(pi.id, pi);
    }

    public void indexUserTaskInstance(UserTaskInstance task) {
        manager.getUserTaskInstancesCache().put(task.id, task);
    }

    /** Stores a process's domain data, which carries its process instance id. */
    public void indexModel(String processId, String type, ObjectNode model) {
        ObjectNode json = model.objectNode().put("_type", type); // the server reads _type first
        json.setAll(model);
        manager.getDomainModelJsonCache(processId).put(model.get("id").asText(), json);
    }
}
