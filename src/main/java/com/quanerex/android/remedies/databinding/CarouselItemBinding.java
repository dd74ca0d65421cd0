package com.quanerex.android.remedies.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * View binding of the congrats screen (layout iv_congrats): its header, with a title and the
 * container of its image asset, and the message text.
 */
public final class CarouselItemBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final CongratsHeaderBinding ivCongratsHeader;
    public final AndesTextView message;

    public CarouselItemBinding(RelativeLayout relativeLayout, CongratsHeaderBinding ivCongratsHeader, AndesTextView andesTextView) {
        this.rootView = relativeLayout;
        this.ivCongratsHeader = ivCongratsHeader;
        this.message = andesTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
