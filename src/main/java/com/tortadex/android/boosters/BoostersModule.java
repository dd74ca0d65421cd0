/*
 * Singleton feature module for URIs whose host is "boosters". It picks among the init, current and
 * finished navigation graphs and clears both sub-modules' sessions together.
 */
package com.tortadex.android.boosters;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.echo_modules.FeatureModule;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.driver.R;

import kotlin.Pair;

public final class BoostersModule implements FeatureModule {
    public static final BoostersModule INSTANCE = new BoostersModule();

    private BoostersModule() {
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public Pair<Integer, Bundle> getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        if (LandingUtils.areEqual(uri.getHost(), "boosters")) {
            // With no challenge query parameter the init graph is chosen. With one,
            // version=current picks the current graph, and any other or missing version picks
            // finished; for example, ?challenge=5&version=old goes to finished.
            return uri.getQueryParameterNames().contains("challenge") ? LandingUtils.areEqual(uri.getQueryParameter("version"), "current") ? new Pair<>(Integer.valueOf(R.id.boosters_current_navigation), bundle) : new Pair<>(Integer.valueOf(R.id.boosters_finished_navigation), bundle) : new Pair<>(Integer.valueOf(R.id.boosters_init_navigation), bundle);
        }
        return null;
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public void clearSessionModuleData(Application application) {
        // Delegates to both sub-modules, each of which resets and replaces its own configurator
        // and data source.
        BoostersCurrentModule.INSTANCE.clearSessionModuleData(application);
        BoostersFinishedModule.INSTANCE.clearSessionModuleData(application);
    }

    @Override // com.tortadex.android.echo_modules.FeatureModule
    public String getModuleName() {
        return "BOOSTERS";
    }
}
