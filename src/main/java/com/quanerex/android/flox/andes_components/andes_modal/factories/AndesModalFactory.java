package com.quanerex.android.flox.andes_components.andes_modal.factories;

import com.quanerex.android.flox.andes_components.andes_modal.utils.AndesModalContainer;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class AndesModalFactory {
    public final Flox flox;
    public AndesModalContainer container;

    public AndesModalFactory(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        this.flox = flox;
        // The container is built eagerly from the flox's activity, once per factory, though the
        // field can later be reassigned.
        container = new AndesModalContainer(flox.getSafeActivity());
    }
}
