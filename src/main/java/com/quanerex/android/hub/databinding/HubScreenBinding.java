/*
 * Gives typed access to a screen's views: a toolbar, an icon, title and subtitle texts, a
 * RecyclerView list, and primary and secondary buttons, with the root ConstraintLayout returned by
 * getRoot.
 */
package com.quanerex.android.hub.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;

public final class HubScreenBinding implements ViewBinding {
    public final AndesButton primaryButton;
    public final AndesButton secondaryButton;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final MeliToolbar toolbar;

    /**
     * Parameters come in a different order from the field declarations (root, list, primary
     * button, title, secondary button, subtitle, icon, toolbar), so callers must match this order.
     * The two buttons share a type, as do the two texts, so swapping either pair would still
     * compile.
     */
    public HubScreenBinding(final ConstraintLayout rootView, final RecyclerView recyclerView, final AndesButton primaryButton, final AppCompatTextView titleText, final AndesButton secondaryButton, final AppCompatTextView subtitleText, final AppCompatImageView iconImage, final MeliToolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
