package com.quanerex.android.remedies.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * View binding of the landing screen (layout iv_landing): its header, the container that the
 * landing's image asset is drawn into, and the message text.
 */
public final class ItemBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final HeaderBinding header;
    public final RelativeLayout ivLandingImageContainer;
    public final AndesTextView message;

    public ItemBinding(RelativeLayout relativeLayout, HeaderBinding header, RelativeLayout ivLandingImageContainer, AndesTextView andesTextView) {
        this.rootView = relativeLayout;
        this.header = header;
        this.ivLandingImageContainer = ivLandingImageContainer;
        this.message = andesTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
