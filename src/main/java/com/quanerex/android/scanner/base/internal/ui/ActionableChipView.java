/*
 * Chip view showing an animated text label over a resizable background, next to a torch button.
 * Text changes go through setChipText. Clearing slides the label down and then shrinks the
 * background to zero; setting text on an empty chip grows the background and then slides the label
 * up; replacing text slides the old label out before showText brings in the new one. The torch is
 * shown or hidden with a circular reveal, and clicks on either part are forwarded to the
 * ActionableListener through ChipClickListener.
 */
package com.quanerex.android.scanner.base.internal.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.animation.AnimatorListenerAdapter;

import com.tortadex.driver.R;

public final class ActionableChipView extends ConstraintLayout {

    /**
     * Length that counts as empty, for both the incoming text and the current text.
     */
    public static final int DEFAULT_VALUE = 0;

    public ActionableListener listener;

    public ImageView torch;

    public View chipBackground;

    public TextView chipView;

    /**
     * True only while a hide reveal is running. ChipClickListener ignores torch taps while it is
     * set.
     */
    public boolean torchAnimating;

    public ActionableChipView(final Context context) {
        super(context);
        inflateViews(context);
    }

    public ActionableChipView(final Context context,
                              final AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public ActionableChipView(final Context context,
                              final AttributeSet attrs,
                              final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
    }

    private void setTextWithAnimation(final CharSequence charSequence) {
        // Null and zero-length text are treated alike, as a request to clear.
        final boolean clearText = charSequence == null || charSequence.length() == DEFAULT_VALUE;
        final boolean currentlyEmpty = chipView.getText().length() == DEFAULT_VALUE;

        // Clearing an already empty chip needs no animation.
        if (clearText && currentlyEmpty) {
            return;
        }

        // Creating animations
        if (clearText) {
            // Clear path: the label slides down by its own height, then the background collapses
            // from the label's measured width to 0. The text is emptied only after both steps
            // finish, so it stays visible while it slides.
            final Animator slide = createSlideAnimator(chipView, 0.0f, chipView.getHeight());
            final Animator backgroundSize = createWidthAnimator(chipBackground,
                    chipView.getMeasuredWidth(), 0);

            final AnimatorSet animatorSet = new AnimatorSet();
            // Sequential play keeps the background full width until the label has left.
            animatorSet.playSequentially(slide, backgroundSize);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    chipView.setText("");
                }
            });
            animatorSet.start();
        } else if (currentlyEmpty) {
            // The chip is empty, so there is nothing to slide out and the new text animates in
            // directly.
            showText(charSequence);
        } else {
            // Replace path: the old label slides out first. showText runs from the end listener,
            // so the new text is measured and shown only after the old one has gone.
            final Animator slide = createSlideAnimator(chipView, 0.0f, chipView.getHeight());
            slide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    showText(charSequence);
                }
            });

            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(slide);
            animatorSet.start();
        }
    }

    public final void showText(final CharSequence charSequence) {
        // Width of the label before the new text is set, used as the background's starting width.
        // For example, going from a 120 px label to a 200 px one animates the background from 120
        // to 200.
        final int viewWidth = chipView.getMeasuredWidth();

        // Creating text animations
        chipView.setVisibility(INVISIBLE);
        // The label was hidden just above and stays hidden until ChipAnimatorListener mode 0 makes
        // it visible as the slide-in starts.
        chipView.setText(charSequence);
        // Measuring without constraints yields the new text's natural width, which becomes the
        // background's target width.
        chipView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        final int newWidth = chipView.getMeasuredWidth();

        // The label starts one label-height below its place and slides up to rest at 0.
        final Animator slide = createSlideAnimator(chipView, chipView.getHeight(), 0.0f);
        slide.addListener(new ChipAnimatorListener(this, slide, 0));

        final Animator backgroundSize = createWidthAnimator(chipBackground, viewWidth, newWidth);
        // Mode 1 makes the background visible as soon as the resize starts.
        backgroundSize.addListener(new ChipAnimatorListener(this, backgroundSize, 1));

        final AnimatorSet animatorSet = new AnimatorSet();
        // The background resizes first, so the label has room before it slides in.
        animatorSet.playSequentially(backgroundSize, slide);
        animatorSet.start();
    }

    public final Animator createWidthAnimator(final View targetView,
                                              final int fromWidth, final int toWidth) {
        // No duration is set here, so the width change uses the animator default (300 ms), unlike
        // the 250 ms slide.
        final ValueAnimator animator = ValueAnimator.ofInt(fromWidth, toWidth);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            // Each frame writes the width into the target's existing layout params and requests a
            // new layout, so the target must already have layout params.
            targetView.getLayoutParams().width = (Integer) animation.getAnimatedValue();
            targetView.requestLayout();
        });
        return animator;
    }

    public final Animator createSlideAnimator(final View targetView,
                                              final float from, final float to) {
        final Animator animator = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y,
                from, to);

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // All slides last 250 ms.
        animator.setDuration(250L);

        return animator;
    }

    public final void inflateViews(final Context context) {
        // Inflating with this view as the root attaches the layout's children to it, so the
        // lookups below find them.
        final View root = LayoutInflater.from(context).inflate(R.layout.ml_scanner_actionable_chip_layout, this);
        chipBackground = root.findViewById(R.id.chipBackground);
        chipView = root.findViewById(R.id.chipView);
        torch = root.findViewById(R.id.torch);

        // Index 0 routes taps to onChipClicked and index 1 routes them to onTorchToggled.
        chipView.setOnClickListener(new ChipClickListener(this, 0));
        torch.setOnClickListener(new ChipClickListener(this, 1));
    }

    public void setChipText(final CharSequence charSequence) {
        if (chipView == null) {
            return;
        }
        setTextWithAnimation(charSequence);
    }

    public void setActionableListener(final ActionableListener listener) {
        this.listener = listener;
    }

    public void setTorchVisibility(final boolean visible) {
        if (torch == null) {
            return;
        }

        // Nothing to do when the torch is already visible for a show, or already invisible for a
        // hide. GONE matches neither, so it goes on to the switch below.
        if ((visible ? View.VISIBLE == torch.getVisibility()
                : View.INVISIBLE == torch.getVisibility())) {
            // Already in the desired state
            return;
        }

        // A circular reveal needs an attached view, so a detached torch is switched directly
        // without animation.
        if (torch == null || !torch.isAttachedToWindow()) {
            if (torch != null) {
                torch.setVisibility(visible ? VISIBLE : View.INVISIBLE);
            }

            return;
        }

        // The reveal is centred on the torch, with a radius running between 0 and half its larger
        // side. For example, a 48x40 torch grows from 0 to 24 when shown and shrinks from 24 to 0
        // when hidden.
        final Animator animator = ViewAnimationUtils.createCircularReveal(torch,
                torch.getMeasuredWidth() / 2, torch.getMeasuredHeight() / 2,
                visible ? 0 : (Math.max(torch.getWidth(), torch.getHeight()) / 2),
                visible ? (Math.max(torch.getWidth(), torch.getHeight()) / 2) : 0);

        // A request that arrives while a hide is running is dropped, and the animator just built
        // is then never started.
        if (!torchAnimating) {
            // Set only for hides. During a show, torch clicks stay enabled and a further request
            // is not blocked.
            torchAnimating = !visible;
            animator.setDuration(1000L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    if (!visible) {
                        // The torch is hidden only at the end of the shrink, because hiding it
                        // earlier would make the whole reveal invisible.
                        torch.setVisibility(INVISIBLE);
                    }
                    torchAnimating = false;
                }
            });
            if (visible) {
                // The torch is made visible before the reveal starts so that the growing circle is
                // drawn.
                torch.setVisibility(VISIBLE);
            }
            animator.start();
        }
    }

    public void setChipContentDescription(final String text) {
        chipView.setContentDescription(text);
    }

    public void setTorchSelected(final boolean selected) {
        torch.setSelected(selected);
    }
}
