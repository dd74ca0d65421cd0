/*
 * Builds a lookup table indexed by BlockerStyleType ordinal that gives SUCCESS 1, WARNING 2 and
 * DANGER 3, so callers can switch on small ints; any other constant maps to 0.
 */
package com.quanerex.android.remedy.challenges.fragments;

import com.quanerex.android.remedy.dtos.types.BlockerStyleType;

public abstract class BlockerStyleSwitchMap {

    public static final int[] $SwitchMap$com$mercadolibre$android$remedy$dtos$types$BlockerStyleType;


    static {
        int[] map = new int[BlockerStyleType.values().length];
        map[BlockerStyleType.SUCCESS.ordinal()] = 1;
        map[BlockerStyleType.WARNING.ordinal()] = 2;
        map[BlockerStyleType.DANGER.ordinal()] = 3;
        $SwitchMap$com$mercadolibre$android$remedy$dtos$types$BlockerStyleType = map;
    }
}
