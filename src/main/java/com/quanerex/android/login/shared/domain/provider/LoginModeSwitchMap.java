package com.quanerex.android.login.shared.domain.provider;

import com.quanerex.android.login.shared.domain.model.LoginMode;

// Maps each LoginMode ordinal to its case index for switch statements.
public abstract class LoginModeSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$login$shared$domain$model$LoginMode;

    static {
        // Slots default to 0, which no switch case uses, so an ordinal left unmapped falls to the
        // default branch.
        int[] ordinals = new int[LoginMode.values().length];
        try {
            // Each constant has its own try, so one constant absent at runtime clears only its own
            // slot.
            ordinals[LoginMode.TRANSACTIONAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime.
        }
        try {
            ordinals[LoginMode.SCOPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime.
        }
        try {
            ordinals[LoginMode.LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime.
        }
        $SwitchMap$com$mercadolibre$android$login$shared$domain$model$LoginMode = ordinals;
    }
}
