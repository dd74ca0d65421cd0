/*
 * Keeps no state: the constructor only asks the given Context for its application context and
 * discards the result.
 */
package com.quanerex.android.scanner.base.internal.resolve;

import android.content.Context;

public final class AndroidPortabilityService {

    public AndroidPortabilityService(final Context context) {
        context.getApplicationContext();
    }
}
