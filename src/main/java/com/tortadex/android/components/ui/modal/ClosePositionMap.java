/*
 * Lookup table from AbstractComponentDialog.ClosePosition ordinals to case numbers 1 through 5, in
 * the order TOP_RIGHT, TOP_LEFT, TOP_CONTENT_RIGHT, TOP_CONTENT_LEFT, NONE. The array is sized to
 * the enum's constant count, so every ordinal is a valid index. A slot whose assignment throws
 * NoSuchFieldError stays 0 and matches no numbered case.
 */
package com.tortadex.android.components.ui.modal;

public abstract class ClosePositionMap
{
    public static final int[] $SwitchMap$com$tortadex$android$components$ui$modal$AbstractComponentDialog$ClosePosition;

    static {
        final int[] mapping = new int[AbstractComponentDialog.ClosePosition.values().length];
        try {
            mapping[AbstractComponentDialog.ClosePosition.TOP_RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AbstractComponentDialog.ClosePosition.TOP_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AbstractComponentDialog.ClosePosition.TOP_CONTENT_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AbstractComponentDialog.ClosePosition.TOP_CONTENT_LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AbstractComponentDialog.ClosePosition.NONE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$android$components$ui$modal$AbstractComponentDialog$ClosePosition = mapping;
    }
}
