/*
 * Builds the core dependency module once, when the class loads, from the CoreModuleKt$coreModule$1
 * singleton, and exposes it as a shared static field.
 */
package com.quanerex.android.mlwebkit.core.di;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder;

public abstract class CoreModule {
    public static final DependencyModuleBuilder coreModule;

    static {
        CoreModuleKt$coreModule$1 build = CoreModuleKt$coreModule$1.INSTANCE;
        LandingUtils.checkParameterNotNull((Object) build, "build");
        coreModule = new DependencyModuleBuilder(build);
    }
}
