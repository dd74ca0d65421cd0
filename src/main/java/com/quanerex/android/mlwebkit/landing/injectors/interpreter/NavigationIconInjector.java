/*
 * Reads the navigation_icon query parameter from the data uri of the activity's launch intent.
 * When the parameter is present, it builds a WebkitNavigationIconBehaviour from the value and the
 * activity, and adds it to the activity's behaviour collection. A missing intent, data uri,
 * parameter or collection ends the call without adding anything.
 */
package com.quanerex.android.mlwebkit.landing.injectors.interpreter;

import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.landing.WebkitLandingActivity;
import com.quanerex.android.mlwebkit.landing.behaviours.WebkitNavigationIconBehaviour;

public final class NavigationIconInjector {
    public final void inject(WebkitLandingActivity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        WebkitNavigationIconBehaviour webkitNavigationIconBehaviour;
        Intent intent = activity.getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String p = data.getQueryParameter("navigation_icon");
                if (p != null) {
                    // The second constructor argument is always null here; the raw parameter
                    // string is passed as it came from the uri.
                    webkitNavigationIconBehaviour = new WebkitNavigationIconBehaviour(p, null, activity);
                    BehaviourCollection behaviourCollection = activity.getBehaviourCollection();
                    if (behaviourCollection != null) {
                        behaviourCollection.add(webkitNavigationIconBehaviour);
                    }
                }
            }
        }
    }
}
