/*
 * Builds a lookup array, filled once at class load, that maps Lifecycle.Event ordinals to switch
 * case numbers. ON_START gives 1, ON_STOP 2, ON_RESUME 3, ON_PAUSE 4, ON_DESTROY 5 and ON_CREATE
 * 6. Each write is guarded against NoSuchFieldError, so a missing constant is skipped instead of
 * failing the class load.
 */
package com.tortadex.android.components.ui.component.drawable_map;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup table used by switch statements over lifecycle events.
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized from values(), so events not listed here, such as ON_ANY, keep 0 and
        // fall to a switch's default branch.
        int[] events = new int[Lifecycle.Event.values().length];
        try {
            events[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_DESTROY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            events[Lifecycle.Event.ON_CREATE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = events;
    }
}
