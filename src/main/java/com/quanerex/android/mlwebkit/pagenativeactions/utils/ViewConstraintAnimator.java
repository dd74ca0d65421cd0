/*
 * Animates a view onto new constraints inside its ConstraintLayout parent, and routes a visibility
 * code to one of two callbacks. applyConstraintTransition copies the parent's current constraints
 * and clears one anchor of the target. It then connects a new anchor as the
 * TranslationConstraintsConfig describes. Last, it applies the copy under a delayed
 * AutoTransition, so the change animates over the given duration. It returns without doing
 * anything when the view is null or its parent is not a ConstraintLayout.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.utils;

import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.quanerex.android.mlwebkit.pagenativeactions.model.TranslationConstraintsConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewConstraintAnimator {
    public final void applyConstraintTransition(View targetView, int sideEnd, TranslationConstraintsConfig translationConstraints, long duration) {
        ViewParent parentView;
        ViewParent localViewParent = null;
        if (targetView != null) {
            parentView = targetView.getParent();
        } else {
            parentView = null;
        }
        // A parent of any other type is dropped here, so a view outside a ConstraintLayout is left
        // untouched.
        if (!(parentView instanceof ConstraintLayout)) {
            parentView = null;
        }
        if (parentView != null) {
            localViewParent = parentView;
        } else {
            return;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) localViewParent;
        // The edits are made on copies of the layout's constraints, and the layout itself changes
        // only when applyTo runs.
        ConstraintSet constraintSetClone = new ConstraintSet();
        constraintSetClone.clone(constraintLayout);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintSetClone);
        // The configured anchor is cleared first, so the old constraint does not compete with the
        // new one.
        constraintSet.clear(targetView.getId(), translationConstraints.clearConstraint);
        // ConstraintSet.connect takes a start view id, start side, end view id and end side, so
        // sideEnd is used here as the id of the view being anchored to.
        constraintSet.connect(targetView.getId(), translationConstraints.connectFrom, sideEnd, translationConstraints.connectTo);
        Transition transition = new AutoTransition();
        transition.setDuration(duration);
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        // This must run before applyTo. The transition records the current positions now and
        // animates to the constraints set on the next line.
        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        constraintSet.applyTo(constraintLayout);
    }

    /**
     * The values 0, 4 and 8 are View.VISIBLE, INVISIBLE and GONE. VISIBLE runs onVisible and GONE
     * runs onGone. INVISIBLE, or any other value, runs neither callback.
     */
    public final void dispatchByVisibility(int visibility, Function0<Unit> onVisible, Function0<Unit> onGone) {
        switch (visibility) {
            case 0:
                onVisible.invoke();
                break;
            case 4:
                break;
            case 8:
                onGone.invoke();
                break;
        }
    }
}
