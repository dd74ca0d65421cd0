/*
 * Wraps the transparent activity layout, exposing its CoordinatorLayout root and one LinearLayout
 * found by id under it.
 */
package com.quanerex.android.authchallenges.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

public final class CoordinatorBinding implements ViewBinding {
    public final LinearLayout authchallengesUserContent;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout root;

    public CoordinatorBinding(androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, LinearLayout linearLayout) {
        this.root = coordinatorLayout;
        this.authchallengesUserContent = linearLayout;
    }

    public static CoordinatorBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.authchallenges_activity_transparent, null, false);
        // The layout's root must be a CoordinatorLayout or this cast throws; a missing
        // authchallenges_user_content id leaves the field null.
        return new CoordinatorBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) root, root.findViewById(R.id.authchallenges_user_content));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
