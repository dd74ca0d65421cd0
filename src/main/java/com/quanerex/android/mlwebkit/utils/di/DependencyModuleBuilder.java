/*
 * Collects class-to-provider pairs for DependencyInjector. The constructor runs the given function
 * on the new builder, and each factory, singleton or register call appends one pair to providers.
 */
package com.quanerex.android.mlwebkit.utils.di;

import java.util.ArrayList;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class DependencyModuleBuilder {
    /**
     * Pairs are appended in call order, so a class added twice appears twice.
     */
    public final ArrayList providers = new ArrayList();

    public DependencyModuleBuilder(Function1 function1) {
        function1.invoke(this);
    }

    public final void factory(Class cls, Function1<? super DependencyInjector, ?> function1) {
        LandingUtils.checkParameterNotNull(function1, "factoryFunction");
        DependencyProvider2 dependencyProvider2 = new DependencyProvider2(function1, false);
        this.providers.add(new Pair(cls, dependencyProvider2));
    }

    public final void singleton(Class cls, Function1<? super DependencyInjector, ?> function1) {
        LandingUtils.checkParameterNotNull(function1, "factoryFunction");
        DependencyProvider2 dependencyProvider2 = new DependencyProvider2(function1, true);
        this.providers.add(new Pair(cls, dependencyProvider2));
    }

    /**
     * Same as singleton: after the first resolve, the object is stored in the container.
     */
    public final void register(Class cls, Function1<? super DependencyInjector, ?> function1) {
        LandingUtils.checkParameterNotNull(function1, "factoryFunction");
        singleton(cls, function1);
    }
}
