/*
 * Decodes JSON strings from the process instance and user task channels into model objects and
 * stores them through the indexing service; an event that fails to decode is logged and dropped.
 * Once a domain model is registered, each process instance's variables, with its id added, go over
 * the Vert.x event bus to an address named after the process id. There a consumer set up at
 * registration indexes them under the process's current domain type.
 */
package org.kie.kogito.index.messaging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

import com.fasterxml.jackson.databind.node.ObjectNode;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.eventbus.Message;
import io.vertx.core.json.DecodeException;
import io.vertx.core.json.Json;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.jboss.logging.Logger;
import org.kie.kogito.index.infinispan.protostream.DomainModelRegisteredEvent;
import org.kie.kogito.index.model.ProcessInstance;
import org.kie.kogito.index.model.UserTaskInstance;
import org.kie.kogito.index.service.IndexingService;
import org.kie.kogito.index.vertx.ObjectNodeMessageCodec;

/** Indexes the events of both topics; sends a process's variables on to its domain address. */
@ApplicationScoped
public class ReactiveMessagingEventConsumer {

    private static final Logger LOGGER = Logger.getLogger(ReactiveMessagingEventConsumer.class);

    @Inject
    ObjectNodeMessageCodec codec;

    @Inject
    EventBus eventBus;

    @Inject
    IndexingService indexingService;

    /** The domain type of each process whose variables are indexed. */
    private final Map<String, String> domainTypes = new ConcurrentHashMap<>();

    @Incoming("processinstances-events")
    public void onProcessInstanceEvent(String event) {
        ProcessInstance pi = decode(event, ProcessInstance.class);
        if (pi != null) {
            indexingService.indexProcessInstance(pi);
            // Sending only after a model is registered means the ObjectNode codec already exists;
            // the address is the process id, so only registered processes have a consumer.
            if (!domainTypes.isEmpty() && pi.variables != null) {
                // The copy keeps pi.variables unchanged; the added id, e.g. tr1, becomes the
                // domain cache key.
                eventBus.send(pi.processId, pi.variables.deepCopy().put("id", pi.id));
            }
        }
    }

    @Incoming("usertaskinstances-events")
    public void onUserTaskInstanceEvent(String event) {
        UserTaskInstance task = decode(event, UserTaskInstance.class);
        if (task != null) {
            indexingService.indexUserTaskInstance(task);
        }
    }

    public synchronized void onDomainModelRegisteredEvent(@Observes DomainModelRegisteredEvent event) {
        if (domainTypes.isEmpty()) {
            // The codec is registered before the first put, so no sender sees a non-empty map
            // without it; synchronized keeps this to one registration.
            eventBus.registerDefaultCodec(ObjectNode.class, codec);
        }
        // a model registered again only changes the type: one consumer per process
        if (domainTypes.put(event.processId, event.type.getFullName()) == null) {
            eventBus.consumer(event.processId, (Message<ObjectNode> message) -> indexingService.indexModel(event.processId,
                    domainTypes.get(event.processId), message.body()));
        }
    }

    private static <T> T decode(String event, Class<T> type) {
        try {
            return Json.decodeValue(event, type);
        } catch (DecodeException e) {
            LOGGER.errorf("Skipped an event that is not a %s: %s", type.getSimpleName(), e.getMessage());
            return null;
        }
    }
}
