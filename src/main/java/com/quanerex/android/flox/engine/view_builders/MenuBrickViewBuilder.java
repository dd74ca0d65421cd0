/*
 * Binds a menu brick, which creates no view of its own. The brick's resolved content brick is
 * bound into the given view, and when a header brick is found, the activity's options menu is
 * invalidated so the header is redrawn.
 */
package com.quanerex.android.flox.engine.view_builders;

import android.view.View;

import com.quanerex.android.flox.engine.BrickFinder;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

public final class MenuBrickViewBuilder implements BrickViewBuilder {

    public final BrickFinder resolver = new BrickFinder();

    @Override
    public View createView(Flox flox, FloxBrick brick) { return null;}

    @Override
    public View createContainerView(Flox flox) { return null; }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick brick) {
        FloxBrick floxBrick = resolver.resolveContentBrick(brick);
        if (floxBrick != null) {
            flox.bindBrick(view, floxBrick);
        }
        FloxBrick header = resolver.getHeaderBrick(brick);
        if (header != null) {
            flox.getActivity().invalidateOptionsMenu();
        }
    }
}
