/*
 * Exposes one shared dependency module, created once during class initialization by wrapping the
 * build function from getInAppBrowserModule; a null function fails the check before the builder is
 * made.
 */
package com.quanerex.android.mlwebkit.inappbrowser.di;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder;

import kotlin.jvm.functions.Function1;

public abstract class InAppBrowserModuleHolder {

    public static final DependencyModuleBuilder inAppBrowserModule;

    static {
        Function1 build = InAppBrowserModuleKt.getInAppBrowserModule();
        LandingUtils.checkParameterIsNotNull(build, "build");
        inAppBrowserModule = new DependencyModuleBuilder(build);
    }
}
