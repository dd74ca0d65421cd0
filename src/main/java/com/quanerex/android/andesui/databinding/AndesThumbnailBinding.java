/*
 * Holds a ConstraintLayout root together with an image and an AndesThumbnail, returning that root
 * from getRoot.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.thumbnail.AndesThumbnail;

public final class AndesThumbnailBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final AndesThumbnail thumbnail;

    /**
     * There is no inflate or bind here; callers supply views already found, and they are stored
     * without null or type checks.
     */
    public AndesThumbnailBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AndesThumbnail andesThumbnail) {
        this.root = constraintLayout;
        this.image = appCompatImageView;
        this.thumbnail = andesThumbnail;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
