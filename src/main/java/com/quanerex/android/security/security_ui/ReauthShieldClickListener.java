/*
 * Handles clicks on the reauth shield screen, with type choosing the action. 0 starts
 * reauthentication for the presenter's operation id. Any other value passes the activity, its root
 * view, the screenlock_preonboarding label and remote config's hard-logout flag to the activity's
 * customTabsHelper.
 */
package com.quanerex.android.security.security_ui;

import android.view.View;

import androidx.browser.customtabs.h;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanerex.android.security.native_reauth.domain.OperationInformation;

import java.util.Objects;

public final class ReauthShieldClickListener implements View.OnClickListener {
    /**
     * Fixed for each instance; only 0 has its own branch, and every other value takes the default
     * branch.
     */
    public final int type;
    public final ReauthShieldActivity activity;

    public ReauthShieldClickListener(final ReauthShieldActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            // The flow's operation id is used both as the operation and as the tracking value.
            // Tracking is sent before reauth starts with request code 5.
            case 0: {
                final ReauthShieldPresenter flow = this.activity.flow;
                final OperationInformation operationInformation = new OperationInformation(flow.operationId);
                flow.tracker.y(flow.provider, flow.operationId).send();
                flow.reauthProvider.startReauth(flow.activity, operationInformation, 5);
                return;
            }
            default: {
                final ReauthShieldActivity activity = this.activity;
                final h customTabsHelper = activity.customTabsHelper;
                final View rootView = activity.binding.root.getRootView();
                // flow must be set before the click, or requireNonNull throws before remoteConfig
                // is read.
                Objects.requireNonNull(activity.flow);
                customTabsHelper.e(activity, rootView, "screenlock_preonboarding", activity.flow.remoteConfig.isHardLogoutEnabled());
                return;
            }
        }
    }
}
