/*
 * Adapts one reflective observer method to the container's observer interface. The method is found
 * by name in its declaring class once, at construction, and its first parameter gives the observed
 * type, qualifiers and priority. On each event the declaring bean is fetched through the supplier
 * and the method is invoked on it with the event payload.
 */
package io.quarkus.arc;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.Priority;
import javax.enterprise.inject.spi.EventContext;
import javax.inject.Qualifier;

/** An observer method whose one parameter is the event. */
@SuppressWarnings({ "unchecked", "rawtypes" })
public abstract class MethodObserver implements InjectableObserverMethod<Object> {

    private final Method method;
    private final Supplier<?> declaring;

    protected MethodObserver(Class<?> declaringClass, String methodName, Supplier<?> declaring) {
        this.method = ReflectiveBean.method(declaringClass, methodName);
        this.declaring = declaring;
    }

    @Override
    public Class<?> getBeanClass() {
        return method.getDeclaringClass();
    }

    @Override
    public Type getObservedType() {
        return method.getGenericParameterTypes()[0];
    }

    @Override
    public Set<Annotation> getObservedQualifiers() {
        return ReflectiveBean.annotated(method.getParameterAnnotations()[0], Qualifier.class);
    }

    @Override
    public int getPriority() {
        Priority priority = method.getParameters()[0].getAnnotation(Priority.class);
        // Without @Priority on the event parameter, the interface's DEFAULT_PRIORITY applies.
        return priority == null ? DEFAULT_PRIORITY : priority.value();
    }

    @Override
    public void notify(EventContext<Object> eventContext) {
        // The supplier must yield an InjectableBean, and it is asked for an instance on every
        // event with a fresh context that has no owning bean.
        Object target = ((InjectableBean) declaring.get()).get(new CreationalContextImpl<>(null));
        ReflectiveBean.invoke(method, target, eventContext.getEvent());
    }
}
