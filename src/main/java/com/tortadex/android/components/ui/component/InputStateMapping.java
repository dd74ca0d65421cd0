/*
 * Builds two independent arrays once when the class loads, one indexed by InputComponentState
 * ordinal and one by the lateral image IconColor ordinal, each holding the 1-based position of a
 * constant in the listed order. A constant that is not listed, or whose lookup throws
 * NoSuchFieldError, keeps the default 0, and since every store has its own try, one failure does
 * not stop the rest.
 */
package com.tortadex.android.components.ui.component;

import com.tortadex.delta_components.model.component.InputComponentState;
import com.tortadex.delta_components.model.component.LateralComponent;

/**
 * Ordinal lookups used by switches over the input states and the lateral icon colors.
 */
public abstract class InputStateMapping {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$InputComponentState;
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$LateralComponent$ImageComponent$IconColor;

    static {
        // Sized from values() so every ordinal of the running enum has a slot, including constants
        // not listed below.
        int[] is = new int[InputComponentState.values().length];
        try {
            is[InputComponentState.DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputComponentState.ENABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputComponentState.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[InputComponentState.READ_ONLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$InputComponentState = is;
        // The second array is sized from IconColor alone; its ERROR reads 5, unrelated to the
        // state array's ERROR at 3.
        int[] is1 = new int[LateralComponent.ImageComponent.IconColor.values().length];
        try {
            is1[LateralComponent.ImageComponent.IconColor.LIGHT_GREY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[LateralComponent.ImageComponent.IconColor.DARK_GREY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[LateralComponent.ImageComponent.IconColor.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[LateralComponent.ImageComponent.IconColor.WARNING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[LateralComponent.ImageComponent.IconColor.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is1[LateralComponent.ImageComponent.IconColor.INFO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$LateralComponent$ImageComponent$IconColor = is1;
    }
}
