/*
 * Reports on-demand-resource image render failures to CrashTracker, with the resource name and the
 * original cause. Successful fetches are ignored. AuthChallengesBaseActivity.loadImage attaches it
 * as the view listener for each image it loads.
 */
package com.quanerex.android.authchallenges.commons.ui.activity;

import android.view.View;

import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.on.demand.resources.core.listener.ViewListener;

import okio.Source;

public final class OdrImageErrorListener implements ViewListener {
    @Override
    public final void onViewFailure(String resourceName, View view, Throwable cause) {
        CrashTracker.notifyException(new TrackableException("AuthChallenges: Could not render ODR image. Resource name: " + resourceName, cause));
    }

    @Override
    public final void onViewResourceFetch(String resourceName, View view, Source source) {
        // Nothing to do once the image has been fetched.
    }
}
