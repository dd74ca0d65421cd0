/*
 * Frame layout showing a progress bar with an optional text label, both taken from an inflated
 * layout. Every constructor ends in init, which binds the child views and reads the maximum, the
 * timing values and the label text from styled attributes, falling back to defaults. getProgress
 * reports the bar's current value.
 */
package com.quanerex.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortadex.driver.R;

/**
 * Component to show percentage of some process
 */
@Deprecated
public final class MeliProgressBar extends FrameLayout {

    public ProgressBar progressBar;

    public TextView textView;

    public int maxProgressTime;

    public int finishAnimTime;

    public int textFadeInDuration;

    public int textDelay;

    /**
     * Passing null attributes means every default applies: max 10000, finish time 500, text delay
     * 0, fade 300, no text.
     */
    public MeliProgressBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public final void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Using this view as root attaches the layout's children directly to this frame.
        layoutInflater.inflate(R.layout.ui_layout_progress_bar, this);
        progressBar = (ProgressBar) findViewById(R.id.ui_progressBar);
        textView = (TextView) findViewById(R.id.ui_progress_bar_text);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MeliCircleProgressBar, defStyleAttr, 0);

        // Attributes are read by their index in the styleable array; the second argument is used
        // when the attribute is absent.
        maxProgressTime = typedArray.getInt(1, 10000);
        finishAnimTime = typedArray.getInt(0, 500);

        progressBar.setProgress(0);
        // The maximum sets the progress scale, so with the default 10000 a progress of 5000 shows
        // half full.
        progressBar.setMax(maxProgressTime);

        String text = typedArray.getString(2);
        textDelay = typedArray.getInt(3, 0);
        textFadeInDuration = typedArray.getInt(4, 300);
        textView.setText(text);
        // Empty text is removed from layout with GONE; otherwise INVISIBLE keeps its space while
        // hidden.
        if (TextUtils.isEmpty(textView.getText())) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(INVISIBLE);
        }

        // The TypedArray must be recycled, and only after all reads above.
        typedArray.recycle();
    }

    @Override
    public String toString() {
        return "MeliProgressBar{" +
                "progressBar=" + progressBar +
                ", textView=" + textView +
                ", maxProgressTime=" + maxProgressTime +
                ", finishAnimTime=" + finishAnimTime +
                ", animator=" + null +
                ", textFadeInDuration=" + textFadeInDuration +
                ", textDelay=" + textDelay +
                ", inProgress=" + false +
                '}';
    }

    public MeliProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeliProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public int getProgress() {
        // Returns 0 when no progress bar is bound.
        return progressBar == null ? 0 : progressBar.getProgress();
    }
}
