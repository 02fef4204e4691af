/*
 * Starts the container, then sets up Vert.x, the router, the Infinispan client, the
 * context-propagation executor and the messaging mediator by calling bean methods reflectively.
 * Next it fires the router as an event and starts the HTTP server. The start-up event fires only
 * after the server has bound. stop runs from a shutdown hook and relies on start having set the
 * static fields.
 */
package io.quarkus.arc.setup;

import java.lang.reflect.Method;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.LifecycleEventRunner;
import io.quarkus.infinispan.client.runtime.InfinispanClientProducer;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.vertx.core.runtime.VertxCoreProducer;
import io.quarkus.vertx.http.runtime.RouterProducer;
import io.smallrye.reactive.messaging.extension.MediatorManager;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;
import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.infinispan.client.hotrod.impl.ConfigurationProperties;
import org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer;

/** Boots the container, does what the extensions' generated start-up would, fires the start-up event. */
public class Main {

    /**
     * Static so that stop, run from the shutdown hook, can close what start opened; null until
     * start sets it.
     */
    private static Vertx vertx;
    private static ExecutorService executor;

    public static void main(String[] args) throws Exception {
        start();
        // The hook is added only after start returns, so a failed start throws out of main with no
        // hook registered.
        Runtime.getRuntime().addShutdownHook(new Thread(Main::stop));
    }

    public static void start() throws Exception {
        Config config = ConfigProvider.getConfig();
        ArcContainer container = Arc.initialize();
        vertx = Vertx.vertx();
        // The producer receives a supplier that always returns the one shared Vert.x instance.
        initialize(VertxCoreProducer.class, "initialize", Supplier.class, (Supplier<Vertx>) () -> vertx);
        Router router = Router.router(vertx);
        initialize(RouterProducer.class, "initialize", Router.class, router);
        Properties properties = new Properties();
        // The server list is required configuration; getValue throws when it is absent.
        properties.put(ConfigurationProperties.SERVER_LIST,
                config.getValue("quarkus.infinispan-client.server-list", String.class));
        InfinispanClientProducer.replaceProperties(properties);
        initialize(InfinispanClientProducer.class, "configure", Properties.class, properties);
        executor = Executors.newCachedThreadPool();
        initialize(SmallRyeContextPropagationProvider.class, "initialize", ExecutorService.class, executor);
        // The mediator analyzes the consumer class together with its bean before the router event
        // and the start-up event are fired.
        container.instance(MediatorManager.class).get().analyze(ReactiveMessagingEventConsumer.class,
                container.instance(ReactiveMessagingEventConsumer.class).getBean());
        // Observers of Router receive it before the server starts handling requests, so they can
        // add their routes in time.
        container.beanManager().fireEvent(router);
        // The listen callback completes the future with the failure cause, or null on success; get
        // blocks start until the bind has finished.
        CompletableFuture<Throwable> listening = new CompletableFuture<>();
        vertx.createHttpServer().requestHandler(router).listen(config.getValue("quarkus.http.port", Integer.class),
                config.getValue("quarkus.http.host", String.class), result -> listening.complete(result.cause()));
        if (listening.get() != null) {
            throw new IllegalStateException("The HTTP server did not start", listening.get());
        }
        container.instance(LifecycleEventRunner.class).get().fireStartupEvent();
    }

    public static void stop() {
        Arc.container().instance(LifecycleEventRunner.class).get().fireShutdownEvent();
        Arc.shutdown();
        vertx.close();
        executor.shutdown();
    }

    /**
     * Finds a method declared directly on the bean class that takes exactly one parameter of the
     * given type, and invokes it on the instance the container provides.
     */
    private static void initialize(Class<?> bean, String name, Class<?> parameter, Object value) throws Exception {
        Method method = bean.getDeclaredMethod(name, parameter);
        method.setAccessible(true);
        method.invoke(Arc.container().instance(bean).get(), value);
    }
}
