/*
 * Exposes Play Integrity's static IntegrityManagerFactory calls as instance methods. One method
 * returns a classic IntegrityManager for a context and the other returns a
 * StandardIntegrityManager. Each result is handed to a not-null check whose label names the
 * factory call that produced it.
 */
package com.quanerex.android.security.attestation.commons;

import android.content.Context;

import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class IntegrityManagerFactoryWrapper {
    public final IntegrityManager create(Context context) {
        IntegrityManager create = IntegrityManagerFactory.create(context);
        LandingUtils.checkNotNullValue(create, "create(applicationContext)");
        return create;
    }

    public final StandardIntegrityManager createStandard(Context context) {
        StandardIntegrityManager createStandard = IntegrityManagerFactory.createStandard(context);
        LandingUtils.checkNotNullValue(createStandard, "createStandard(applicationContext)");
        return createStandard;
    }
}
