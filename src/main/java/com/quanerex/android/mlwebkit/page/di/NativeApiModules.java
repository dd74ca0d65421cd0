package com.quanerex.android.mlwebkit.page.di;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder;

public abstract class NativeApiModules {
    public static final DependencyModuleBuilder nativeApiModule;

    static {
        // Built once when the class loads. A null builder fails class initialization.
        NativeApiModuleKt$nativeApiModule$1 build = NativeApiModuleKt$nativeApiModule$1.INSTANCE;
        LandingUtils.checkParameterNotNull(build, "build");
        nativeApiModule = new DependencyModuleBuilder(build);
    }
}
