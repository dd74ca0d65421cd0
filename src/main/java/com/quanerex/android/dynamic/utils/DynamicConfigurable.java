package com.quanerex.android.dynamic.utils;

import android.content.Context;

import com.google.android.gms.common.annotation.KeepName;

/**
 * KeepName keeps this interface name through code shrinking.
 */
@KeepName
/**
 * Dynamic configurable public interface class.
 */
public interface DynamicConfigurable {

    /**
     * @param context App context
     */
    void configure(Context context);
}
