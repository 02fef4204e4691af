/*
 * Brings up ZooKeeper first, then the Kafka broker that connects to it, with one-replica offsets
 * and no group rebalance delay, and then the Hot Rod server; all share one temporary data
 * directory.
 */
package org.kie.kogito.index;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import kafka.server.KafkaConfig;
import kafka.server.KafkaServerStartable;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.infinispan.commons.dataconversion.MediaType;
import org.infinispan.configuration.cache.ConfigurationBuilder;
import org.infinispan.configuration.global.GlobalConfigurationBuilder;
import org.infinispan.manager.DefaultCacheManager;
import org.infinispan.server.core.admin.embeddedserver.EmbeddedServerAdminOperationHandler;
import org.infinispan.server.hotrod.HotRodServer;
import org.infinispan.server.hotrod.configuration.HotRodServerConfigurationBuilder;

/**
 * Stand-in servers on loopback, from the served packages: Kafka with its ZooKeeper (port 9092), and
 * Hot Rod with remote query (port 11222), whose cache template index-template stores protostream.
 */
public class StubServers {

    public static void main(String[] args) throws Exception {
        Path data = Files.createTempDirectory("stub-servers");
        ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", 2181), 100)
                .startup(new ZooKeeperServer(data.toFile(), data.toFile(), 2000));
        new KafkaServerStartable(new KafkaConfig(Map.of("zookeeper.connect", "127.0.0.1:2181", "listeners",
                "PLAINTEXT://127.0.0.1:9092", "log.dirs", data.resolve("kafka").toString(), "offsets.topic.replication.factor",
                "1", "group.initial.rebalance.delay.ms", "0"))).startup();

        ConfigurationBuilder protostream = new ConfigurationBuilder();
        protostream.encoding().key().mediaType(MediaType.APPLICATION_PROTOSTREAM_TYPE);
        protostream.encoding().value().mediaType(MediaType.APPLICATION_PROTOSTREAM_TYPE);
        DefaultCacheManager caches = new DefaultCacheManager(
                new GlobalConfigurationBuilder().nonClusteredDefault().defaultCacheName("default").build(), protostream.build());
        caches.defineConfiguration("index-template", protostream.build());
        new HotRodServer().start(new HotRodServerConfigurationBuilder().host("127.0.0.1").port(11222)
                .adminOperationsHandler(new EmbeddedServerAdminOperationHandler()).build(), caches);
    }
}
