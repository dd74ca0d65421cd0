package com.quanerex.android.webkitlms.lms.web.di;

import android.app.Activity;
import android.net.Uri;

import com.quanerex.android.commons.core.intent.SafeIntent;

/**
 * Opens the app links that the learning screen names (the callback it was given, or its own home).
 */
public final class LmsNavigator {

    public void open(String url, Activity activity) {
        activity.startActivity(new SafeIntent(activity, Uri.parse(url)));
    }
}
