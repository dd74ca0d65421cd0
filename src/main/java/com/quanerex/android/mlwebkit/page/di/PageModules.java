/*
 * At class load, builds the static pageModule once from the function that
 * PageModuleKt.getPageModule returns, after passing that function to checkParameterNotNull.
 */
package com.quanerex.android.mlwebkit.page.di;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder;

public abstract class PageModules {
    public static final DependencyModuleBuilder pageModule;

    static {
        kotlin.jvm.functions.Function1 build = PageModuleKt.getPageModule();
        LandingUtils.checkParameterNotNull(build, "build");
        pageModule = new DependencyModuleBuilder(build);
    }
}
