/*
 * Holds the views of the horizontal card layout so callers read them as fields instead of looking
 * each one up. inflate builds the layout without a parent and passes its root to the private
 * constructor. The constructor finds the title, subtitle, bricks container and icon once, by id.
 * getRoot returns that root so the caller can add it to a parent.
 */
package com.quanerex.android.xprod_flox_components.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tortadex.driver.R;

/**
 * The views of layout xprod_flox_components_core_horizontal_card_with_thumbnails_layout: the
 * card's title, subtitle, inner bricks and trailing icon.
 */
public final class XprodFloxComponentsCoreHorizontalCardWithThumbnailsLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView xprodFeCardWithThumbnailsTitle;
    public final TextView xprodFeCardWithThumbnailsSubtitle;
    public final LinearLayout xprodFeCardWithThumbnailsBricksContainer;
    public final ImageView xprodFeCardWithThumbnailsIcon;

    private XprodFloxComponentsCoreHorizontalCardWithThumbnailsLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.xprodFeCardWithThumbnailsTitle = rootView.findViewById(R.id.xprod_fe_card_with_thumbnails_title);
        this.xprodFeCardWithThumbnailsSubtitle = rootView.findViewById(R.id.xprod_fe_card_with_thumbnails_subtitle);
        this.xprodFeCardWithThumbnailsBricksContainer = rootView.findViewById(R.id.xprod_fe_card_with_thumbnails_bricks_container);
        this.xprodFeCardWithThumbnailsIcon = rootView.findViewById(R.id.xprod_fe_card_with_thumbnails_icon);
    }

    public static XprodFloxComponentsCoreHorizontalCardWithThumbnailsLayoutBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and is not attached, so the caller must add it
        // somewhere itself. The cast requires the layout's root element to be a LinearLayout; any
        // other root fails here with a ClassCastException.
        return new XprodFloxComponentsCoreHorizontalCardWithThumbnailsLayoutBinding((LinearLayout) inflater.inflate(
                R.layout.xprod_flox_components_core_horizontal_card_with_thumbnails_layout, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
