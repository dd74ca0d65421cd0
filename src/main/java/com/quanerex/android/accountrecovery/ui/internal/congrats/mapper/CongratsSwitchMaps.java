/*
 * Builds two int tables once, when the class loads. They are indexed by enum ordinal and give each
 * known RecoveryType and RecoveryContext constant a fixed case number starting at 1, and the
 * congrats mapper switches on these numbers.
 */
package com.quanerex.android.accountrecovery.ui.internal.congrats.mapper;

import com.quanerex.android.accountrecovery.data.enum_.RecoveryContext;
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;

// Ordinal lookup tables used when switching on the recovery enums.
public abstract class CongratsSwitchMaps {
    /**
     * Indexed by RecoveryType.ordinal(): SFA is 1, BAD_FACE 2 and CHANGE_EMAIL 3. Any other
     * constant keeps the default 0.
     */
    public static final int[] $SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$RecoveryType;
    public static final int[] $SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$RecoveryContext;

    static {
        // Each assignment sits in its own try block. A constant missing at run time
        // (NoSuchFieldError) leaves only its own slot at 0, and the other slots still fill.
        int[] typeMap = new int[RecoveryType.values().length];
        try {
            typeMap[RecoveryType.SFA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[RecoveryType.BAD_FACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[RecoveryType.CHANGE_EMAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$RecoveryType = typeMap;
        int[] contextMap = new int[RecoveryContext.values().length];
        try {
            // Indexed by RecoveryContext.ordinal(): LOGIN is 1 and REAUTH 2. Any other constant
            // stays 0.
            contextMap[RecoveryContext.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contextMap[RecoveryContext.REAUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mercadolibre$android$accountrecovery$data$enum_$RecoveryContext = contextMap;
    }
}
