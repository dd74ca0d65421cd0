/*
 * Contract for feature modules: a name, session cleanup, and mapping a URI and bundle to
 * navigation.
 */
package com.tortadex.android.echo_modules;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import kotlin.Pair;

public interface FeatureModule {
    void clearSessionModuleData(Application application);

    Pair<Integer, Bundle> getFragmentNavigationForUri(Uri uri, Bundle bundle);

    String getModuleName();
}
