package com.quanerex.android.remedies.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.quanerex.android.andesui.textview.AndesTextView;
import com.quanerex.android.liveness_detection.liveness.databinding.LivenessViewBinding;

/**
 * View binding for a carousel item. The nested liveness binding is stored as given, and getRoot
 * returns only the outer root layout.
 */
public final class CarouselItemBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout container;
    public final LivenessViewBinding livenessBinding;
    public final AndesTextView titleText;

    public CarouselItemBinding(RelativeLayout relativeLayout, RelativeLayout container, LivenessViewBinding livenessBinding, AndesTextView andesTextView) {
        this.rootView = relativeLayout;
        this.container = container;
        this.livenessBinding = livenessBinding;
        this.titleText = andesTextView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
