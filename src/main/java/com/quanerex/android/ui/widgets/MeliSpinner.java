package com.quanerex.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading spinner that screens show while they wait: an indeterminate progress wheel,
 * centred in its frame.
 */
public class MeliSpinner extends FrameLayout {

    public MeliSpinner(Context context) {
        this(context, null);
    }

    public MeliSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar wheel = new ProgressBar(context);
        wheel.setIndeterminate(true);
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
