/*
 * Handles clicks on the congrats screen by the id fixed at construction. Id 0 passes the view
 * model's help deeplink to a.j. Any other id leaves the screen through leaveScreen, handing it the
 * activity's ui container and a CongratsActivity$goHome$1 callback built around the activity.
 */
package com.quanerex.android.accountrecovery.ui.internal.congrats.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanerex.android.accountrecovery.databinding.SimpleActivityBinding;

/** Handles the clicks of the congrats screen; the click id selects the action. */
public final class CongratsClickListener implements View.OnClickListener {

    public final CongratsActivity activity;
    public final int clickId;

    public CongratsClickListener(CongratsActivity congratsActivity, int clickId) {
        this.clickId = clickId;
        this.activity = congratsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CongratsActivity congratsActivity = this.activity;
        switch (this.clickId) {
            case 0:
                com.facebook.appevents.suggestedevents.a.j(congratsActivity, congratsActivity.getViewModel().dataModel.helpDeeplink);
                return;
            default: {
                // getViewBinding must return a SimpleActivityBinding here, or this cast throws
                // ClassCastException.
                ConstraintLayout uiContainer = ((SimpleActivityBinding) congratsActivity.getViewBinding()).uiContainer;
                congratsActivity.leaveScreen(uiContainer, new CongratsActivity$goHome$1(congratsActivity));
                return;
            }
        }
    }
}
