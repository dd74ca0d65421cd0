/*
 * Maps each FooterType ordinal to a case number: TEXT_LINKABLE 1, CHECKBOX 2, SPINNER 3. Any other
 * FooterType keeps the array default 0.
 */
package com.quanerex.android.remedy.adapters;

import com.quanerex.android.remedy.dtos.types.FooterType;

public abstract class FooterTypeMappings {
    public static final int[] $SwitchMap$com$mercadolibre$android$remedy$dtos$types$FooterType;

    static {
        int[] mapping = new int[FooterType.values().length];
        mapping[FooterType.TEXT_LINKABLE.ordinal()] = 1;
        mapping[FooterType.CHECKBOX.ordinal()] = 2;
        mapping[FooterType.SPINNER.ordinal()] = 3;
        $SwitchMap$com$mercadolibre$android$remedy$dtos$types$FooterType = mapping;
    }
}
