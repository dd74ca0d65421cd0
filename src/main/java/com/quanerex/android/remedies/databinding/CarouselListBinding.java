package com.quanerex.android.remedies.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * View binding for a list row with left, middle, right and bottom areas and three text views.
 */
public final class CarouselListBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout leftContainer;
    public final AndesTextView leftText;
    public final RelativeLayout middleContainer;
    public final LinearLayout rightContainer;
    public final RelativeLayout bottomContainer;
    public final AndesTextView firstText;
    public final AndesTextView secondText;

    /**
     * leftText, firstText and secondText are all AndesTextView, and the containers repeat types
     * too, so argument order is the only thing that binds each field correctly.
     */
    public CarouselListBinding(RelativeLayout relativeLayout, LinearLayout leftContainer, AndesTextView leftText, RelativeLayout middleContainer, LinearLayout rightContainer, RelativeLayout bottomContainer, AndesTextView firstText, AndesTextView secondText) {
        this.rootView = relativeLayout;
        this.leftContainer = leftContainer;
        this.leftText = leftText;
        this.middleContainer = middleContainer;
        this.rightContainer = rightContainer;
        this.bottomContainer = bottomContainer;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
