package com.quanerex.android.security_two_fa.totpinapp.core;

import android.content.Context;

/**
 * Holds only the Context it was built with and keeps no other state.
 */
public final class FeatureManager {
    public final Context context;

    public FeatureManager(Context context) {
        this.context = context;
    }
}
