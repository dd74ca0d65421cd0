/*
 * Holds a root view with a LinearLayout, a title and a subtitle TextView and a SimpleDraweeView,
 * and returns the root from getRoot.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public final class DraweeLinearBinding implements ViewBinding {
    public final View root;
    public final LinearLayout container;
    public final TextView title;
    public final SimpleDraweeView drawee;
    public final TextView subtitle;

    /**
     * root is typed View, so getRoot returns whatever view the caller passed, with no cast.
     */
    public DraweeLinearBinding(View rootView, LinearLayout linearLayout, TextView titleTextView, SimpleDraweeView draweeView, TextView subtitleTextView) {
        this.root = rootView;
        this.container = linearLayout;
        this.title = titleTextView;
        this.drawee = draweeView;
        this.subtitle = subtitleTextView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
