/*
 * Holds a root view with a FrameLayout, a title and a subtitle AndesTextView and an ImageView, and
 * returns the root from getRoot.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.textview.AndesTextView;

public final class TextImageFrameBinding implements ViewBinding {
    public final View root;
    public final FrameLayout frame;
    public final AndesTextView title;
    public final ImageView icon;
    public final AndesTextView subtitle;

    /**
     * title and subtitle share a type, so only position tells them apart: title comes right after
     * frame, subtitle comes last, and the icon sits between them.
     */
    public TextImageFrameBinding(View rootView, FrameLayout frame, AndesTextView titleView, ImageView iconView, AndesTextView subtitleView) {
        this.root = rootView;
        this.frame = frame;
        this.title = titleView;
        this.icon = iconView;
        this.subtitle = subtitleView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
