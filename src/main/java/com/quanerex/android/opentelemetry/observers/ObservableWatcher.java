/*
 * Observer created with an OpenTelemetrySdk; the constructor stores nothing, and update only
 * requires a non-null observable, ignoring the argument.
 */
package com.quanerex.android.opentelemetry.observers;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import io.opentelemetry.sdk.OpenTelemetrySdk;

import java.util.Observable;
import java.util.Observer;

public final class ObservableWatcher implements Observer {
    public ObservableWatcher(OpenTelemetrySdk sdkComponent) {
    }

    @Override
    public final void update(Observable observable, Object obj) {
        LandingUtils.checkParameterNotNull(observable, "observable");
    }
}
