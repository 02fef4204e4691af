/*
 * Builds the full set of container components for the application: every bean object is created
 * once, stored in a map under a string key, and wired to the beans it needs. Producer method beans
 * get their declaring bean through a FixedValueSupplier wrapping the local instance. Injected
 * dependencies are instead reached through a MapValueSupplier naming another bean's key in the
 * same map. A list of observer objects is then built, each wrapping its owning bean. The map's
 * values and the observer list are handed to a single Components object, which is the only thing
 * the provider returns.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.ActivateRequestContextInterceptor_Bean;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.FixedValueSupplier;
import io.quarkus.arc.MapValueSupplier;
import io.quarkus.arc.runtime.LifecycleEventRunner_Bean;
import io.quarkus.arc.runtime.QuarkusConfigProducer_Bean;
import io.quarkus.arc.runtime.QuarkusConfigProducer_ProducerMethod_getConfig_3239e733560478b1cd66965e2a7b33065ff9aa4c_Bean;
import io.quarkus.arc.runtime.QuarkusConfigProducer_ProducerMethod_getLongValue_dd73e53e1ec3e28b3a1785208e85a6ad59856acb_Bean;
import io.quarkus.arc.runtime.QuarkusConfigProducer_ProducerMethod_produceBooleanConfigProperty_4052c0cbfaba0eb3bbfc4a1d91d5a3d235c1dbf5_Bean;
import io.quarkus.arc.runtime.QuarkusConfigProducer_ProducerMethod_produceOptionalConfigValue_ee0d6f41f2179c75c97fd458cb497ef0c9c8c9de_Bean;
import io.quarkus.arc.runtime.QuarkusConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean;
import io.quarkus.infinispan.client.runtime.InfinispanClientProducer_Bean;
import io.quarkus.infinispan.client.runtime.InfinispanClientProducer_ProducerMethod_counterManager_31a27680e5b6871f69b3c550ef48c7b1e043d62a_Bean;
import io.quarkus.infinispan.client.runtime.InfinispanClientProducer_ProducerMethod_getRemoteCache_bb623773b911aceb82d147299cbc08fda5d8c50e_Bean;
import io.quarkus.infinispan.client.runtime.InfinispanClientProducer_ProducerMethod_remoteCacheManager_b4943dc6282b3982ac4ff16d7d4370041f920ead_Bean;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider_Bean;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider_ProducerMethod_getAllManagedExecutor_53559dd24f340399a1363a39b515a7c24c4b8c87_Bean;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_562122ea5bb91387a9df923da028ed6a0e60b61c_Bean;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingLifecycle_Bean;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingLifecycle_Observer_onApplicationStart_4e8937813d9e8faff65c3c07f88fa96615b70e70;
import io.quarkus.vertx.core.runtime.VertxCoreProducer_Bean;
import io.quarkus.vertx.core.runtime.VertxCoreProducer_ProducerMethod_vertx_c3372c086117ae1666bc66dfa7ac379ab76c5253_Bean;
import io.quarkus.vertx.http.runtime.RouterProducer_Bean;
import io.quarkus.vertx.http.runtime.RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean;
import io.quarkus.vertx.runtime.VertxProducer_Bean;
import io.quarkus.vertx.runtime.VertxProducer_ProducerMethod_axleEventbus_c91e00a37a4a5cfac6857f9cfb75f28befdf0c26_Bean;
import io.quarkus.vertx.runtime.VertxProducer_ProducerMethod_axle_01433e3b8b4d18876ba74fdf4eb412754b5a0afe_Bean;
import io.quarkus.vertx.runtime.VertxProducer_ProducerMethod_eventbus_adaa2ba31482b5fa8841d21a6c40acf8df437aa9_Bean;
import io.quarkus.vertx.runtime.VertxProducer_ProducerMethod_rxRventbus_1d35a711b67c0534305f4aa3c3457249c6a31902_Bean;
import io.quarkus.vertx.runtime.VertxProducer_ProducerMethod_rx_45060ff8d2fe1ad869516faf1b8d0cca059c2fd7_Bean;
import io.smallrye.reactive.messaging.MediatorFactory_Bean;
import io.smallrye.reactive.messaging.extension.MediatorManager_Bean;
import io.smallrye.reactive.messaging.impl.ConfiguredChannelFactory_Bean;
import io.smallrye.reactive.messaging.impl.InternalChannelRegistry_Bean;
import io.smallrye.reactive.messaging.impl.LegacyConfiguredChannelFactory_Bean;
import io.smallrye.reactive.messaging.kafka.KafkaConnector_Bean;
import io.smallrye.reactive.messaging.kafka.KafkaConnector_Observer_terminate_01ca61423b802db2b2ec45ffe53148a5efa33e27;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kie.kogito.index.graphql.GraphQLInstrumentation_Bean;
import org.kie.kogito.index.graphql.GraphQLProducer_Bean;
import org.kie.kogito.index.graphql.GraphQLProducer_ProducerMethod_createGraphQL_22af205032913a76b3337ddc3213fab0fede7637_Bean;
import org.kie.kogito.index.graphql.GraphQLProtoSchemaMapper_Bean;
import org.kie.kogito.index.graphql.GraphQLProtoSchemaMapper_Observer_onDomainModelRegisteredEvent_772715ea0053936f186d299112417478298808a1;
import org.kie.kogito.index.graphql.GraphQLScalarTypeProducer_Bean;
import org.kie.kogito.index.graphql.GraphQLScalarTypeProducer_ProducerMethod_dateTimeScalar_9e1f3e4e2c7b9c7ec6dd0a4405e6cf97266c3bba_Bean;
import org.kie.kogito.index.graphql.GraphQLSchemaManager_Bean;
import org.kie.kogito.index.infinispan.cache.InfinispanCacheManager_Bean;
import org.kie.kogito.index.infinispan.cache.JsonDataFormatMarshaller_Bean;
import org.kie.kogito.index.infinispan.protostream.ProtoDomainModelProducer_Bean;
import org.kie.kogito.index.infinispan.protostream.ProtoDomainModelProducer_Observer_onFileDescriptorRegistered_8dafdfd9810ee8811718bde2f7ecf0040e72ea49;
import org.kie.kogito.index.infinispan.protostream.ProtobufMonitorService_Bean;
import org.kie.kogito.index.infinispan.protostream.ProtobufMonitorService_Observer_onStart_fd71b5e0b207b7d1ef838b94eaeff75e52b8f463;
import org.kie.kogito.index.infinispan.protostream.ProtobufMonitorService_Observer_onStop_a7d706cbdf99711cb5dda67189ced7f36529b6b8;
import org.kie.kogito.index.infinispan.protostream.ProtobufService_Bean;
import org.kie.kogito.index.infinispan.protostream.ProtobufService_Observer_onStart_fd71b5e0b207b7d1ef838b94eaeff75e52b8f463;
import org.kie.kogito.index.infinispan.protostream.ProtostreamProducer_Bean;
import org.kie.kogito.index.infinispan.protostream.ProtostreamProducer_ProducerMethod_kogitoTypesDescriptor_a75ba02ea92b4b85acf7b0cf41646d698e05d1b2_Bean;
import org.kie.kogito.index.infinispan.protostream.ProtostreamProducer_ProducerMethod_nodeInstanceMarshaller_05eedea271669fc5b00e74c716f6def38652ca09_Bean;
import org.kie.kogito.index.infinispan.protostream.ProtostreamProducer_ProducerMethod_processInstanceMarshaller_1712edfd4d7933f4107fbaf1b12c228f2b7cd5d1_Bean;
import org.kie.kogito.index.infinispan.protostream.ProtostreamProducer_ProducerMethod_userTaskInstanceMarshaller_373a4fc4f3b3f813ab2136ef69b1d794b11fd1fe_Bean;
import org.kie.kogito.index.infinispan.query.InfinispanQueryService_Bean;
import org.kie.kogito.index.json.ObjectMapperProducer_Bean;
import org.kie.kogito.index.json.ObjectMapperProducer_ProducerMethod_objectMapper_cadf69d867b9c4006393a8529f6dd6b9807e242c_Bean;
import org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_Bean;
import org.kie.kogito.index.messaging.ReactiveMessagingEventConsumer_Observer_onDomainModelRegisteredEvent_772715ea0053936f186d299112417478298808a1;
import org.kie.kogito.index.service.IndexingService_Bean;
import org.kie.kogito.index.vertx.ObjectNodeMessageCodec_Bean;
import org.kie.kogito.index.vertx.VertxRouterSetup_Bean;
import org.kie.kogito.index.vertx.VertxRouterSetup_Observer_setupRouter_a04aa4cee34cc6a553eb86f8b0ddaf1a4d6cb9e4;

/**
 * Holds no fields, so every call to getComponents builds a fresh, independent set of bean and
 * observer objects rather than sharing one graph between callers.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Works in three phases: fill the bean map, fill the observer list, then wrap both in
     * Components. The raw Map and List types are why unchecked and rawtypes warnings are
     * suppressed; nothing in the method checks the element types, so a wrong object put under a
     * key is only noticed by whatever later reads it.
     */
    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public Components getComponents() {

        // Beans are keyed by their identifier; MapValueSupplier resolves dependencies from this map lazily
        Map beans = new HashMap<>();

        // Beans built with no constructor arguments, like this one, need nothing from the map, so
        // they can be created at any point; beans that take suppliers rely on the keys they name
        // already being present.
        InternalChannelRegistry_Bean internalChannelRegistry = new InternalChannelRegistry_Bean();
        // Every key put in this method is distinct, so 56 beans end up in the map; reusing a key
        // here would silently replace the earlier bean, and any MapValueSupplier naming that key
        // would then reach the replacement.
        beans.put("080bb5baab42603955814a9135712b6176d3f167", internalChannelRegistry);
        MediatorFactory_Bean mediatorFactory = new MediatorFactory_Bean();
        beans.put("771dd850e3b041adfff74dbb60e0493a0cf8ffc1", mediatorFactory);
        VertxCoreProducer_Bean vertxCoreProducer = new VertxCoreProducer_Bean();
        beans.put("e430aef9f15ea18cb39815fd8883d73235ae45e0", vertxCoreProducer);
        // A producer method bean is bound to the very instance of its declaring bean through this
        // FixedValueSupplier, not through a map lookup, so it keeps using that object even if the
        // map entry for the declaring bean changed.
        FixedValueSupplier vertxCoreProducerSupplier = new FixedValueSupplier(vertxCoreProducer);
        // The producer bean above was put first, so it and the method bean below it are two
        // separate map entries sharing one declaring instance.
        VertxCoreProducer_ProducerMethod_vertx_c3372c086117ae1666bc66dfa7ac379ab76c5253_Bean vertxMethod = new VertxCoreProducer_ProducerMethod_vertx_c3372c086117ae1666bc66dfa7ac379ab76c5253_Bean(vertxCoreProducerSupplier);
        beans.put("6bbc514861c49530ae94028377aa6dc7ab52cece", vertxMethod);
        QuarkusConfigProducer_Bean configProducer = new QuarkusConfigProducer_Bean();
        beans.put("61055f072f0f641f81b1bcd13bd6ea04bba1febe", configProducer);
        ObjectMapperProducer_Bean objectMapperProducer = new ObjectMapperProducer_Bean();
        beans.put("1de5f0ce0cd3220b93de4ee1b6c8670efffe29b2", objectMapperProducer);
        // One supplier object is shared by five method beans in this method: the boolean, string,
        // optional and long config value beans and the getConfig bean, all bound to
        // configProducer.
        FixedValueSupplier configProducerSupplier = new FixedValueSupplier(configProducer);
        QuarkusConfigProducer_ProducerMethod_produceBooleanConfigProperty_4052c0cbfaba0eb3bbfc4a1d91d5a3d235c1dbf5_Bean booleanConfigPropertyMethod = new QuarkusConfigProducer_ProducerMethod_produceBooleanConfigProperty_4052c0cbfaba0eb3bbfc4a1d91d5a3d235c1dbf5_Bean(configProducerSupplier);
        beans.put("dbd227a9090375f6c2fe3518b23d2f0e65c5465e", booleanConfigPropertyMethod);
        QuarkusConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean stringConfigPropertyMethod = new QuarkusConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean(configProducerSupplier);
        beans.put("d7b690235dcfb74d3e654da1315e0a068413b7a7", stringConfigPropertyMethod);
        ObjectNodeMessageCodec_Bean objectNodeMessageCodec = new ObjectNodeMessageCodec_Bean();
        beans.put("d289e83a87706d07cbbe767d3293837336c25438", objectNodeMessageCodec);
        SmallRyeContextPropagationProvider_Bean contextPropagationProvider = new SmallRyeContextPropagationProvider_Bean();
        beans.put("ebd8d2e234fe30ef91ad56fbe22532708a21ec71", contextPropagationProvider);
        RouterProducer_Bean routerProducer = new RouterProducer_Bean();
        beans.put("9668042d4e9a29d5b4421f8667371f65e67c4c7a", routerProducer);
        InfinispanClientProducer_Bean infinispanClientProducer = new InfinispanClientProducer_Bean();
        beans.put("a5ec63b43a056cc5264e57cf162bcec6e637ca31", infinispanClientProducer);
        GraphQLScalarTypeProducer_Bean scalarTypeProducer = new GraphQLScalarTypeProducer_Bean();
        beans.put("0ab7567c3811178617b683d0f4decf09a8bc0d6f", scalarTypeProducer);
        // Its key is read later only by ProtobufMonitorService_Bean, alongside the boolean config
        // property bean's key.
        QuarkusConfigProducer_ProducerMethod_produceOptionalConfigValue_ee0d6f41f2179c75c97fd458cb497ef0c9c8c9de_Bean optionalConfigValueMethod = new QuarkusConfigProducer_ProducerMethod_produceOptionalConfigValue_ee0d6f41f2179c75c97fd458cb497ef0c9c8c9de_Bean(configProducerSupplier);
        beans.put("560ae51c1e426dae745aedae600756b171c3b56f", optionalConfigValueMethod);
        // First use of a MapValueSupplier: it names the key under which vertxMethod was put two
        // entries earlier, so VertxProducer_Bean depends on the method bean rather than directly
        // on vertxCoreProducer.
        VertxProducer_Bean vertxProducer = new VertxProducer_Bean(new MapValueSupplier(beans, "6bbc514861c49530ae94028377aa6dc7ab52cece"));
        beans.put("26151128ac38f9bc3bae39c3d74d2b62ff51e516", vertxProducer);
        QuarkusConfigProducer_ProducerMethod_getLongValue_dd73e53e1ec3e28b3a1785208e85a6ad59856acb_Bean longValueMethod = new QuarkusConfigProducer_ProducerMethod_getLongValue_dd73e53e1ec3e28b3a1785208e85a6ad59856acb_Bean(configProducerSupplier);
        beans.put("fe72e4f134707ca6e830175d738756831f3c9d0a", longValueMethod);
        // Shared by the remoteCacheManager, getRemoteCache and counterManager method beans, so all
        // three use the same infinispanClientProducer instance.
        FixedValueSupplier infinispanClientProducerSupplier = new FixedValueSupplier(infinispanClientProducer);
        InfinispanClientProducer_ProducerMethod_remoteCacheManager_b4943dc6282b3982ac4ff16d7d4370041f920ead_Bean remoteCacheManagerMethod = new InfinispanClientProducer_ProducerMethod_remoteCacheManager_b4943dc6282b3982ac4ff16d7d4370041f920ead_Bean(infinispanClientProducerSupplier);
        beans.put("1950de3d8a205813fd6d90a09c0d6558d2fec062", remoteCacheManagerMethod);
        // The objectMapperMethod key put just below is the one most often named by
        // MapValueSupplier in this method: by the JSON marshaller, the query service and the
        // protostream producer.
        FixedValueSupplier objectMapperProducerSupplier = new FixedValueSupplier(objectMapperProducer);
        ObjectMapperProducer_ProducerMethod_objectMapper_cadf69d867b9c4006393a8529f6dd6b9807e242c_Bean objectMapperMethod = new ObjectMapperProducer_ProducerMethod_objectMapper_cadf69d867b9c4006393a8529f6dd6b9807e242c_Bean(objectMapperProducerSupplier);
        beans.put("5152e59ebfb55d827eaba84c10f641faedbd2d3e", objectMapperMethod);
        // Needs the objectMapperMethod key, which was put on the line before, so moving this above
        // the objectMapperMethod put would break the rule that every named key already sits in the
        // map.
        JsonDataFormatMarshaller_Bean jsonDataFormatMarshaller = new JsonDataFormatMarshaller_Bean(new MapValueSupplier(beans, "5152e59ebfb55d827eaba84c10f641faedbd2d3e"));
        beans.put("e7fde084b675aa24fca9c89bf702f9330e02671a", jsonDataFormatMarshaller);
        // Shared by the eventbus, rxRventbus, axleEventbus, rx and axle method beans, so all five
        // read from the one vertxProducer object, which in turn reaches vertxMethod through the
        // map.
        FixedValueSupplier vertxProducerSupplier = new FixedValueSupplier(vertxProducer);
        VertxProducer_ProducerMethod_eventbus_adaa2ba31482b5fa8841d21a6c40acf8df437aa9_Bean eventbusMethod = new VertxProducer_ProducerMethod_eventbus_adaa2ba31482b5fa8841d21a6c40acf8df437aa9_Bean(vertxProducerSupplier);
        beans.put("b95c9ed47c3d20c15152ded5b080534610a9fd5a", eventbusMethod);
        // Takes three keys in a fixed argument order: the string config property bean, the
        // remoteCacheManager method bean and the JSON marshaller bean; swapping two suppliers
        // would still compile because the raw types hide the mismatch.
        InfinispanCacheManager_Bean infinispanCacheManager = new InfinispanCacheManager_Bean(new MapValueSupplier(beans, "d7b690235dcfb74d3e654da1315e0a068413b7a7"), new MapValueSupplier(beans, "1950de3d8a205813fd6d90a09c0d6558d2fec062"), new MapValueSupplier(beans, "e7fde084b675aa24fca9c89bf702f9330e02671a"));
        // The cache manager's key is named by four later beans (query service, indexing service,
        // schema manager and protobuf service), making it a hub of this graph.
        beans.put("313b8c4cf7d8ead296a6bab5bfb1c571627121c2", infinispanCacheManager);
        FixedValueSupplier scalarTypeProducerSupplier = new FixedValueSupplier(scalarTypeProducer);
        GraphQLScalarTypeProducer_ProducerMethod_dateTimeScalar_9e1f3e4e2c7b9c7ec6dd0a4405e6cf97266c3bba_Bean dateTimeScalarMethod = new GraphQLScalarTypeProducer_ProducerMethod_dateTimeScalar_9e1f3e4e2c7b9c7ec6dd0a4405e6cf97266c3bba_Bean(scalarTypeProducerSupplier);
        beans.put("5cda3f8066f9ff07f807015cd19ee6cb429619e1", dateTimeScalarMethod);
        // Depends on the cache manager put just above and on the objectMapperMethod key, so it
        // must come after both puts.
        InfinispanQueryService_Bean infinispanQueryService = new InfinispanQueryService_Bean(new MapValueSupplier(beans, "313b8c4cf7d8ead296a6bab5bfb1c571627121c2"), new MapValueSupplier(beans, "5152e59ebfb55d827eaba84c10f641faedbd2d3e"));
        beans.put("e53212599429f6495cec2347f8f57e0dc55ab1b1", infinispanQueryService);
        // Its three dependencies are internalChannelRegistry, the long config value bean and
        // mediatorFactory, all put earlier, the first and last among the very first entries.
        MediatorManager_Bean mediatorManager = new MediatorManager_Bean(new MapValueSupplier(beans, "080bb5baab42603955814a9135712b6176d3f167"), new MapValueSupplier(beans, "fe72e4f134707ca6e830175d738756831f3c9d0a"), new MapValueSupplier(beans, "771dd850e3b041adfff74dbb60e0493a0cf8ffc1"));
        beans.put("3abace86d335bb8eea8c05697f522a66419111dc", mediatorManager);
        // Reaches the object mapper through the objectMapperMethod key rather than through
        // objectMapperProducer directly.
        ProtostreamProducer_Bean protostreamProducer = new ProtostreamProducer_Bean(new MapValueSupplier(beans, "5152e59ebfb55d827eaba84c10f641faedbd2d3e"));
        beans.put("7a9f281a2896aaab84ee1cb4047679bfd0bc6432", protostreamProducer);
        // Takes only the cache manager key; the event consumer built later reaches this bean by
        // key.
        IndexingService_Bean indexingService = new IndexingService_Bean(new MapValueSupplier(beans, "313b8c4cf7d8ead296a6bab5bfb1c571627121c2"));
        beans.put("c9fb723af697dc39caa03fa7063ad7a14c238de3", indexingService);
        // Head of a longer chain, traced here: objectMapperMethod is put, the JSON marshaller
        // needs it, the cache manager needs the marshaller, the query service needs the cache
        // manager, and this schema manager needs the cache manager, the dateTimeScalar bean and
        // the query service, so it can only be built after all of those.
        GraphQLSchemaManager_Bean schemaManager = new GraphQLSchemaManager_Bean(new MapValueSupplier(beans, "313b8c4cf7d8ead296a6bab5bfb1c571627121c2"), new MapValueSupplier(beans, "5cda3f8066f9ff07f807015cd19ee6cb429619e1"), new MapValueSupplier(beans, "e53212599429f6495cec2347f8f57e0dc55ab1b1"));
        beans.put("5e0255adac1af7b22b24c9ac2c703e4e25be7b73", schemaManager);
        FixedValueSupplier protostreamProducerSupplier = new FixedValueSupplier(protostreamProducer);
        ProtostreamProducer_ProducerMethod_kogitoTypesDescriptor_a75ba02ea92b4b85acf7b0cf41646d698e05d1b2_Bean kogitoTypesDescriptorMethod = new ProtostreamProducer_ProducerMethod_kogitoTypesDescriptor_a75ba02ea92b4b85acf7b0cf41646d698e05d1b2_Bean(protostreamProducerSupplier);
        beans.put("476dc5203f7ec1d40d51a5de2326e4f1c313ff78", kogitoTypesDescriptorMethod);
        // Continues the chain: depends on the schema manager key, and the GraphQL producer below
        // depends on both this bean and the schema manager.
        GraphQLInstrumentation_Bean instrumentation = new GraphQLInstrumentation_Bean(new MapValueSupplier(beans, "5e0255adac1af7b22b24c9ac2c703e4e25be7b73"));
        beans.put("a7e9042b40d02db6952572b45ca836c8cd36e30a", instrumentation);
        // Argument order is the instrumentation key first, then the schema manager key.
        GraphQLProducer_Bean graphQLProducer = new GraphQLProducer_Bean(new MapValueSupplier(beans, "a7e9042b40d02db6952572b45ca836c8cd36e30a"), new MapValueSupplier(beans, "5e0255adac1af7b22b24c9ac2c703e4e25be7b73"));
        beans.put("521df50a32d99beded4b023437a2103dadf67d13", graphQLProducer);
        // Needs the kogitoTypesDescriptor method bean and the cache manager, both put earlier;
        // protobufMonitorService later reaches this bean through its key.
        ProtobufService_Bean protobufService = new ProtobufService_Bean(new MapValueSupplier(beans, "476dc5203f7ec1d40d51a5de2326e4f1c313ff78"), new MapValueSupplier(beans, "313b8c4cf7d8ead296a6bab5bfb1c571627121c2"));
        beans.put("a4c405a16d26df98e50861ca3d6c4eca86d8909f", protobufService);
        // The createGraphQL method bean built from this supplier is named by routerSetup below, so
        // routerSetup sits at the far end of the chain traced above.
        FixedValueSupplier graphQLProducerSupplier = new FixedValueSupplier(graphQLProducer);
        GraphQLProducer_ProducerMethod_createGraphQL_22af205032913a76b3337ddc3213fab0fede7637_Bean createGraphQLMethod = new GraphQLProducer_ProducerMethod_createGraphQL_22af205032913a76b3337ddc3213fab0fede7637_Bean(graphQLProducerSupplier);
        beans.put("3135cbf851c23e78e59fdf69758df6b899bc6de6", createGraphQLMethod);
        // The last link of the chain: routerSetup reaches GraphQL through createGraphQLMethod,
        // which reaches graphQLProducer, which reaches the instrumentation and schema manager
        // beans.
        VertxRouterSetup_Bean routerSetup = new VertxRouterSetup_Bean(new MapValueSupplier(beans, "3135cbf851c23e78e59fdf69758df6b899bc6de6"));
        beans.put("c22e7f7f125d608ab9c6c737ba9fe019f1f6fdac", routerSetup);
        // Depends on the mediatorManager key, so the messaging lifecycle sees the manager built
        // from the channel registry, long value bean and mediator factory.
        SmallRyeReactiveMessagingLifecycle_Bean messagingLifecycle = new SmallRyeReactiveMessagingLifecycle_Bean(new MapValueSupplier(beans, "3abace86d335bb8eea8c05697f522a66419111dc"));
        beans.put("dcdb6ed10ad1f8a1ac8aaa961afaf54418d08cc9", messagingLifecycle);
        LifecycleEventRunner_Bean lifecycleEventRunner = new LifecycleEventRunner_Bean();
        beans.put("12fc2402a40566a35aaf6bd0cacea9be4bc27e02", lifecycleEventRunner);
        // Uses the same string config property key as the cache manager, so both beans share that
        // one method bean.
        KafkaConnector_Bean kafkaConnector = new KafkaConnector_Bean(new MapValueSupplier(beans, "d7b690235dcfb74d3e654da1315e0a068413b7a7"));
        beans.put("53f374eae6e2c033d021966616f471dcfde19f88", kafkaConnector);
        // These channel factory beans and the lifecycle event runner above take no suppliers and
        // are not named by any other bean in this method.
        ConfiguredChannelFactory_Bean configuredChannelFactory = new ConfiguredChannelFactory_Bean();
        beans.put("46755e4d44a5b0843cd33f11fa154d3a612768c5", configuredChannelFactory);
        // Argument order: boolean config property bean, optional config value bean, then
        // protobufService; all three keys are put earlier.
        ProtobufMonitorService_Bean protobufMonitorService = new ProtobufMonitorService_Bean(new MapValueSupplier(beans, "dbd227a9090375f6c2fe3518b23d2f0e65c5465e"), new MapValueSupplier(beans, "560ae51c1e426dae745aedae600756b171c3b56f"), new MapValueSupplier(beans, "a4c405a16d26df98e50861ca3d6c4eca86d8909f"));
        beans.put("f63c4e9c9fbddf19143aab1e39837b0589e20cb8", protobufMonitorService);
        // No suppliers; it is linked to the rest only through the observer made for it further
        // down.
        ProtoDomainModelProducer_Bean protoDomainModelProducer = new ProtoDomainModelProducer_Bean();
        beans.put("2d6901ea8d8f51656623a825ebb6d23b26233065", protoDomainModelProducer);
        LegacyConfiguredChannelFactory_Bean legacyConfiguredChannelFactory = new LegacyConfiguredChannelFactory_Bean();
        beans.put("51cd441efb5f4dfe04ccd2c639bfdb02cd1a43bc", legacyConfiguredChannelFactory);
        // Takes the message codec, eventbus method bean and indexing service keys; these were put
        // at scattered points above, which is allowed because each is already in the map when this
        // line runs.
        ReactiveMessagingEventConsumer_Bean eventConsumer = new ReactiveMessagingEventConsumer_Bean(new MapValueSupplier(beans, "d289e83a87706d07cbbe767d3293837336c25438"), new MapValueSupplier(beans, "b95c9ed47c3d20c15152ded5b080534610a9fd5a"), new MapValueSupplier(beans, "c9fb723af697dc39caa03fa7063ad7a14c238de3"));
        beans.put("ddebb831d8014af1c20bb2a53961eb0e73871e3e", eventConsumer);
        // Shares the schema manager key with instrumentation, so both reach the same schema
        // manager object.
        GraphQLProtoSchemaMapper_Bean protoSchemaMapper = new GraphQLProtoSchemaMapper_Bean(new MapValueSupplier(beans, "5e0255adac1af7b22b24c9ac2c703e4e25be7b73"));
        beans.put("a701f2e1ff0cd5f70110d7c06629da009dabfb49", protoSchemaMapper);
        // The method bean name is used as written; it is one of the five method beans bound to
        // vertxProducer.
        VertxProducer_ProducerMethod_rxRventbus_1d35a711b67c0534305f4aa3c3457249c6a31902_Bean rxEventbusMethod = new VertxProducer_ProducerMethod_rxRventbus_1d35a711b67c0534305f4aa3c3457249c6a31902_Bean(vertxProducerSupplier);
        beans.put("00ad99057fb94108d053c5035763dc9777c968d5", rxEventbusMethod);
        // The processInstance, userTaskInstance and nodeInstance marshaller beans, like
        // kogitoTypesDescriptorMethod, are bound to the one protostreamProducer instance.
        ProtostreamProducer_ProducerMethod_processInstanceMarshaller_1712edfd4d7933f4107fbaf1b12c228f2b7cd5d1_Bean processInstanceMarshallerMethod = new ProtostreamProducer_ProducerMethod_processInstanceMarshaller_1712edfd4d7933f4107fbaf1b12c228f2b7cd5d1_Bean(protostreamProducerSupplier);
        beans.put("9b1829839ff7fb037e71f3187261ed5f36be8dd5", processInstanceMarshallerMethod);
        ProtostreamProducer_ProducerMethod_userTaskInstanceMarshaller_373a4fc4f3b3f813ab2136ef69b1d794b11fd1fe_Bean userTaskInstanceMarshallerMethod = new ProtostreamProducer_ProducerMethod_userTaskInstanceMarshaller_373a4fc4f3b3f813ab2136ef69b1d794b11fd1fe_Bean(protostreamProducerSupplier);
        beans.put("fcbc48eff187c68ea3ba39fa6d28c32568b36339", userTaskInstanceMarshallerMethod);
        VertxProducer_ProducerMethod_axleEventbus_c91e00a37a4a5cfac6857f9cfb75f28befdf0c26_Bean axleEventbusMethod = new VertxProducer_ProducerMethod_axleEventbus_c91e00a37a4a5cfac6857f9cfb75f28befdf0c26_Bean(vertxProducerSupplier);
        beans.put("6271d1165cb75a80f8158b048924d67f6ca4c0d2", axleEventbusMethod);
        // The only method bean here that takes both kinds of supplier: its declaring bean through
        // the fixed infinispan supplier and the remoteCacheManager method bean through the map.
        InfinispanClientProducer_ProducerMethod_getRemoteCache_bb623773b911aceb82d147299cbc08fda5d8c50e_Bean remoteCacheMethod = new InfinispanClientProducer_ProducerMethod_getRemoteCache_bb623773b911aceb82d147299cbc08fda5d8c50e_Bean(infinispanClientProducerSupplier, new MapValueSupplier(beans, "1950de3d8a205813fd6d90a09c0d6558d2fec062"));
        beans.put("9b916b5e0e1d0cbb681bedce0b4bc5951aa31196", remoteCacheMethod);
        // Shared by the getAllThreadContext and getAllManagedExecutor method beans.
        FixedValueSupplier contextPropagationProviderSupplier = new FixedValueSupplier(contextPropagationProvider);
        SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_562122ea5bb91387a9df923da028ed6a0e60b61c_Bean allThreadContextMethod = new SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_562122ea5bb91387a9df923da028ed6a0e60b61c_Bean(contextPropagationProviderSupplier);
        beans.put("c68043203f6f169116904dabfcc66b80f3499570", allThreadContextMethod);
        ProtostreamProducer_ProducerMethod_nodeInstanceMarshaller_05eedea271669fc5b00e74c716f6def38652ca09_Bean nodeInstanceMarshallerMethod = new ProtostreamProducer_ProducerMethod_nodeInstanceMarshaller_05eedea271669fc5b00e74c716f6def38652ca09_Bean(protostreamProducerSupplier);
        beans.put("16eea4a80676d22810ca64c7a9b7f88d663077c4", nodeInstanceMarshallerMethod);
        FixedValueSupplier routerProducerSupplier = new FixedValueSupplier(routerProducer);
        RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean routerMethod = new RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean(routerProducerSupplier);
        beans.put("2f4cbcc73234827699a8552d22b09a89e86fc75b", routerMethod);
        VertxProducer_ProducerMethod_rx_45060ff8d2fe1ad869516faf1b8d0cca059c2fd7_Bean rxMethod = new VertxProducer_ProducerMethod_rx_45060ff8d2fe1ad869516faf1b8d0cca059c2fd7_Bean(vertxProducerSupplier);
        beans.put("8ff68af9d07eb55bfb490d00f3aa9ec5a671584a", rxMethod);
        VertxProducer_ProducerMethod_axle_01433e3b8b4d18876ba74fdf4eb412754b5a0afe_Bean axleMethod = new VertxProducer_ProducerMethod_axle_01433e3b8b4d18876ba74fdf4eb412754b5a0afe_Bean(vertxProducerSupplier);
        beans.put("f5636e69730a4156a966ff6b97f765e13cfc1c11", axleMethod);
        InfinispanClientProducer_ProducerMethod_counterManager_31a27680e5b6871f69b3c550ef48c7b1e043d62a_Bean counterManagerMethod = new InfinispanClientProducer_ProducerMethod_counterManager_31a27680e5b6871f69b3c550ef48c7b1e043d62a_Bean(infinispanClientProducerSupplier);
        beans.put("81270fdde8ed668840875518e83b930bb4ae444d", counterManagerMethod);
        SmallRyeContextPropagationProvider_ProducerMethod_getAllManagedExecutor_53559dd24f340399a1363a39b515a7c24c4b8c87_Bean allManagedExecutorMethod = new SmallRyeContextPropagationProvider_ProducerMethod_getAllManagedExecutor_53559dd24f340399a1363a39b515a7c24c4b8c87_Bean(contextPropagationProviderSupplier);
        beans.put("f91a38da41b66f5eaefe23be5a8b3003e0fd6309", allManagedExecutorMethod);
        // Fifth and last method bean bound to configProducerSupplier; no other bean in this method
        // names its key.
        QuarkusConfigProducer_ProducerMethod_getConfig_3239e733560478b1cd66965e2a7b33065ff9aa4c_Bean configMethod = new QuarkusConfigProducer_ProducerMethod_getConfig_3239e733560478b1cd66965e2a7b33065ff9aa4c_Bean(configProducerSupplier);
        beans.put("a1b21b3819f5146f595701f7a0985a72c29edf70", configMethod);
        // Last bean put; nothing here names its key, and it takes no suppliers.
        ActivateRequestContextInterceptor_Bean activateRequestContextInterceptor = new ActivateRequestContextInterceptor_Bean();
        beans.put("27763b4a73a756b456a7907abc5ccbf2530bfdde", activateRequestContextInterceptor);

        // Kept in insertion order, unlike the bean map's values, so the order of the adds below is
        // the order Components receives them.
        List observers = new ArrayList<>();
        // One supplier feeds two observers, the onStart one here and the onStop one at the end of
        // the list, so both act on the same protobufMonitorService object.
        FixedValueSupplier protobufMonitorServiceSupplier = new FixedValueSupplier(protobufMonitorService);
        observers.add(new ProtobufMonitorService_Observer_onStart_fd71b5e0b207b7d1ef838b94eaeff75e52b8f463(protobufMonitorServiceSupplier));
        FixedValueSupplier messagingLifecycleSupplier = new FixedValueSupplier(messagingLifecycle);
        // Each observer gets a new FixedValueSupplier around a bean local, not a MapValueSupplier,
        // so it holds the instance built above directly.
        observers.add(new SmallRyeReactiveMessagingLifecycle_Observer_onApplicationStart_4e8937813d9e8faff65c3c07f88fa96615b70e70(messagingLifecycleSupplier));
        FixedValueSupplier protoSchemaMapperSupplier = new FixedValueSupplier(protoSchemaMapper);
        // This observer and the event consumer's observer are built from classes with the same
        // onDomainModelRegisteredEvent method name, but they wrap different beans.
        observers.add(new GraphQLProtoSchemaMapper_Observer_onDomainModelRegisteredEvent_772715ea0053936f186d299112417478298808a1(protoSchemaMapperSupplier));
        FixedValueSupplier kafkaConnectorSupplier = new FixedValueSupplier(kafkaConnector);
        observers.add(new KafkaConnector_Observer_terminate_01ca61423b802db2b2ec45ffe53148a5efa33e27(kafkaConnectorSupplier));
        FixedValueSupplier routerSetupSupplier = new FixedValueSupplier(routerSetup);
        observers.add(new VertxRouterSetup_Observer_setupRouter_a04aa4cee34cc6a553eb86f8b0ddaf1a4d6cb9e4(routerSetupSupplier));
        FixedValueSupplier protobufServiceSupplier = new FixedValueSupplier(protobufService);
        // ProtobufService and ProtobufMonitorService each get their own onStart observer, wrapping
        // different beans.
        observers.add(new ProtobufService_Observer_onStart_fd71b5e0b207b7d1ef838b94eaeff75e52b8f463(protobufServiceSupplier));
        FixedValueSupplier eventConsumerSupplier = new FixedValueSupplier(eventConsumer);
        observers.add(new ReactiveMessagingEventConsumer_Observer_onDomainModelRegisteredEvent_772715ea0053936f186d299112417478298808a1(eventConsumerSupplier));
        FixedValueSupplier protoDomainModelProducerSupplier = new FixedValueSupplier(protoDomainModelProducer);
        // The only link from the rest of this setup to protoDomainModelProducer, which no other
        // bean names by key.
        observers.add(new ProtoDomainModelProducer_Observer_onFileDescriptorRegistered_8dafdfd9810ee8811718bde2f7ecf0040e72ea49(protoDomainModelProducerSupplier));
        // Added last and reuses the supplier created for the onStart observer instead of making a
        // new one.
        observers.add(new ProtobufMonitorService_Observer_onStop_a7d706cbdf99711cb5dda67189ced7f36529b6b8(protobufMonitorServiceSupplier));

        // The third and fourth Components arguments are passed as new, empty, mutable collections.
        // No entries are added to them.
        // beans.values() is a view of the HashMap, in hash order rather than the order of the puts
        // above. The put order only matters for construction. A put that reused a key would shrink
        // this collection by one bean.
        return new Components(beans.values(), observers, new ArrayList<>(), new HashMap<>());
    }

}
