/*
 * A checkbox-based filter chip that animates its width and a cross icon when its checked state
 * changes. setChecked cancels any running ChipAnimator animations and starts an appear or
 * disappear width animation. The ChipAnimationListener updates from that animation resize the view
 * and then start animateCross or animateOut. ChipMetrics holds the measured, cross and full widths
 * and the cross bounds; animateCross writes those bounds and animateOut reads them. Attaching sets
 * measured so that the next onMeasure replays the checked state, and detaching resets the
 * ChipMetrics widths and bounds to zero.
 */
package com.quanerex.android.maps.filter.chip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.tortadex.android.maps.filter.chip.ChipAnimator;
import com.tortadex.android.maps.filter.chip.ChipMetrics;
import com.tortadex.driver.R;

public class ChipView extends AppCompatCheckBox {
    public static final int DEFAULT_STATE;
    /**
     * A value of 0 means no tint is applied to the cross drawables.
     */
    public int customCrossColor;
    // Set on attach; the next measure pass replays the checked state once.
    public boolean measured;
    /**
     * Selects between two drawable variants for the cross and is copied into the animator's
     * animated flag.
     */
    public boolean quickFilterAnimationEnabled;
    public ChipAnimator animator;
    public ChipMetrics sizer;

    public ChipView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animator = new ChipAnimator(1);
        sizer = new ChipMetrics(context, 1);
        getContext().getResources().getColor(R.color.maps_color_meli_chip_cross);
    }

    public ChipView(final Context context) {
        super(context);
        animator = new ChipAnimator(1);
        this.sizer = new ChipMetrics(context, 1);
        getContext().getResources().getColor(R.color.maps_color_meli_chip_cross);
    }

    /**
     * Places the appear drawable in the top compound slot, centers it inside the chip, stores the
     * resulting rectangle in the sizer, starts the drawable if it is Animatable, and fades it in.
     */
    public static void animateCross(final ChipView chipView) {
        Drawable drawable;
        if (chipView.quickFilterAnimationEnabled) {
            drawable = ContextCompat.getDrawable(chipView.getContext(), R.drawable.maps_chip_vector_drawable_appear);
        }
        else {
            drawable = ContextCompat.getDrawable(chipView.getContext(), R.drawable.maps_chip_vector_drawable_appear_flash_animate);
        }
        if (drawable == null) {
            drawable = null;
        }
        else {
            chipView.setCompoundDrawables(null, drawable, null, null);
            chipView.setCrossColor(drawable);
        }
        if (drawable != null) {
            final Drawable drawable2 = chipView.getCompoundDrawables()[1];
            final int width = chipView.getWidth();
            final int chipWidth = chipView.sizer.getChipWidth(chipView.getContext());
            int width2;
            // With the quick animation off, a chip still narrower than getChipWidth centers the
            // cross at that target width instead of its current width.
            if (!chipView.quickFilterAnimationEnabled && width < chipWidth) {
                width2 = chipWidth;
            }
            else {
                width2 = width;
            }
            final int height = chipView.getHeight();
            final int intrinsicHeight = drawable2.getIntrinsicHeight();
            final int intrinsicWidth = drawable2.getIntrinsicWidth();
            // Worked example: height 40 with intrinsic height 24 gives n = 8, and width 100 with
            // intrinsic width 24 gives n2 = 38. The rectangle is then (38 - pad, 8 - topPad, 62 -
            // pad, 32 - topPad).
            final int n = height / 2 - intrinsicHeight / 2;
            final int n2 = width2 / 2 - intrinsicWidth / 2;
            final int dimensionPixelSize = chipView.getResources().getDimensionPixelSize(R.dimen.maps_meli_chip_intern_align_padding);
            final int dimensionPixelSize2 = chipView.getResources().getDimensionPixelSize(R.dimen.maps_meli_chip_intern_align_top_padding);
            final Rect rect = new Rect(n2 - dimensionPixelSize, n - dimensionPixelSize2, width2 - n2 - dimensionPixelSize, height - n - dimensionPixelSize2);
            final ChipMetrics sizer = chipView.sizer;
            // Both branches store the same rectangle, which animateOut later reuses as its bounds.
            switch (sizer.kind) {
                default: {
                    sizer.bounds = rect;
                    break;
                }
                case 0: {
                    sizer.bounds = rect;
                    break;
                }
            }
            drawable2.setBounds(rect);
            if (drawable2 instanceof Animatable) {
                ((Animatable)drawable2).start();
            }
            chipView.animator.fadeIn(drawable, chipView.getContext());
        }
    }

    private void setCrossColor(final Drawable drawable) {
        if (this.customCrossColor != 0) {
            // Mutating first keeps the tint off other drawables loaded from the same resource.
            // SRC_IN keeps the icon's shape and replaces its color.
            final Drawable mutate = drawable.mutate();
            DrawableCompat.setTint(mutate, this.customCrossColor);
            DrawableCompat.setTintMode(mutate, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setQuickFilterAnimationEnabled(final boolean quickFilterAnimationEnabled) {
        this.quickFilterAnimationEnabled = quickFilterAnimationEnabled;
        final ChipAnimator animator = this.animator;
        if (animator != null) {
            switch (animator.kind) {
                default: {
                    animator.animated = quickFilterAnimationEnabled;
                    break;
                }
                case 0: {
                    animator.animated = quickFilterAnimationEnabled;
                    break;
                }
            }
        }
    }

    /**
     * Shows the disappear drawable in the top slot, using the bounds saved by animateCross, or an
     * empty rectangle after a detach. When the fade-out ends, all compound drawables are removed.
     */
    public final void animateOut() {
        Drawable drawable;
        if (this.quickFilterAnimationEnabled) {
            drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.maps_chip_vector_drawable_dissapear);
        }
        else {
            drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.maps_chip_vector_drawable_dissapear_flash_animate);
        }
        if (drawable == null) {
            drawable = null;
        }
        else {
            this.setCompoundDrawables(null, drawable, null, null);
            this.setCrossColor(drawable);
        }
        if (drawable == null) {
            return;
        }
        drawable.setBounds(this.sizer.getBounds());
        if (drawable instanceof Animatable) {
            ((Animatable)drawable).start();
        }
        this.animator.fadeOut(drawable, this.getContext(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                setCompoundDrawables(null, null, null, null);
            }
        });
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final int dimensionPixelSize = this.getContext().getResources().getDimensionPixelSize(R.dimen.maps_meli_chip_lateral_paddings);
        this.setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        this.setLines(1);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setButtonDrawable(null);
        // -2 is WRAP_CONTENT, so the width follows the content while the height is fixed to the
        // chip height dimension.
        this.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-2, this.getContext().getResources().getDimensionPixelSize(R.dimen.maps_meli_chip_height)));
        this.measured = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams != null) {
            // The measured width is fixed into the layout params before the sizer is zeroed, so
            // the values from this attachment do not carry into the next one.
            layoutParams.width = this.sizer.getMeasuredWidth();
            this.setLayoutParams(layoutParams);
        }
        this.sizer.measuredWidth = 0;
        this.sizer.crossWidth = 0;
        this.sizer.fullWidth = 0;
        this.sizer.bounds = new Rect(0, 0, 0, 0);
        this.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public final void onMeasure(final int n, final int n2) {
        super.onMeasure(n, n2);
        // The sizer measures after super.onMeasure, so the view's measured size is already set.
        this.sizer.measure(this);
        // Runs once per attach. A checked chip goes back through setChecked, which now starts the
        // appear animation because the view is attached; an unchecked chip plays animateOut
        // directly.
        if (this.measured) {
            this.measured = false;
            if (this.isChecked()) {
                this.setChecked(this.isChecked());
                return;
            }
            this.animateOut();
        }
    }

    @Override
    public void setChecked(final boolean b) {
        super.setChecked(b);
        // On a detached chip only the checked state changes and nothing animates; the next attach
        // replays it.
        if (ViewCompat.isAttachedToWindow(this)) {
            // Cancelling first keeps an appear animation and a disappear animation from running at
            // the same time on the same chip.
            this.animator.cancelAll();
            if (b) {
                // Appear animates from the full width to getChipWidth, with kind 0 updates and
                // kind 1 for the cross. Disappear animates from the full width to the measured
                // width, with kinds 2 and 3.
                this.animator.startAppearAnimation(this.sizer.getFullWidth(), this.sizer.getChipWidth(this.getContext()), new ChipAnimationListener(this, 0), this.getContext(), new ChipAnimationListener(this, 1), this.isChecked());
            }
            else {
                this.animator.startDisappearAnimation(this.sizer.getFullWidth(), this.sizer.getMeasuredWidth(), new ChipAnimationListener(this, 2), this.getContext(), new ChipAnimationListener(this, 3), this.isChecked());
            }
        }
    }

    public void setCustomCrossColor(final int customCrossColor) {
        this.customCrossColor = customCrossColor;
    }

    @Override
    public final void toggle() {
    }

    @Override
    public String toString() {
        // The chip's label text is its string form.
        return this.getText().toString();
    }

    static {
        DEFAULT_STATE = 0;
    }
}
