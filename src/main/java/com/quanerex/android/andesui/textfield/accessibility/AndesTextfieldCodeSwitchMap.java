/*
 * Builds two lookup tables at class load that map the ordinals of the code-field state and style
 * enums to case numbers 1 to 3, in the order the constants are listed. Each store sits in its own
 * try block that catches NoSuchFieldError, so a constant absent at run time leaves its slot at 0
 * and the other entries are still filled. Ordinals that are not listed also stay 0.
 */
package com.quanerex.android.andesui.textfield.accessibility;

import com.quanerex.android.andesui.textfield.state.AndesTextfieldCodeState;
import com.quanerex.android.andesui.textfield.style.AndesTextfieldCodeStyle;

public abstract class AndesTextfieldCodeSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$andesui$textfield$state$AndesTextfieldCodeState;
    public static final int[] $SwitchMap$com$mercadolibre$android$andesui$textfield$style$AndesTextfieldCodeStyle;

    static {
        int[] stateMapping = new int[AndesTextfieldCodeState.values().length];
        try {
            stateMapping[AndesTextfieldCodeState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMapping[AndesTextfieldCodeState.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateMapping[AndesTextfieldCodeState.DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mercadolibre$android$andesui$textfield$state$AndesTextfieldCodeState = stateMapping;
        // Sized by the style enum's own count of values, so every ordinal has a slot.
        int[] styleMapping = new int[AndesTextfieldCodeStyle.values().length];
        try {
            styleMapping[AndesTextfieldCodeStyle.THREESOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            styleMapping[AndesTextfieldCodeStyle.FOURSOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            styleMapping[AndesTextfieldCodeStyle.THREE_BY_THREE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$mercadolibre$android$andesui$textfield$style$AndesTextfieldCodeStyle = styleMapping;
    }
}
