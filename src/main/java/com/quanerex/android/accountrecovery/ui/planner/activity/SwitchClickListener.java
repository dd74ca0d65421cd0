/*
 * Handles clicks on the challenge planner screen, with one listener class serving several views
 * and the id fixed at construction picking the branch. Id 0 passes the activity and its view
 * model's close callback to j. Every other id asks the activity to update the challenge.
 */
package com.quanerex.android.accountrecovery.ui.planner.activity;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Click listener for the challenge planner screen; the id selects the action.
 */
public final class SwitchClickListener implements View.OnClickListener {
  public final int id;

  public final ChallengePlannerActivity activity;

  public SwitchClickListener(ChallengePlannerActivity activity, int id) {
    this.id = id;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Id 1 and any unlisted id behave alike by calling updateChallenge; only 0 differs.
    switch (id) {
      case 0:
        ChallengePlannerActivity activity = this.activity;

        int initialFlags = ChallengePlannerActivity.INITIAL_FLAGS;

        LandingUtils.checkParameterNotNull(activity, "this$0");

        com.facebook.appevents.suggestedevents.a.j(activity, activity.getViewModel().dataModel.closeCallback);
        return;
      case 1:
        activity = this.activity;

        initialFlags = ChallengePlannerActivity.INITIAL_FLAGS;

        LandingUtils.checkParameterNotNull(activity, "this$0");

        activity.updateChallenge();
        return;
      default:
        activity = this.activity;

        initialFlags = ChallengePlannerActivity.INITIAL_FLAGS;

        LandingUtils.checkParameterNotNull(activity, "this$0");

        activity.updateChallenge();
    }
  }
}
