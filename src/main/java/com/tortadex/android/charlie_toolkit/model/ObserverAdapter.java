/*
 * Observer whose onChanged casts receiver and argument differently in each case. Type 0 forwards a
 * value to a wrapped observer only while a SingleEventLiveData's pending flag is raised. Type 1
 * hands receiver and argument to AndesTextFieldFloxWrapper.onLeftBrickChanged and ignores the
 * value. Every other type reads the value as a FloxBrick and shows it as an overlay, or hides the
 * overlay when the value is null.
 */
package com.tortadex.android.charlie_toolkit.model;

import androidx.lifecycle.Observer;

import com.quanerex.android.addresses.core.presentation.widgets.AndesTextFieldFloxWrapper;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.FloxBehaviour;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.Unit;

// One observer class shared by several call sites; type selects the behaviour.
public final class ObserverAdapter implements Observer {
    public final int type;
    public final Object receiver;
    public final Object argument;

    /**
     * obj becomes receiver, obj2 becomes argument, and i selects the case.
     */
    public ObserverAdapter(Object obj, Object obj2, int i) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onChanged(Object value) {
        Unit unit;
        switch (this.type) {
            case 0:
                SingleEventLiveData liveData = (SingleEventLiveData) this.receiver;
                Observer observer = (Observer) this.argument;
                LandingUtils.checkParameterNotNull(liveData, "this$0");
                LandingUtils.checkParameterNotNull(observer, "$observer");
                // compareAndSet lets only one call consume a raised flag: if two wrapped observers
                // get the same notification, the first flips true to false and forwards, and the
                // second sees false and drops the value.
                if (liveData.pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
                return;
            case 1:
                AndesTextFieldFloxWrapper.onLeftBrickChanged((AndesTextFieldFloxWrapper) this.receiver, (FloxBrick) this.argument);
                return;
            default:
                FloxBehaviour behaviour = (FloxBehaviour) this.receiver;
                Flox safeFlox = (Flox) this.argument;
                FloxBrick floxBrick = (FloxBrick) value;
                LandingUtils.checkParameterNotNull(behaviour, "this$0");
                LandingUtils.checkParameterNotNull(safeFlox, "$safeFlox");
                if (floxBrick != null) {
                    behaviour.showOverlay(safeFlox.buildBrick(floxBrick));
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // unit stays null only when floxBrick was null, so the overlay is hidden in
                // exactly that case.
                if (unit == null) {
                    behaviour.hideOverlay();
                }
                return;
        }
    }
}
