/*
 * Runs one of two end-of-animation actions chosen by kind. Kind 0 treats owner as a View, sets its
 * visibility to target, then invokes onEnd as a no-argument function. Any other kind treats owner
 * as a ScrollessWalkthroughController: it clears its animated view, tells the walkthrough view the
 * step animation ended, and shows step target + 1 with onEnd as the coachmark. The casts rely on
 * owner and onEnd having the runtime types that kind implies.
 */
package com.quanerex.android.addresses.core.presentation.widgets.extensions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.quanerex.android.andesui.coachmark.model.AndesScrollessWalkthroughCoachmark;
import com.quanerex.android.andesui.coachmark.view.walkthroughscrolless.ScrollessWalkthroughController;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;
    public final int target;
    public final Object onEnd;

    /**
     * Argument order differs from field order, with kind last. If kind does not match the types of
     * owner and onEnd, the mismatch surfaces as a ClassCastException only when the animation ends.
     */
    public AnimatorEndListener(Object owner, int target, Object onEnd, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.onEnd = onEnd;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // apply the target visibility, then notify
                LandingUtils.checkParameterNotNull(animator, "animation");
                ((View) this.owner).setVisibility(this.target);
                ((Function0) this.onEnd).invoke();
                return;
            default:
                // move the walkthrough on to the step after the current one
                LandingUtils.checkParameterNotNull(animator, "animation");
                super.onAnimationEnd(animator);
                ((ScrollessWalkthroughController) this.owner).animatedView.clearAnimation();
                ((ScrollessWalkthroughController) this.owner).walkthroughView.onStepAnimationEnd();
                ((ScrollessWalkthroughController) this.owner).showStep(this.target + 1, (AndesScrollessWalkthroughCoachmark) this.onEnd);
                return;
        }
    }
}
