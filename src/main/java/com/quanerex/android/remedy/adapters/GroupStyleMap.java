/*
 * Maps each GroupStyle constant's ordinal to a switch case number: PRIMARY becomes 1 and SECONDARY
 * becomes 2. Any other constant keeps the array default, 0.
 */
package com.quanerex.android.remedy.adapters;

import com.quanerex.android.remedy.dtos.types.GroupStyle;

public abstract class GroupStyleMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$remedy$dtos$types$GroupStyle;

    static {
        int[] styleOrdinals = new int[GroupStyle.values().length];
        styleOrdinals[GroupStyle.PRIMARY.ordinal()] = 1;
        styleOrdinals[GroupStyle.SECONDARY.ordinal()] = 2;
        $SwitchMap$com$mercadolibre$android$remedy$dtos$types$GroupStyle = styleOrdinals;
    }
}
