package com.quanerex.android.mlwebkit.page.di;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder;

public abstract class PageModules {
    public static final DependencyModuleBuilder pageModule;

    static {
        // Built once when the class loads. A null builder fails class initialization.
        PageModuleKt$pageModule$1 build = PageModuleKt$pageModule$1.INSTANCE;
        LandingUtils.checkParameterNotNull(build, "build");
        pageModule = new DependencyModuleBuilder(build);
    }
}
