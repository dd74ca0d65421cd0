/*
 * Pairs an ImageView and an AndesTextView with the root view that getRoot returns.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.textview.AndesTextView;

public final class ImageTextBinding implements ViewBinding {
    public final View root;
    public final ImageView icon;
    public final AndesTextView text;

    /**
     * root is any View, so getRoot returns it with no cast.
     */
    public ImageTextBinding(View rootView, ImageView imageView, AndesTextView andesTextView) {
        this.root = rootView;
        this.icon = imageView;
        this.text = andesTextView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
