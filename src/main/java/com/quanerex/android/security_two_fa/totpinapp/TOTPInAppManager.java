/*
 * Construction takes a Context, gets a TotpCodeTracker for it from the tracker's provider factory
 * and gets a KeyCustomManager from that class's factory.
 */
package com.quanerex.android.security_two_fa.totpinapp;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager;

public final class TOTPInAppManager {
    public TOTPInAppManager(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        TotpCodeTracker codeTracker = TotpCodeTracker.providerFactory.invoke(context);
        KeyCustomManager keyCustomManager = KeyCustomManager.newInstanceFactory.invoke();
    }
}
