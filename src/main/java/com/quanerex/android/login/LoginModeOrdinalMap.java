/*
 * Maps each LoginMode ordinal to a case number: LOGIN 1, TRANSACTIONAL 2, SCOPED 3. Any other
 * constant stays 0.
 */
package com.quanerex.android.login;

import com.quanerex.android.login.shared.domain.model.LoginMode;

public abstract class LoginModeOrdinalMap {
    /**
     * Sized by LoginMode.values(), so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$mercadolibre$android$login$shared$domain$model$LoginMode = new int[LoginMode.values().length];

    static {
        // A NoSuchFieldError is swallowed so that a missing constant at run time does not stop the
        // other entries.
        try {
            $SwitchMap$com$mercadolibre$android$login$shared$domain$model$LoginMode[LoginMode.LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$login$shared$domain$model$LoginMode[LoginMode.TRANSACTIONAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$mercadolibre$android$login$shared$domain$model$LoginMode[LoginMode.SCOPED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
