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

    private int primaryColor;
    private int secondaryColor;

    public MeliSpinner(Context context) {
        this(context, null);
    }

    public MeliSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar wheel = new ProgressBar(context);
        wheel.setIndeterminate(true);
        addView(wheel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Sizes the wheel, in dp.
     */
    public void setSize(int sizeDp) {
        int px = Math.round(sizeDp * getResources().getDisplayMetrics().density);
        getChildAt(0).setLayoutParams(new LayoutParams(px, px, Gravity.CENTER));
    }

    /**
     * Shows a caption under the wheel; null or empty removes it.
     */
    public void setText(String text) {
        android.widget.TextView caption = findViewWithTag("meli_spinner_caption");
        if (caption == null) {
            caption = new android.widget.TextView(getContext());
            caption.setTag("meli_spinner_caption");
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            addView(caption, params);
        }
        caption.setText(text);
        caption.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * Stops the wheel: it is hidden until the spinner is shown again.
     */
    public void stopAnimation() {
        getChildAt(0).setVisibility(GONE);
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Tints the wheel.
     */
    public void setPrimaryColor(int color) {
        primaryColor = color;
        ((ProgressBar) getChildAt(0)).setIndeterminateTintList(android.content.res.ColorStateList.valueOf(color));
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * Tints the wheel's track.
     */
    public void setSecondaryColor(int color) {
        secondaryColor = color;
        ((ProgressBar) getChildAt(0)).setProgressBackgroundTintList(android.content.res.ColorStateList.valueOf(color));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            getChildAt(0).setVisibility(VISIBLE);
        }
    }
}
