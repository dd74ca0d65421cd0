/*
 * Horizontal progress bar that animates the width of a filled view to a percentage of the bar's
 * own measured width. setProgress clamps the value to 0–100 and stores it in currentProgress. If
 * the bar hasn't been measured yet, it sets waitUntilDrawn so that the one-shot global-layout
 * listener added in init applies the stored value instantly on first layout; otherwise it starts a
 * 500 ms linear animation. The public animation getters return unstarted animators and leave
 * starting them to the caller.
 */
package com.tortadex.driver.view.components.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.tortadex.driver.R;

import unnamed.CameraOptionsHelper;

/**
 * A reusable view for a simple Progress bar that can be displayed in any part with any size
 */
public class ProgressBarView extends FrameLayout {

  public static final float MIN_PERCENTAGE = 0.0f;
  public static final float MAX_PERCENTAGE = 100.0f;
  private static final long DEFAULT_DURATION = 500L;

  public View backgroundComplete;
  public View backgroundEmpty;
  public float currentProgress;
  /**
   * Set when progress arrives before measurement; read once by the first global-layout callback.
   */
  public boolean waitUntilDrawn;

  public ProgressBarView(Context context) {
    this(context, null);
  }

  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.melidriver_progress_item, this);
    backgroundComplete = findViewById(R.id.melidriver_progress_complete);
    backgroundEmpty = findViewById(R.id.melidriver_progress_empty);

    getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                // Removing the listener first limits it to the first layout pass, so later layouts
                // don't replay the progress.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (waitUntilDrawn) {
                  // A zero duration jumps straight to the stored progress now that the width is
                  // known.
                  getProgressAnimation(currentProgress, 0).start();
                }
              }
            });
  }

  public ValueAnimator getCompleteAnimation() {
    // Sets the stored progress to 100 and returns an unstarted animator toward the full width.
    currentProgress = MAX_PERCENTAGE;

    return getProgressAnimation();
  }

  public float getCurrentProgress() {
    return currentProgress;
  }

  public ValueAnimator getProgressAnimation() {
    return getProgressAnimation(currentProgress);
  }

  public void setProgress(float percentageProgress) {
    currentProgress = constraintValue(percentageProgress);

    // A zero measured width means the bar hasn't been laid out yet, and animating now would
    // compute a target width of 0.
    if (getMeasuredWidth() == 0) {
      waitUntilDrawn = true;
    } else {
      getProgressAnimation().start();
    }
  }

  public void showComplete() {
    setProgress(MAX_PERCENTAGE);
  }

  public ProgressBarView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private ValueAnimator getProgressAnimation(float percentageProgress) {
    return getProgressAnimation(percentageProgress, DEFAULT_DURATION);
  }

  public ValueAnimator getProgressAnimation(float percentageProgress, long animationDuration) {
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(MIN_PERCENTAGE, 1.0f);

    valueAnimator.setInterpolator(new LinearInterpolator());

    // Target width in pixels, e.g. 40% of a 500 px bar gives 40 * 500 / 100 = 200.
    final float endValue = percentageProgress * getMeasuredWidth() / MAX_PERCENTAGE;
    // The start comes from the empty view's horizontal translation, and on each frame
    // CameraOptionsHelper.scaleAndOffset combines end, start and the 0–1 animated fraction into
    // the filled view's width.
    final float startValue = backgroundEmpty.getTranslationX();

    valueAnimator.setDuration(animationDuration);

    valueAnimator.addUpdateListener(
        animation -> {
          float value =
              CameraOptionsHelper.scaleAndOffset(
                  endValue, startValue, (Float) animation.getAnimatedValue(), startValue);

          backgroundComplete.getLayoutParams().width = (int) value;
          backgroundComplete.requestLayout();
        });

    return valueAnimator;
  }

  private float constraintValue(float value) {
    // Clamps the value into [0, 100]: 150 becomes 100 and -5 becomes 0.
    return Math.max(MIN_PERCENTAGE, Math.min(value, MAX_PERCENTAGE));
  }
}
