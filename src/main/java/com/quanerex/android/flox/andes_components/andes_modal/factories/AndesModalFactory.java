package com.quanerex.android.flox.andes_components.andes_modal.factories;

import com.quanerex.android.flox.andes_components.andes_modal.AndesModalBrickData;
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

    /**
     * Binds an "andes_modal" brick's data to its modal. The data class carries no fields in this
     * program (its subclasses are not part of it), so there is nothing to bind yet.
     */
    public final void bindModalBrick(AndesModalBrickData data) {
        LandingUtils.checkParameterNotNull(data, "data");
    }
}
