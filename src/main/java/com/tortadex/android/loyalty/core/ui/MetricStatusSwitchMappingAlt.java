/*
 * Holds the same two tables as MetricStatusSwitchMapping, with identical values, built once in the
 * static block: hierarchy ordinals map to 1 and 2, and status type ordinals map to 1 through 5, in
 * the order the constants are listed.
 */
package com.tortadex.android.loyalty.core.ui;

import com.tortadex.loyalty.model.MetricStatusHierarchy;
import com.tortadex.loyalty.model.MetricStatusType;

public abstract class MetricStatusSwitchMappingAlt {
    public static final int[] $SwitchMap$com$tortadex$loyalty$model$MetricStatusHierarchy;
    public static final int[] $SwitchMap$com$tortadex$loyalty$model$MetricStatusType;

    static {
        int[] iArr = new int[MetricStatusHierarchy.values().length];
        try {
            iArr[MetricStatusHierarchy.QUIET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MetricStatusHierarchy.LOUD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$loyalty$model$MetricStatusHierarchy = iArr;
        // Sized from values().length so every ordinal has a slot; an enum constant not named below
        // keeps 0 and so matches no numbered case.
        int[] iArr2 = new int[MetricStatusType.values().length];
        try {
            iArr2[MetricStatusType.NEUTRAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[MetricStatusType.HIGHLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[MetricStatusType.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[MetricStatusType.WARNING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[MetricStatusType.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$loyalty$model$MetricStatusType = iArr2;
    }
}
