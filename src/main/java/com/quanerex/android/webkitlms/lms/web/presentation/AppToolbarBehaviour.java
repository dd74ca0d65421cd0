/*
 * On every resume, hides the support action bar unless the launching intent's data URI carries a
 * "callback" query parameter. The CREATOR rebuilds instances from a Parcel without reading any
 * state from it.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.commons.core.behaviour.Behaviour;

public final class AppToolbarBehaviour extends Behaviour {
    public static final AppToolbarBehaviourCreator CREATOR = new AppToolbarBehaviourCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Activity activity = getActivity();
        ActionBar actionBar = null;
        Intent intent;
        Uri data;
        // A missing activity or intent leaves data null, which counts as no callback parameter.
        if (activity != null && (intent = activity.getIntent()) != null) {
            data = intent.getData();
        } else {
            data = null;
        }
        // A present but empty value, as in "?callback=", is non-null, so the action bar stays
        // visible.
        String queryParameter = data != null ? data.getQueryParameter("callback") : null;
        if (queryParameter == null) {
            AppCompatActivity compatActivity = getActivity();
            if (compatActivity != null) {
                actionBar = compatActivity.getSupportActionBar();
            }
            if (actionBar != null) {
                actionBar.hide();
            }
        }
    }
}
