/*
 * Stores registered objects in one map keyed by Class, which DependencyInjector reads when
 * resolving.
 */
package com.quanerex.android.mlwebkit.utils.di;

import android.content.Context;

import java.util.LinkedHashMap;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class DependencyContainer implements DependencyBinder {
    /**
     * Registering the same class again replaces the earlier object.
     */
    public final LinkedHashMap instances = new LinkedHashMap();

    @Override // com.quanerex.android.mlwebkit.utils.di.DependencyBinder
    public void context(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // The context is keyed by Context.class, not by its runtime class, so
        // resolve(Context.class) finds it.
        this.instances.put(Context.class, context);
    }

    @Override // com.quanerex.android.mlwebkit.utils.di.DependencyBinder
    public final void register(Class cls, Object v) {
        LandingUtils.checkParameterNotNull(v, "obj");
        this.instances.put(cls, v);
    }

    @Override // com.quanerex.android.mlwebkit.utils.di.DependencyBinder
    public final void registerInstance(Object obj) {
        LandingUtils.checkParameterNotNull(obj, "obj");
        // Keyed by runtime class: an ArrayList registered here is found under ArrayList.class, not
        // under List.class.
        this.instances.put(obj.getClass(), obj);
    }

    @Override // com.quanerex.android.mlwebkit.utils.di.DependencyBinder
    public final void registerUnchecked(Class cls, Object obj) {
        // Skips the null check; a null stored here is treated as absent by resolve.
        this.instances.put(cls, obj);
    }
}
