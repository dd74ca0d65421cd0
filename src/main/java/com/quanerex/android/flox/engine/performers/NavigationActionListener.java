package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.action.bar.ActionListener;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.HeaderNavigation;

import java.util.List;

/**
 * The header's navigation button: performs the navigation's events, then reports the click as
 * handled (the screen stays open) when the navigation disables the default action.
 */
public final class NavigationActionListener implements ActionListener {

    public final Flox flox;
    public final HeaderNavigation navigation;

    public NavigationActionListener(Flox flox, HeaderNavigation navigation) {
        this.flox = flox;
        this.navigation = navigation;
    }

    @Override
    public boolean d() {
        List<FloxEvent> events = navigation.getEvents();
        flox.performEvents(events);
        return navigation.isDisableDefault();
    }
}
