/*
 * Builds two ordinal-indexed code tables when the class is first initialized, one for androidx
 * Lifecycle.Event and one for the progress line size, so a caller can branch on a small code for
 * each constant.
 */
package com.tortadex.android.components.ui.component;

import androidx.lifecycle.Lifecycle;

import com.tortadex.delta_components.model.component.ProgressLineTimeComponentData;

public abstract class LifecycleProgressSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$ProgressLineTimeComponentData$ProgressLineTimeComponentStyle$ProgressLineTimeSize;

    static {
        // Only ON_RESUME, ON_PAUSE and ON_DESTROY get codes 1 to 3. Other events such as ON_START
        // or ON_STOP keep 0, so a branch on this table sends them to its default.
        int[] eventMap = new int[Lifecycle.Event.values().length];
        try {
            eventMap[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = eventMap;
        // SMALL is 1 and LARGE is 2; any further size constant reads 0.
        int[] sizeMap = new int[ProgressLineTimeComponentData.ProgressLineTimeComponentStyle.ProgressLineTimeSize.values().length];
        try {
            sizeMap[ProgressLineTimeComponentData.ProgressLineTimeComponentStyle.ProgressLineTimeSize.SMALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sizeMap[ProgressLineTimeComponentData.ProgressLineTimeComponentStyle.ProgressLineTimeSize.LARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$ProgressLineTimeComponentData$ProgressLineTimeComponentStyle$ProgressLineTimeSize = sizeMap;
    }
}
