/*
 * Applies a StandardHeader by handing it to the ActionBarDelegate's onCreateOptionsMenu, together
 * with the menu, menu inflater and Flox captured at construction.
 */
package com.quanerex.android.flox.engine;

import android.view.Menu;
import android.view.MenuInflater;

import com.quanerex.android.flox.engine.flox_models.StandardHeader;
import com.quanerex.android.flox.engine.performers.ActionBarDelegate;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class MenuHeaderListener implements HeaderListener {
    public final Flox flox;
    public final Menu menu;
    public final MenuInflater menuInflater;
    public final ActionBarDelegate actionBarDelegate;

    public MenuHeaderListener(ActionBarDelegate actionBarDelegate, MenuInflater menuInflater, Menu menu, Flox flox) {
        // Only the delegate and flox go through LandingUtils.checkParameterNotNull; menuInflater
        // and menu are stored as given, even if null.
        LandingUtils.checkParameterNotNull(actionBarDelegate, "actionBarDelegate");
        LandingUtils.checkParameterNotNull(flox, "flox");
        this.actionBarDelegate = actionBarDelegate;
        this.menuInflater = menuInflater;
        this.menu = menu;
        this.flox = flox;
    }

    @Override // com.quanerex.android.flox.engine.HeaderListener
    public final void applyHeader(StandardHeader standardHeader) {
        // Each call reuses the same captured menu and inflater, and only the header differs
        // between calls.
        this.actionBarDelegate.onCreateOptionsMenu(this.menuInflater, this.menu, this.flox, standardHeader);
    }
}
