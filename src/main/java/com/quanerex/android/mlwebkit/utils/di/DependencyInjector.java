/*
 * Resolves objects by class. It looks first in the container's registered instances, then runs a
 * provider from the modules given at construction.
 */
package com.quanerex.android.mlwebkit.utils.di;

import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class DependencyInjector implements DependencyResolver {
    public final DependencyContainer container;
    public final DependencyProviders providers;

    public DependencyInjector(DependencyModuleBuilder... dependencyModuleBuilderArr) {
        this.container = new DependencyContainer();
        this.providers = new DependencyProviders(ArraysKt.toList(dependencyModuleBuilderArr));
    }

    public final <T> T getOrNull(Class<T> cls) {
        // Looks only at registered instances and never runs a provider, so a class that has not
        // been built yet yields null.
        return (T) this.container.instances.get(cls);
    }

    public final void configure(Function1 function1) {
        function1.invoke(this.container);
    }

    public final <T> T resolve(Class<T> cls) {
        T t2 = (T) this.container.instances.get(cls);
        if (t2 == null) {
            DependencyProviders proxyHolder = this.providers;
            DependencyProvider2 dependencyProvider2 = null;
            // An entry that is not a DependencyProvider2 counts as no provider.
            Object obj = ((Map) proxyHolder.value).get(cls);
            if (obj instanceof DependencyProvider2) {
                dependencyProvider2 = (DependencyProvider2) obj;
            }
            if (dependencyProvider2 != null) {
                // The factory receives this injector, so it can resolve its own dependencies.
                t2 = (T) dependencyProvider2.factory.invoke(this);
                // Non-single providers build a new object on every call and store nothing.
                if (dependencyProvider2.isSingle) {
                    // Checked again because the factory may itself have registered the class. In
                    // that case the earlier instance wins and the fresh one is dropped.
                    T t3 = (T) this.container.instances.get(cls);
                    if (t3 != null) {
                        t2 = t3;
                    } else {
                        this.container.register(cls, t2);
                    }
                }
            } else {
                throw sneakyThrow(new DependencyException(cls));
            }
        }
        return t2;
    }

    // Throws the checked exception without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
