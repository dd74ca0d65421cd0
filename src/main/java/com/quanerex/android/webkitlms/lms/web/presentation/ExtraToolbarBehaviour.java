/*
 * On each start, swaps the activity's support action bar for the layout's own lh_toolbar. It hides
 * the action bar, then shows the toolbar and gives it a title style, a back-arrow icon, a title,
 * back-press navigation and a black title color. If no activity is attached, nothing happens.
 */
package com.quanerex.android.webkitlms.lms.web.presentation;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.webkitlms.lms.web.di.LmsWebDependencies;

public final class ExtraToolbarBehaviour extends Behaviour {
    public static final ExtraToolbarBehaviourCreator CREATOR = new ExtraToolbarBehaviourCreator();

    @Override
    public final void onStart() {
        super.onStart();
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            LmsWebDependencies lmsWebDependencies = LmsWebDependencies.instance;
            // The title string is resolved through the context that
            // LmsWebDependencies.contextProvider returns for this activity, not through the
            // activity itself.
            Context createLocalizedContext = LmsWebDependencies.contextProvider.getContext(activity);
            AppCompatActivity actionBarHost = getActivity();
            Toolbar toolbar = null;
            ActionBar supportActionBar;
            if (actionBarHost != null) {
                supportActionBar = actionBarHost.getSupportActionBar();
            } else {
                supportActionBar = null;
            }
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
            AppCompatActivity toolbarHost = getActivity();
            if (toolbarHost != null) {
                // If the layout has no view with this id, toolbar stays null and each later step
                // is skipped.
                toolbar = (Toolbar) toolbarHost.findViewById(R.id.lh_toolbar);
            }
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }
            if (toolbar != null) {
                toolbar.setTitleTextAppearance(getActivity(), android.R.style.TextAppearance_Material_SearchResult_Subtitle);
            }
            if (toolbar != null) {
                toolbar.setNavigationIcon(R.drawable.webkit_lms_lms_appbar_back_arrow);
            }
            if (toolbar != null) {
                toolbar.setTitle(createLocalizedContext.getString(R.string.webkit_lms_lms_header_title_singular));
            }
            if (toolbar != null) {
                // The navigation icon triggers onBackPressed on the activity captured at the start
                // of this method.
                toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
            }
            if (toolbar != null) {
                // -16777216 is 0xFF000000, the ARGB int for opaque black.
                toolbar.setTitleTextColor(-16777216);
            }
        }
    }
}
