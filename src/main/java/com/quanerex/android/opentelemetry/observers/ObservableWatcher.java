package com.quanerex.android.opentelemetry.observers;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Observable;
import java.util.Observer;

public final class ObservableWatcher implements Observer {
    public ObservableWatcher(io.opentelemetry.sdk.a sdkComponent) {
    }

    /**
     * Rejects a null observable; obj may be null.
     */
    @Override
    public final void update(Observable observable, Object obj) {
        LandingUtils.checkParameterNotNull(observable, "observable");
    }
}
