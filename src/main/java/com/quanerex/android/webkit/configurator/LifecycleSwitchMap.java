/*
 * Maps Lifecycle.Event ordinals to switch case numbers: ON_START gives 1, ON_STOP gives 2, and
 * every other event keeps the array default of 0.
 */
package com.quanerex.android.webkit.configurator;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        mapping[Lifecycle.Event.ON_START.ordinal()] = 1;
        mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
