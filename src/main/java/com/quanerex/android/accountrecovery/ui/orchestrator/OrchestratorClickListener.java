/*
 * Handles a click on an orchestrator screen view: it fails on a null activity, then hands the
 * activity and its view model data model's closeCallback to a.j. The listener keeps no other
 * state.
 */
package com.quanerex.android.accountrecovery.ui.orchestrator;

import android.view.View;

import com.facebook.appevents.suggestedevents.a;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Orchestrator click listener
 * @param activity parent activity
 */
public final class OrchestratorClickListener implements View.OnClickListener {

    public final OrchestratorActivity activity;

    public OrchestratorClickListener(OrchestratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OrchestratorActivity orchestratorActivity = this.activity;
        int i = OrchestratorActivity.DEFAULT_CODE;
        LandingUtils.checkParameterNotNull(orchestratorActivity, "this$0");
        a.j(orchestratorActivity, orchestratorActivity.getViewModel().dataModel.closeCallback);
    }
}
