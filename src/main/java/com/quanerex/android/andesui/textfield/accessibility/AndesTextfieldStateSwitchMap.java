/*
 * Maps the text-field state enum's ordinals to case numbers 1 to 4 (IDLE, DISABLED, READONLY,
 * ERROR) at class load. Each store catches NoSuchFieldError on its own, so a constant absent at
 * run time leaves its slot at 0 without stopping the others.
 */
package com.quanerex.android.andesui.textfield.accessibility;

import com.quanerex.android.andesui.textfield.state.AndesTextfieldState;

public abstract class AndesTextfieldStateSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$andesui$textfield$state$AndesTextfieldState;

    static {
        // One slot per constant; any slot not set here stays 0.
        int[] stateMapping = new int[AndesTextfieldState.values().length];
        try {
            stateMapping[AndesTextfieldState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMapping[AndesTextfieldState.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMapping[AndesTextfieldState.READONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMapping[AndesTextfieldState.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mercadolibre$android$andesui$textfield$state$AndesTextfieldState = stateMapping;
    }
}
