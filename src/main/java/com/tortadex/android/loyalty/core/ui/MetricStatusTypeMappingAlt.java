/*
 * Holds, in its own array, the same ordinal-to-number table for MetricStatusType: NEUTRAL through
 * ERROR map to 1 through 5, filled once at class load.
 */
package com.tortadex.android.loyalty.core.ui;

import com.tortadex.loyalty.model.MetricStatusType;

/**
 * Maps each {@link MetricStatusType} ordinal to its switch case index.
 */
public abstract class MetricStatusTypeMappingAlt {
    public static final int[] $SwitchMap$com$tortadex$loyalty$model$MetricStatusType;

    static {
        // One slot per enum constant; a constant left unassigned below reads as 0.
        int[] is = new int[MetricStatusType.values().length];
        // Each assignment has its own catch, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            is[MetricStatusType.NEUTRAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MetricStatusType.HIGHLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MetricStatusType.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MetricStatusType.WARNING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[MetricStatusType.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$loyalty$model$MetricStatusType = is;
    }
}
