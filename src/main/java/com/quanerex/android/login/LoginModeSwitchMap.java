/*
 * Maps each LoginMode ordinal to a switch case number: LOGIN 1, TRANSACTIONAL 2, SCOPED 3. Any
 * other mode keeps 0.
 */
package com.quanerex.android.login;

import com.quanerex.android.login.shared.domain.model.LoginMode;

public abstract class LoginModeSwitchMap {
    public static final int[] $SwitchMap$com$mercadolibre$android$login$shared$domain$model$LoginMode = new int[LoginMode.values().length];

    static {
        // Each entry is guarded on its own. A constant missing at run time leaves only its own
        // slot at 0.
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
