/*
 * When index.protobuf.watch is true and a folder is configured, registers every .proto file in the
 * folder at start-up. A background thread then watches the folder for created or modified files
 * and registers those too. Paths without the .proto suffix are ignored, and a failed registration
 * is logged without stopping the others. Shutdown closes the watch service, which ends the thread.
 */
package org.kie.kogito.index.infinispan.protostream;

import static java.nio.file.StandardWatchEventKinds.ENTRY_CREATE;
import static java.nio.file.StandardWatchEventKinds.ENTRY_MODIFY;

import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Optional;
import java.util.stream.Stream;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.StartupEvent;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.jboss.logging.Logger;

/** Registers the .proto files of a folder, and those put there later, as domain models. */
@ApplicationScoped
public class ProtobufMonitorService {

    private static final Logger LOGGER = Logger.getLogger(ProtobufMonitorService.class);

    @Inject
    @ConfigProperty(name = "index.protobuf.watch", defaultValue = "false")
    Boolean enableMonitoring;

    @Inject
    @ConfigProperty(name = "index.protobuf.folder")
    Optional<String> monitoringFolder;

    @Inject
    ProtobufService protobufService;

    /**
     * Stays null unless monitoring started, which is why onStop checks it.
     */
    private WatchService watchService;

    void onStart(@Observes StartupEvent event) throws IOException {
        if (!enableMonitoring) {
            return;
        }
        if (!monitoringFolder.isPresent()) {
            LOGGER.warn("index.protobuf.folder is not set: no folder is watched");
            return;
        }
        Path folder = Paths.get(monitoringFolder.get());
        // Only the folder's direct entries are listed; a missing folder makes Files.list throw out
        // of the start-up observer.
        try (Stream<Path> files = Files.list(folder)) {
            files.forEach(this::register);
        }
        watchService = folder.getFileSystem().newWatchService();
        folder.register(watchService, ENTRY_CREATE, ENTRY_MODIFY);
        new Thread(() -> {
            try {
                while (true) {
                    // take blocks until events arrive. Closing the service in onStop makes it
                    // throw ClosedWatchServiceException, which ends the loop.
                    WatchKey key = watchService.take();
                    // Event paths are relative to the folder, so they are resolved against it; a
                    // modification registers the same file again with its new content.
                    key.pollEvents().forEach(e -> register(folder.resolve((Path) e.context())));
                    // Without reset the key stops reporting further events.
                    key.reset();
                }
            } catch (InterruptedException | ClosedWatchServiceException e) {
                // stopped
            }
        }, "protobuf-monitor").start();
    }

    void onStop(@Observes ShutdownEvent event) throws IOException {
        if (watchService != null) {
            watchService.close();
        }
    }

    private void register(Path file) {
        if (file.toString().endsWith(".proto")) {
            try {
                // The file is registered under its bare file name with its full text; any
                // Exception is caught so one bad file cannot stop the start-up listing or the
                // watch thread.
                protobufService.registerProtoBufferType(file.getFileName().toString(), Files.readString(file));
            } catch (Exception e) {
                LOGGER.errorf("Could not register %s: %s", file, e.getMessage());
            }
        }
    }
}
