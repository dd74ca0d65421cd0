/*
 * Inflates the landing layout and keeps direct references to its root, toolbar, image,
 * description, checkbox list and the footer's two buttons and text. inflate builds the view tree,
 * looks up each child by id and passes them all to the constructor, and getRoot returns the root
 * LinearLayout for whoever shows the landing.
 */
package com.quanerex.android.hub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;
import com.tortadex.driver.R;

/**
 * The view binding of the hub's native landing (hub_landing_activity), written by hand as the
 * build makes none: the views that the landing binds.
 */
public final class HubLandingActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MeliToolbar toolbar;
    public final AppCompatImageView hubLandingActivityIv;
    public final AppCompatTextView hubLandingActivityDescriptionTv;
    public final RecyclerView checkboxContainer;
    public final AndesButton hubLandingActivityContinueBtn;
    public final AndesButton hubLandingActivityFooterBtn;
    public final AppCompatTextView hubLandingActivityFooterTv;

    /**
     * Each parameter is stored in the field of matching position, so inflate must pass views in
     * this same order.
     */
    public HubLandingActivityBinding(LinearLayout rootView, MeliToolbar toolbar, AppCompatImageView image,
            AppCompatTextView description, RecyclerView checkboxContainer, AndesButton continueButton,
            AndesButton footerButton, AppCompatTextView footerText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.hubLandingActivityIv = image;
        this.hubLandingActivityDescriptionTv = description;
        this.checkboxContainer = checkboxContainer;
        this.hubLandingActivityContinueBtn = continueButton;
        this.hubLandingActivityFooterBtn = footerButton;
        this.hubLandingActivityFooterTv = footerText;
    }

    public static HubLandingActivityBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the layout's own root comes back unattached,
        // and no parent layout params are applied to it.
        View view = layoutInflater.inflate(R.layout.hub_landing_activity, null, false);
        // The root is cast to LinearLayout, so a layout with any other root type throws
        // ClassCastException here. findViewById returns null for an id it cannot find, and that
        // null is stored in the field unchecked.
        return new HubLandingActivityBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
                view.findViewById(R.id.hub_landing_activity_iv), view.findViewById(R.id.hub_landing_activity_description_tv),
                view.findViewById(R.id.checkbox_container), view.findViewById(R.id.hub_landing_activity_continue_btn),
                view.findViewById(R.id.hub_landing_activity_footer_btn), view.findViewById(R.id.hub_landing_activity_footer_tv));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
