/*
 * Adapts a non-null StandardHeader to the ActionBarStyle contract. createActionBar checks its
 * arguments and returns a new HeaderActionBar built from this provider, the toolbar and the
 * activity, while apply and the four style getters have empty bodies.
 */
package com.quanerex.android.flox.engine.header_config;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.quanerex.android.action.bar.ActionBarController;
import com.quanerex.android.action.bar.ActionBarStyle;
import com.quanerex.android.flox.engine.flox_models.StandardHeader;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class StandardHeaderActionBarProvider implements ActionBarStyle {

    /**
     * Read by the HeaderActionBar constructor to choose its starting navigation item.
     */
    public final StandardHeader header;

    public StandardHeaderActionBarProvider(StandardHeader standardHeader) {
        LandingUtils.checkParameterNotNull(standardHeader, "header");
        this.header = standardHeader;
    }

    @Override
    public final void apply() {
    }

    @Override
    public final ActionBarController createActionBar(AppCompatActivity activity, Toolbar toolbar) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        LandingUtils.checkParameterNotNull(toolbar, "toolbar");
        return new HeaderActionBar(this, toolbar, activity);
    }

    /**
     * These style hooks return void and do nothing here, so no colors, fonts or sizes are supplied
     * through them.
     */
    @Override
    public final void getBackgroundColor() {
    }

    @Override
    public final void getTitleColor() {
    }

    @Override
    public final void getTitleFontResource() {
    }

    @Override
    public final void getTitleSize() {
    }
}
