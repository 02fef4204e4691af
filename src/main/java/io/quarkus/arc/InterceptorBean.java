package io.quarkus.arc;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Priority;
import javax.enterprise.inject.spi.InterceptionType;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InterceptorBinding;
import javax.interceptor.InvocationContext;

/** An interceptor bean: its @AroundInvoke method handles the calls bound to its bindings. */
public abstract class InterceptorBean<T> extends ReflectiveBean<T> implements InjectableInterceptor<T> {

    protected InterceptorBean(String identifier, Class<T> beanClass, Supplier<?>... suppliers) {
        super(identifier, beanClass, suppliers);
    }

    @Override
    public Set<Annotation> getInterceptorBindings() {
        return Arrays.stream(getBeanClass().getAnnotations())
                .filter(a -> a.annotationType().isAnnotationPresent(InterceptorBinding.class)).collect(Collectors.toSet());
    }

    @Override
    public boolean intercepts(InterceptionType type) {
        return type == InterceptionType.AROUND_INVOKE;
    }

    @Override
    public Object intercept(InterceptionType type, T instance, InvocationContext ctx) {
        return invoke(Arrays.stream(getBeanClass().getDeclaredMethods()).filter(m -> m.isAnnotationPresent(AroundInvoke.class))
                .findFirst().get(), instance, ctx);
    }

    @Override
    public int getPriority() {
        return getBeanClass().getAnnotation(Priority.class).value();
    }
}
