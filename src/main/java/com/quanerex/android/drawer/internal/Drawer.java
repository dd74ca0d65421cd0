/*
 * Holds a drawer's root view and its components, and lets callers ask every component to
 * re-render.
 */
package com.quanerex.android.drawer.internal;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quanerex.android.drawer.component.DrawerComponent;
import com.quanerex.android.flox.engine.event_data_models.request.FloxRequestParameter;
import com.quanerex.android.version.checker.VersionCheckerDefaults;

import java.util.List;

public final class Drawer {

    public View view;

    public List<DrawerComponent> components;

    /**
     * Requires view and components to be set; the view's context must be an Activity, or the cast
     * throws ClassCastException.
     */
    public final void notifyComponents() {
        Activity activity = (Activity) this.view.getContext();

        // Components render in list order, one after another.
        for (DrawerComponent component : this.components) {
            component.render();
        }
    }

    public static List<FloxRequestParameter> getParameters(Context context) {

        VersionCheckerDefaults.versionChecker.getVersionInfo(null, context.getApplicationContext());
        throw null;
    }
}
