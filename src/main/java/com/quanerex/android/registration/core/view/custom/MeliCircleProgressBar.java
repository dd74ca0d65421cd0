/*
 * Circular progress view that inflates a progress bar and an optional caption and configures them
 * from styled attributes. Every constructor calls init, which reads the timing values, sets the
 * bar's range to maxProgressTime and shows the caption only when it has text. stopAnimation
 * cancels any animator held in the animator field and clears inProgress.
 */
package com.quanerex.android.registration.core.view.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tortadex.driver.R;

public final class MeliCircleProgressBar extends FrameLayout {


    public ProgressBar progressBar;
    public TextView textView;
    /**
     * Upper bound of the bar's progress, read from styleable index 1, default 10000.
     */
    public int maxProgressTime;
    /**
     * Read from styleable index 0, default 500.
     */
    public int finishAnimTime;
    public ObjectAnimator animator;
    public int textFadeInDuration;
    public int textDelay;
    public boolean inProgress;

    public MeliCircleProgressBar(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public MeliCircleProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MeliCircleProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public final void init(final Context context, final AttributeSet attrs, final int defStyle) {

        LayoutInflater.from(context).inflate(R.layout.registration_circlular_progress_bar, this);

        progressBar = findViewById(R.id.ui_circle_progress_bar);
        textView = findViewById(R.id.ui_circle_progress_bar_text);

        // Reads the MeliCircleProgressBar styleable; a null attrs set yields the defaults for
        // every value.
        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MeliCircleProgressBar, defStyle, 0);

        // Indices are positions in that styleable array; the second argument is returned when the
        // attribute is absent.
        maxProgressTime = arr.getInt(1, 10000);
        finishAnimTime = arr.getInt(0, 500);

        progressBar.setProgress(0);
        // The range is 0 to maxProgressTime, so progress counts in the same units; for example,
        // 2500 of 10000 fills a quarter.
        progressBar.setMax(maxProgressTime);

        // A missing text attribute gives null, which updateTextVisibility treats as empty.
        final String textSting = arr.getString(2);
        textDelay = arr.getInt(3, 0);
        textFadeInDuration = arr.getInt(4, 300);

        textView.setText(textSting);

        // Called after setText so visibility matches the attribute's text.
        updateTextVisibility();

        // Recycled only after the last read, since the array cannot be used afterwards.
        arr.recycle();
    }

    /** Stops the progress where it is. */
    public final void stopAnimation() {
        // Null-checked because init does not create an animator.
        if (animator != null) {
            animator.cancel();
        }
        // Cleared whether or not an animator was running.
        inProgress = false;
    }

    public final void updateTextVisibility() {
        // Empty or null text makes the caption GONE, so it takes no space, rather than INVISIBLE.
        if (TextUtils.isEmpty(textView.getText())) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
        }
    }

    @Override
    public String toString() {
        return "MeliCircleProgressBar{" +
            "progressBar=" + progressBar +
            ", textView=" + textView +
            ", maxProgressTime=" + maxProgressTime +
            ", finishAnimTime=" + finishAnimTime +
            ", animator=" + animator +
            ", textFadeInDuration=" + textFadeInDuration +
            ", textDelay=" + textDelay +
            ", inProgress=" + inProgress +
            '}';
    }

    public int getProgress() {
        // Returns 0 when the bar view is missing.
        if (progressBar != null) {
            return progressBar.getProgress();
        }
        return 0;
    }

}
