package io.quarkus.arc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import io.quarkus.arc.setup.Default_ComponentsProvider;
import org.junit.jupiter.api.Test;

class ComponentsProviderTest {

    @Test
    void eachCallBuildsAFreshGraphOfKeyedBeansAndOrderedObservers() throws Exception {
        String source = Files.readString(Paths.get("src/main/java/io/quarkus/arc/setup/Default_ComponentsProvider.java"));
        Components components = new Default_ComponentsProvider().getComponents();
        Map<String, InjectableBean<?>> beans = components.getBeans().stream()
                .collect(Collectors.toMap(InjectableBean::getIdentifier, bean -> bean));
        assertEquals(56, components.getBeans().size());
        assertEquals(Pattern.compile("beans\\.put\\(\"(\\w+)\"").matcher(source).results().map(m -> m.group(1))
                .collect(Collectors.toSet()), beans.keySet());
        assertEquals(Pattern.compile("new (\\w+_Observer_\\w+)\\(").matcher(source).results().map(m -> m.group(1))
                .collect(Collectors.toList()),
                components.getObservers().stream().map(o -> o.getClass().getSimpleName()).collect(Collectors.toList()));
        assertTrue(components.getContexts().isEmpty() && components.getTransitiveInterceptorBindings().isEmpty());

        Components again = new Default_ComponentsProvider().getComponents();
        assertFalse(again.getBeans().stream().anyMatch(bean -> components.getBeans().stream().anyMatch(b -> b == bean)));
        assertFalse(again.getObservers().stream().anyMatch(o -> components.getObservers().stream().anyMatch(b -> b == o)));

        // vertxProducer looks up vertxMethod by key; vertxMethod holds its declaring vertxCoreProducer
        ReflectiveBean<?> vertxProducer = (ReflectiveBean<?>) beans.get("26151128ac38f9bc3bae39c3d74d2b62ff51e516");
        assertSame(beans.get("6bbc514861c49530ae94028377aa6dc7ab52cece"), vertxProducer.suppliers[0].get());
        assertSame(beans.get("e430aef9f15ea18cb39815fd8883d73235ae45e0"),
                ((ReflectiveBean<?>) beans.get("6bbc514861c49530ae94028377aa6dc7ab52cece")).suppliers[0].get());
    }
}
