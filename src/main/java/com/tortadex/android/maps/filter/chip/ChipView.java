/*
 * Checkbox styled as a filter chip that widens to reveal a cross icon when checked and shrinks
 * back when unchecked. setChecked cancels running work and asks ChipAnimator for the appear or
 * disappear run. The ChipAnimationListener callbacks of that run resize the view through its
 * layout params and ChipMetrics, and swap the cross drawable through animateAppear and
 * animateDisappear. Attaching sets fixed padding and height and raises attached. The next
 * onMeasure fills ChipMetrics and replays the current state, and detaching restores the width and
 * clears the cached sizes.
 */
package com.tortadex.android.maps.filter.chip;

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

import com.tortadex.driver.R;

public class ChipView extends AppCompatCheckBox {
    /**
     * A crossColor equal to this value means no custom tint is applied.
     */
    public static final int DEFAULT_STATE = 0;
    /**
     * animated starts false, so durations use the one-ms resource until
     * setQuickFilterAnimationEnabled(true) is called.
     */
    public ChipAnimator animations = new ChipAnimator(0);
    public boolean animationEnabled;
    /**
     * Raised in onAttachedToWindow and lowered by the first onMeasure after it, so the state
     * replay runs once per attachment.
     */
    public boolean attached;
    public int crossColor;
    public ChipMetrics metrics;

    public ChipView(Context context) {
        super(context);
        this.metrics = new ChipMetrics(context, 0);
        getContext().getResources().getColor(R.color.maps_color_meli_chip_cross);
    }

    /**
     * Static so that ChipAnimationListener can call it with the chip. It centres the cross over
     * the chip, shifts it up and left by the inner-align paddings, and stores those bounds in
     * metrics for animateDisappear. It then starts the vector animation and fades the drawable in.
     */
    public static void animateAppear(ChipView instance) {
        Drawable drawable;
        if (instance.animationEnabled) {
            drawable = ContextCompat.getDrawable(instance.getContext(), R.drawable.maps_chip_vector_drawable_appear);
        } else {
            drawable = ContextCompat.getDrawable(instance.getContext(), R.drawable.maps_chip_vector_drawable_appear_flash_animate);
        }
        if (drawable != null) {
            instance.setCompoundDrawables((Drawable) null, drawable, (Drawable) null, (Drawable) null);
            instance.setCrossColor(drawable);
        }
        if (drawable != null) {
            Drawable drawable2 = instance.getCompoundDrawables()[1];
            int width = instance.getWidth();
            int chipWidth = instance.metrics.getChipWidth(instance.getContext());
            // When animation is off, the cross is centred as if the view were at least
            // getChipWidth wide. For example, a current width of 100 with a chip width of 116
            // centres on 116.
            if (!instance.animationEnabled && width < chipWidth) {
                width = chipWidth;
            }
            int height = instance.getHeight();
            int intrinsicHeight = drawable2.getIntrinsicHeight();
            int intrinsicWidth = drawable2.getIntrinsicWidth();
            // For a chip 40 px tall and 116 px wide with a 24 px square cross, i = 20 - 12 = 8 and
            // i2 = 58 - 12 = 46. Before the padding shifts this gives a rect spanning 46..70
            // horizontally and 8..32 vertically.
            int i = (height / 2) - (intrinsicHeight / 2);
            int i2 = (width / 2) - (intrinsicWidth / 2);
            int dimensionPixelSize = instance.getResources().getDimensionPixelSize(R.dimen.maps_meli_chip_intern_align_padding);
            int dimensionPixelSize2 = instance.getResources().getDimensionPixelSize(R.dimen.maps_meli_chip_intern_align_top_padding);
            Rect rect = new Rect((i2 - dimensionPixelSize) - 0, (i - dimensionPixelSize2) - 0, ((width - i2) - dimensionPixelSize) - 0, ((height - i) - dimensionPixelSize2) - 0);
            instance.metrics.bounds = rect;
            drawable2.setBounds(rect);
            if (drawable2 instanceof Animatable) {
                ((Animatable) drawable2).start();
            }
            instance.animations.fadeIn(drawable, instance.getContext());
        }
    }

    private final void setCrossColor(Drawable drawable) {
        // Calls mutate first so the tint does not spread to other users of the same drawable
        // resource.
        if ((this.crossColor != DEFAULT_STATE ? 1 : DEFAULT_STATE) != 0) {
            Drawable mutate = drawable.mutate();
            DrawableCompat.setTint(mutate, this.crossColor);
            DrawableCompat.setTintMode(mutate, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Swaps in the disappearing cross and reuses the bounds saved by animateAppear, which are
     * empty if none were saved. It then fades the cross out, and the end listener removes all
     * compound drawables so nothing remains after the fade.
     */
    public final void animateDisappear() {
        Drawable drawable;
        if (this.animationEnabled) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.maps_chip_vector_drawable_dissapear);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.maps_chip_vector_drawable_dissapear_flash_animate);
        }
        if (drawable != null) {
            setCompoundDrawables((Drawable) null, drawable, (Drawable) null, (Drawable) null);
            setCrossColor(drawable);
        }
        if (drawable == null) {
            return;
        }
        drawable.setBounds(this.metrics.getBounds());
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        this.animations.fadeOut(drawable, getContext(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setCompoundDrawables(null, null, null, null);
            }
        });
    }

    /**
     * Reapplies padding, a single line, vertical centring and no checkbox button on every attach.
     * It then flags the state replay for the next onMeasure.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.maps_meli_chip_lateral_paddings);
        setPadding(dimensionPixelSize, 0, dimensionPixelSize, 0);
        setLines(1);
        // The -2 below is WRAP_CONTENT width with the fixed chip
        // height.
        setGravity(Gravity.CENTER_VERTICAL);
        setButtonDrawable((Drawable) null);
        setLayoutParams(new LinearLayout.LayoutParams(-2, getContext().getResources().getDimensionPixelSize(R.dimen.maps_meli_chip_height)));
        this.attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ChipMetrics metrics = this.metrics;
        // restore the measured width and forget the cached sizes
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = metrics.getMeasuredWidth();
            setLayoutParams(layoutParams);
        }
        metrics.measuredWidth = 0;
        metrics.crossWidth = 0;
        metrics.fullWidth = 0;
        metrics.bounds = new Rect(0, 0, 0, 0);
        // Dropping the cross means a reattached chip has none until onMeasure replays its state.
        setCompoundDrawables((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
    }

    /**
     * Metrics are captured after super.onMeasure so the measured width is current. On the first
     * measure after attaching, a checked chip reruns setChecked to start the appear run from the
     * new metrics. An unchecked chip only plays the disappear drawable animation, without
     * resizing.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        this.metrics.measure(this);
        if (this.attached) {
            this.attached = false;
            if (isChecked()) {
                setChecked(isChecked());
            } else {
                animateDisappear();
            }
        }
    }

    /**
     * Animates only while attached; before that the state is only stored, and onMeasure replays
     * it. Appear runs from fullWidth to getChipWidth and disappear from fullWidth back to the
     * measured width, so an interrupted run continues from the width it had reached.
     */
    @Override
    public void setChecked(boolean z) {
        super.setChecked(z);
        if (ViewCompat.isAttachedToWindow(this)) {
            this.animations.cancelAll();
            if (z) {
                this.animations.startAppearAnimation(this.metrics.getFullWidth(), this.metrics.getChipWidth(getContext()), new ChipAnimationListener(this, 0), getContext(), new ChipAnimationListener(this, 1), isChecked());
            } else {
                this.animations.startDisappearAnimation(this.metrics.getFullWidth(), this.metrics.getMeasuredWidth(), new ChipAnimationListener(this, 2), getContext(), new ChipAnimationListener(this, 3), isChecked());
            }
        }
    }

    public void setCustomCrossColor(int i) {
        this.crossColor = i;
    }

    /**
     * Keeps the view flag, which picks the drawable resources, in step with ChipAnimator.animated,
     * which picks the durations.
     */
    public void setQuickFilterAnimationEnabled(boolean z) {
        this.animationEnabled = z;
        ChipAnimator chipAnimator = this.animations;
        if (chipAnimator != null) {
            chipAnimator.animated = z;
        }
    }

    @Override
    public String toString() {
        return getText().toString();
    }

    /**
     * Left empty, so a click does not flip the checked state; only setChecked changes it.
     */
    @Override
    public final void toggle() {
    }

    public ChipView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.metrics = new ChipMetrics(context, 0);
        getContext().getResources().getColor(R.color.maps_color_meli_chip_cross);
    }

    public ChipView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.metrics = new ChipMetrics(context, 0);
        getContext().getResources().getColor(R.color.maps_color_meli_chip_cross);
    }
}
