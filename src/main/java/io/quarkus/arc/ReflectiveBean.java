/*
 * Implements a bean purely by reflection, from the CDI annotations on either a bean class or a
 * producer method. The constructor works out the scope, bean types and qualifiers once. create
 * walks the suppliers with one iterator per call, so built-in injection points (Instance, Event,
 * BeanManager, InjectionPoint) must have no supplier entry. get sends any scope other than
 * @Dependent to the container's active context.
 */
package io.quarkus.arc;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.NormalScope;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.CreationException;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.BeanManager;
import javax.enterprise.inject.spi.InjectionPoint;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Scope;

/**
 * A generated bean, read from its CDI annotations: a class bean or a producer method bean (whose
 * first supplier gives the declaring bean). The suppliers meet the injection points that are not
 * built-in, in order: @Inject constructor parameters, then @Inject fields by name.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public abstract class ReflectiveBean<T> implements InjectableBean<T> {

    private final String identifier;
    private final Class<?> beanClass;
    // The class itself for a class bean, or the producer Method. Its annotations give scope and
    // qualifiers, and destroy compares it with beanClass to tell the two kinds apart.
    private final AnnotatedElement element;
    private final Class<? extends Annotation> scope;
    private final Set<Type> types;
    private final Set<Annotation> qualifiers;
    // Read strictly in order by create. Too few entries make the iterator's next throw
    // NoSuchElementException.
    final Supplier<?>[] suppliers;

    protected ReflectiveBean(String identifier, Class<?> beanClass, Supplier<?>... suppliers) {
        this(identifier, beanClass, beanClass, suppliers);
    }

    // Here beanClass is the declaring class, so getBeanClass reports it while the types come from
    // the method's return type.
    protected ReflectiveBean(String identifier, Class<?> declaringClass, String producerMethod, Supplier<?>... suppliers) {
        this(identifier, declaringClass, method(declaringClass, producerMethod), suppliers);
    }

    private ReflectiveBean(String identifier, Class<?> beanClass, AnnotatedElement element, Supplier<?>[] suppliers) {
        this.identifier = identifier;
        this.beanClass = beanClass;
        this.element = element;
        this.suppliers = suppliers;
        // The first annotation whose type is meta-annotated @NormalScope or @Scope wins, for
        // example @ApplicationScoped. With none, the bean is @Dependent.
        this.scope = Arrays.stream(element.getAnnotations()).map(Annotation::annotationType)
                .filter(a -> a.isAnnotationPresent(NormalScope.class) || a.isAnnotationPresent(Scope.class))
                .findFirst().orElse((Class) Dependent.class);
        // The type closure is taken over the generic return type for a producer, or over the class
        // itself.
        this.types = new HierarchyDiscovery(element instanceof Method ? ((Method) element).getGenericReturnType() : beanClass)
                .getTypeClosure();
        this.qualifiers = annotated(element.getAnnotations(), Qualifier.class);
        // @Default is added only when no qualifier is declared, and @Any is always added: a bean
        // with only @Named ends up with {@Named, @Any}. This relies on annotated returning a
        // mutable set.
        if (qualifiers.isEmpty()) {
            qualifiers.add(Default.Literal.INSTANCE);
        }
        qualifiers.add(Any.Literal.INSTANCE);
    }

    // Keeps the annotations whose type is meta-annotated with marker and collects them into a new
    // HashSet, so callers may add to the result.
    static Set<Annotation> annotated(Annotation[] annotations, Class<? extends Annotation> marker) {
        return Arrays.stream(annotations).filter(a -> a.annotationType().isAnnotationPresent(marker))
                .collect(Collectors.toCollection(HashSet::new));
    }

    // Takes the first declared method with that name whatever its parameters; inherited methods
    // are not searched, and get throws NoSuchElementException when there is none.
    static Method method(Class<?> type, String name) {
        return Arrays.stream(type.getDeclaredMethods()).filter(m -> m.getName().equals(name)).findFirst().get();
    }

    // The target is ignored for constructors. A RuntimeException thrown by the invoked code is
    // rethrown as is; other thrown exceptions and reflection failures are wrapped in
    // CreationException.
    static Object invoke(Executable executable, Object target, Object... args) {
        try {
            executable.setAccessible(true);
            return executable instanceof Method ? ((Method) executable).invoke(target, args)
                    : ((Constructor<?>) executable).newInstance(args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new CreationException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new CreationException(e);
        }
    }

    @Override
    public T create(CreationalContext<T> ctx) {
        Iterator<Supplier<?>> next = Arrays.asList(suppliers).iterator();
        // For a producer, the first supplier must yield an InjectableReferenceProvider for the
        // declaring bean, fetched with a fresh context before the method's parameters take the
        // following suppliers.
        if (element instanceof Method) {
            Object declaring = ((InjectableReferenceProvider) next.next().get()).get(new CreationalContextImpl<>(null));
            return (T) invoke((Method) element, declaring, arguments((Method) element, ctx, next));
        }
        // Among constructors that are @Inject or take no parameters, the one with the most
        // parameters is used. With both a no-arg constructor and an @Inject (A, B) one, (A, B) is
        // chosen; with neither, get throws.
        Constructor<?> constructor = Arrays.stream(beanClass.getDeclaredConstructors())
                .filter(c -> c.isAnnotationPresent(Inject.class) || c.getParameterCount() == 0)
                .max(Comparator.comparing(c -> c.getParameterCount())).get();
        T instance = (T) invoke(constructor, null, arguments(constructor, ctx, next));
        Field[] fields = beanClass.getDeclaredFields();
        // Declared-field order is unspecified, so sorting by name fixes which supplier each field
        // takes. Only fields declared on beanClass itself are injected.
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        for (Field field : fields) {
            if (field.isAnnotationPresent(Inject.class)) {
                field.setAccessible(true);
                try {
                    // Position -1 marks a field, not a parameter.
                    field.set(instance, inject(field.getGenericType(), field.getAnnotations(), field, -1, ctx, next));
                } catch (IllegalAccessException e) {
                    throw new CreationException(e);
                }
            }
        }
        // @PostConstruct callbacks run only after the constructor and every field have been
        // injected.
        callbacks(PostConstruct.class, instance);
        return instance;
    }

    private Object[] arguments(Executable executable, CreationalContext<?> ctx, Iterator<Supplier<?>> next) {
        Object[] args = new Object[executable.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            // Parameter i is described to its provider with position i.
            args[i] = inject(executable.getGenericParameterTypes()[i], executable.getParameterAnnotations()[i], executable, i,
                    ctx, next);
        }
        return args;
    }

    private Object inject(Type type, Annotation[] annotations, Member member, int position, CreationalContext<?> ctx,
            Iterator<Supplier<?>> next) {
        // Built-in types get their own providers and take no supplier, and InjectionPoint returns
        // the current injection point directly. Every other point takes the next supplier, wrapped
        // with the point's type, qualifiers, annotations, member and position. Each provider is
        // given a child of ctx.
        Class<?> raw = Reflections.getRawType(type);
        Set<Annotation> pointQualifiers = annotated(annotations, Qualifier.class);
        Set<Annotation> all = new HashSet<>(Arrays.asList(annotations));
        InjectableReferenceProvider provider;
        if (raw == Instance.class) {
            provider = new InstanceProvider<>(type, pointQualifiers, this, all, member, position);
        } else if (raw == Event.class) {
            provider = new EventProvider<>(type, pointQualifiers);
        } else if (raw == BeanManager.class) {
            provider = new BeanManagerProvider<>();
        } else if (raw == InjectionPoint.class) {
            return InjectionPointProvider.get();
        } else {
            provider = new CurrentInjectionPointProvider(this, next.next(), type, pointQualifiers, all, member, position);
        }
        return provider.get(CreationalContextImpl.child(ctx));
    }

    private void callbacks(Class<? extends Annotation> annotation, Object instance) {
        // Runs matching declared methods from beanClass up to, but not including, Object, so a
        // subclass's callbacks run before its superclass's.
        for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(annotation)) {
                    invoke(method, instance);
                }
            }
        }
    }

    @Override
    public void destroy(T instance, CreationalContext<T> ctx) {
        // Only class beans get @PreDestroy callbacks; for a producer result the context is only
        // released.
        if (element == beanClass) {
            callbacks(PreDestroy.class, instance);
        }
        ctx.release();
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        // A dependent bean is created anew on each call with the caller's context. Other scopes
        // ask the active context, passing a new context owned by this bean.
        return Dependent.class.equals(scope) ? create(creationalContext)
                : Arc.container().getActiveContext(scope).get(this, new CreationalContextImpl<>(this));
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }
}
