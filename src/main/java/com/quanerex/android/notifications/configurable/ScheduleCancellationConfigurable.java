/*
 * A configuration step with priority 7 whose configure method only checks that the context is
 * non-null and does no other work.
 */
package com.quanerex.android.notifications.configurable;

import android.content.Context;

import com.quanerex.android.configuration.manager.Configurable;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ScheduleCancellationConfigurable implements Configurable {

    @Override
    public int getPriority() {
        return 7;
    }

    @Override
    public void configure(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
    }
}
