/*
 * Boots Kafka and Hot Rod through StubServers, then the application with a temporary proto folder,
 * and drives it from outside. Events go in through Kafka, and results come back from the
 * Infinispan caches or from GraphQL over HTTP on port 8180. Indexing is asynchronous, so checks
 * poll through await until a value appears. Other tests compare the generated component provider
 * with its own source and instantiate every container bean. The teardown checks that stopping
 * closes the Hot Rod client and ends the protobuf-monitor thread.
 */
package org.kie.kogito.index;

import static org.junit.jupiter.api.Assertions.*;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.setup.Default_ComponentsProvider;
import io.quarkus.arc.setup.Main;
import io.vertx.core.json.Json;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.infinispan.client.hotrod.RemoteCacheManager;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.kie.kogito.index.infinispan.cache.InfinispanCacheManager;
import org.kie.kogito.index.infinispan.protostream.ProtobufService;

class ServiceTest {

    private static Path protos;

    @BeforeAll
    static void start() throws Exception {
        // The servers start first so the application's Kafka and Hot Rod clients find them at
        // boot.
        StubServers.main(null);
        protos = Files.createTempDirectory("protos");
        // These are set before Main.start so the application reads them; the domain test writes
        // its schema into this folder.
        System.setProperty("index.protobuf.watch", "true");
        System.setProperty("index.protobuf.folder", protos.toString());
        Main.start();
    }

    @AfterAll
    static void stop() throws Exception {
        // Fetched before stopping, since the container is gone afterwards.
        RemoteCacheManager manager = Arc.container().instance(RemoteCacheManager.class).get();
        Main.stop();
        assertFalse(manager.isStarted());
        // await returns on non-null, so 1 means no thread named protobuf-monitor is left.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("protobuf-monitor")) ? 1 : null);
    }

    @Test
    void eachGetComponentsBuildsAFreshGraphOfKeyedBeansAndOrderedObservers() throws Exception {
        String source = Files.readString(Path.of("src/main/java/io/quarkus/arc/setup/Default_ComponentsProvider.java"));
        Components components = new Default_ComponentsProvider().getComponents();
        // Counts distinct bean identifiers that also appear as keys of beans.put calls in the
        // provider source.
        assertEquals(56, components.getBeans().stream().map(InjectableBean::getIdentifier)
                .filter(key -> source.contains("beans.put(\"" + key + "\", ")).distinct().count());
        // Observer classes must come out in the order the source constructs them.
        assertEquals(Pattern.compile("new (\\w+_Observer_\\w+)\\(").matcher(source).results().map(m -> m.group(1))
                .collect(Collectors.toList()),
                components.getObservers().stream().map(o -> o.getClass().getSimpleName()).collect(Collectors.toList()));
        assertTrue(components.getContexts().isEmpty() && components.getTransitiveInterceptorBindings().isEmpty());
        Components again = new Default_ComponentsProvider().getComponents();
        // A second call shares no bean object with the first, compared by identity.
        assertFalse(again.getBeans().stream().anyMatch(bean -> components.getBeans().stream().anyMatch(b -> b == bean)));
    }

    @Test
    void everyBeanGivesItsObject() {
        for (InjectableBean<?> bean : new Default_ComponentsProvider().getComponents().getBeans()) {
            InjectableBean<?> inContainer = Arc.container().bean(bean.getIdentifier());
            // Beans absent from the running container and ConfigProperty-qualified ones are
            // skipped.
            if (inContainer != null && !inContainer.getQualifiers().toString().contains("ConfigProperty")) {
                assertNotNull(Arc.container().instance(inContainer).get());
            }
        }
        assertEquals(4, get(ManagedExecutor.class).supplyAsync(() -> 4).join());
    }

    @Test
    void indexesTheEventsOfEachTopicAndSkipsInvalidOnes() throws Exception {
        // The middle process event has a non-numeric state, so it fails to decode and is dropped;
        // p1 must still reach state 2 from the later event.
        send("usertaskinstances-events", "{\"id\":\"t1\",\"actualOwner\":\"ann\"}");
        send("processinstances-events", "{\"id\":\"p1\",\"state\":1}");
        send("processinstances-events", "{\"id\":\"p1\",\"state\":\"not a number\"}");
        send("processinstances-events", "{\"id\":\"p1\",\"state\":2}");
        InfinispanCacheManager caches = get(InfinispanCacheManager.class);
        assertEquals("ann", await(() -> caches.getUserTaskInstancesCache().get("t1")).actualOwner);
        // Until p1 is indexed, get returns null and .state throws NullPointerException, which
        // await treats as not ready yet.
        await(() -> caches.getProcessInstancesCache().get("p1").state == 2 ? 1 : null);
    }

    @Test
    void answersFilteredQueriesAndReportsBadOnes() throws Exception {
        send("processinstances-events", "{\"id\":\"o2\",\"processId\":\"orders\",\"state\":2}");
        send("processinstances-events", "{\"id\":\"o1\",\"processId\":\"orders\",\"state\":1,\"start\":\"1970-01-01T00:00:00Z\"}");
        String query = "{ ProcessInstances(filter: {processId: \"orders\", state: 1}) { id start } }";
        // A state given as a string fails validation.
        assertTrue(graphql("{ ProcessInstances(filter: {state: \"one\"}) { id } }").contains("ValidationError"));
        // Only o1 matches both fields, since o2 has state 2; start comes back as the same text
        // that was sent.
        assertEquals("{\"data\":{\"ProcessInstances\":[{\"id\":\"o1\",\"start\":\"1970-01-01T00:00:00Z\"}]}}",
                await(() -> graphql(query).contains("o1") ? graphql(query) : null));
    }

    @Test
    void aDomainProtoInTheFolderAddsAQueryForTheProcessVariables() throws Exception {
        // A malformed schema makes registerProtoBufferType throw.
        assertThrows(RuntimeException.class, () -> get(ProtobufService.class).registerProtoBufferType("bad.proto", "message {"));
        Path file = Files.writeString(protos.resolve("travels.tmp"), "package org.acme;\n"
                + "message Travels { optional string id = 1; optional Traveller traveller = 2; repeated string tags = 3; }\n"
                + "message Traveller { optional string name = 1; optional int32 age = 2; }\n");
        // The file is written under a .tmp name and then moved, so travels.proto appears with its
        // full content at once.
        Files.move(file, protos.resolve("travels.proto"));
        String query = "{ Travels { id traveller { name age } tags } }";
        // Polls until the new Travels type answers without errors.
        await(() -> graphql(query).contains("errors") ? null : 1);
        // The variables carry no id: the consumer adds the instance id tr1 before indexing.
        send("processinstances-events", "{\"id\":\"tr1\",\"processId\":\"travels\",\"variables\":{\"traveller\":{\"name\":\"Ann\",\"age\":30},\"tags\":[\"sea\"]}}");
        assertEquals("{\"data\":{\"Travels\":[{\"id\":\"tr1\",\"traveller\":{\"name\":\"Ann\",\"age\":30},\"tags\":[\"sea\"]}]}}",
                await(() -> graphql(query).contains("Ann") ? graphql(query) : null));
    }

    private static <T> T get(Class<T> type) {
        return Arc.container().instance(type).get();
    }

    private static void send(String topic, String event) throws Exception {
        try (KafkaProducer<String, String> producer = new KafkaProducer<>(Map.of("bootstrap.servers", "localhost:9092"),
                new StringSerializer(), new StringSerializer())) {
            // get() waits for the broker's acknowledgement, and the producer is closed after each
            // event.
            producer.send(new ProducerRecord<>(topic, event)).get();
        }
    }

    private static String graphql(String query) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:8180/graphql"))
                .POST(HttpRequest.BodyPublishers.ofString(Json.encode(Map.of("query", query)))).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    private static <T> T await(Callable<T> condition) throws Exception {
        // Up to 240 tries 250 ms apart, about 60 seconds; the sleep sits in the loop update, so it
        // follows every failed try.
        for (int i = 0; i < 240; i++, Thread.sleep(250)) {
            try {
                T value = condition.call();
                if (value != null) {
                    return value;
                }
            } catch (NullPointerException notIndexedYet) {
                // try again
            }
        }
        throw new AssertionError("timed out");
    }
}
