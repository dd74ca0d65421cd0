/*
 * Binds a thumbnail item whose root is a plain View and which holds both an ImageView and an
 * AndesThumbnail, so either one can be updated.
 */
package com.quanerex.android.portable_widget.widget.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.thumbnail.AndesThumbnail;

public final class ThumbnailItemBinding implements ViewBinding {
    public final View rootView;
    public final ImageView thumbnailImage;
    public final AndesThumbnail thumbnail;

    /**
     * Arguments follow the field order: root first, then thumbnailImage, then thumbnail.
     */
    public ThumbnailItemBinding(View view, ImageView imageView, AndesThumbnail andesThumbnail) {
        this.rootView = view;
        this.thumbnailImage = imageView;
        this.thumbnail = andesThumbnail;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
