/*
 * Click listener that hands a card's event to the Flox engine, checking at click time that both
 * the engine and the event are set.
 */
package com.quanerex.android.flox.andes_components.andes_card;

import android.view.View;

import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;

public final class AndesCardClickListener implements android.view.View.OnClickListener {
    public final Flox flox;
    public final Serializable event;

    public AndesCardClickListener(Flox flox, FloxEvent event) {
        this.flox = flox;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        Flox flox = this.flox;
        // The field is typed Serializable, but the constructor only accepts a FloxEvent, so this
        // cast holds.
        FloxEvent event = (FloxEvent)this.event;
        LandingUtils.checkParameterNotNull(flox, "$flox");
        LandingUtils.checkParameterNotNull(event, "$cardAction");
        flox.performEvent(event);
    }
}
