/*
 * The registration side of the injector: binds a Context or other objects to class keys.
 */
package com.quanerex.android.mlwebkit.utils.di;

import android.content.Context;

public interface DependencyBinder {
    void context(Context context);

    void register(Class cls, Object obj);

    void registerInstance(Object obj);

    void registerUnchecked(Class cls, Object obj);
}
