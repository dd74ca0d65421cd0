/*
 * Maps the ordinal of each MultipleOption.Type constant to a case number for switch statements:
 * EXCLUSIVE to 1, NON_EXCLUSIVE to 2 and ALL_NON_EXCLUSIVE to 3.
 */
package com.quanerex.android.remedy.challenges.multiple_options;

import com.quanerex.android.remedy.dtos.MultipleOption;

/**
 * Switch table from MultipleOption.Type constants to case indices.
 */
public abstract class MultipleOptionTypeMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$remedy$dtos$MultipleOption$Type;

    static {
        // The array is sized to the number of enum constants, so any constant not set below keeps
        // the default 0.
        int[] is = new int[MultipleOption.Type.values().length];
        is[MultipleOption.Type.EXCLUSIVE.ordinal()] = 1;
        is[MultipleOption.Type.NON_EXCLUSIVE.ordinal()] = 2;
        is[MultipleOption.Type.ALL_NON_EXCLUSIVE.ordinal()] = 3;
        $SwitchMap$com$mercadolibre$android$remedy$dtos$MultipleOption$Type = is;
    }
}
