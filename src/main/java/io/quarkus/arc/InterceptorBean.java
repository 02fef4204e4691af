/*
 * Builds and injects the interceptor class like any class bean through ReflectiveBean, and answers
 * the interceptor queries from that class. Its bindings are the class annotations that are
 * themselves marked @InterceptorBinding, only around-invoke interception is claimed, and each
 * intercepted call runs the class's aroundInvoke method reflectively with the invocation context.
 */
package io.quarkus.arc;

import java.lang.annotation.Annotation;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.Priority;
import javax.enterprise.inject.spi.InterceptionType;
import javax.interceptor.InterceptorBinding;
import javax.interceptor.InvocationContext;

/** An interceptor bean, whose aroundInvoke method takes the calls bound to it. */
public abstract class InterceptorBean<T> extends ReflectiveBean<T> implements InjectableInterceptor<T> {

    protected InterceptorBean(String identifier, Class<T> beanClass, Supplier<?>... suppliers) {
        super(identifier, beanClass, suppliers);
    }

    @Override
    public Set<Annotation> getInterceptorBindings() {
        return annotated(getBeanClass().getAnnotations(), InterceptorBinding.class);
    }

    @Override
    public boolean intercepts(InterceptionType type) {
        return type == InterceptionType.AROUND_INVOKE;
    }

    @Override
    public Object intercept(InterceptionType type, T instance, InvocationContext ctx) {
        // The first declared method named aroundInvoke is looked up again on every call.
        return invoke(method(getBeanClass(), "aroundInvoke"), instance, ctx);
    }

    @Override
    public int getPriority() {
        return getBeanClass().getAnnotation(Priority.class).value();
    }
}
