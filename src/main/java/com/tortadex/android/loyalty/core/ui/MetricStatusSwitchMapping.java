/*
 * Fills two lookup tables, once at class initialisation, mapping the ordinal of each
 * MetricStatusHierarchy or MetricStatusType constant to a case number counting from 1 in listed
 * order. A switch on these ints can then pick a branch independent of the enums' actual ordinals.
 */
package com.tortadex.android.loyalty.core.ui;

import com.tortadex.loyalty.model.MetricStatusHierarchy;
import com.tortadex.loyalty.model.MetricStatusType;

public abstract class MetricStatusSwitchMapping {
    public static final int[] $SwitchMap$com$tortadex$loyalty$model$MetricStatusHierarchy;
    public static final int[] $SwitchMap$com$tortadex$loyalty$model$MetricStatusType;

    static {
        int[] iArr = new int[MetricStatusHierarchy.values().length];
        // If a named constant does not exist in the enum loaded at run time, the NoSuchFieldError
        // is swallowed and that slot keeps the default 0.
        try {
            iArr[MetricStatusHierarchy.QUIET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MetricStatusHierarchy.LOUD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$loyalty$model$MetricStatusHierarchy = iArr;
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
