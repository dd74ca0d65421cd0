package com.quanerex.android.login.loading;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.work.impl.model.f;

/**
 * Class that allows the background to be dimmed and displayed when a change is made in the state.
 */
public final class FadeAnimationCallback extends LoadingSheetPart {

    @Override
    public final void R(View view) {
        super.R(view);
        if (view != null) {
            f.J(view, true);
            // Brings the view back to full opacity over 300 ms, undoing the 0.3 dim applied in s.
            view.animate().alpha(1f).setDuration(300).start();
        }
    }

    @Override
    public final void s(View view, boolean z) {
        super.s(view, z);
        if (view != null) {
            // The view is dimmed to 0.3 alpha rather than hidden.
            ViewPropertyAnimator withEndAction = view.animate().alpha(0.3f);
            // When z is false no duration is set here, so the animator uses its own duration.
            if (z) {
                withEndAction.setDuration(300);
            }
            withEndAction.start();
        }
    }
}
