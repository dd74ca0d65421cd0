/*
 * At class load, wraps NativeApiModuleKt.nativeApiModule in a function that returns Unit, then
 * builds the single static DependencyModuleBuilder from that function.
 */
package com.quanerex.android.mlwebkit.page.di;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder;

public abstract class NativeApiModules {
    public static final DependencyModuleBuilder nativeApiModule;

    static {
        kotlin.jvm.functions.Function1<DependencyModuleBuilder, kotlin.Unit> build = builder -> {
            NativeApiModuleKt.nativeApiModule(builder);
            return kotlin.Unit.INSTANCE;
        };
        LandingUtils.checkParameterNotNull(build, "build");
        nativeApiModule = new DependencyModuleBuilder(build);
    }
}
