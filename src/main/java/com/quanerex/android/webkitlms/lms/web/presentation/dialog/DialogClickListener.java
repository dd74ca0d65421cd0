/*
 * Click handler for dialog buttons whose mode picks the reaction: mode 2 recreates the stored
 * activity, while every other mode looks up the quit-dialog cancel action in the shared registry
 * and runs it on that activity.
 */
package com.quanerex.android.webkitlms.lms.web.presentation.dialog;

import android.app.Activity;
import android.view.View;

import com.quanerex.android.webkitlms.lms.web.di.LmsWebDependencies;
import com.quanerex.android.webkitlms.lms.web.presentation.LibAction;
import com.quanerex.android.webkitlms.lms.web.presentation.action.ActivityAction;

public final class DialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int mode;

    /**
     * The dialogs pass 0, 1 and 3 for their cancel buttons and 2 for the full-screen button; any
     * unknown mode takes the default branch and behaves like 0, 1 and 3.
     */
    public DialogClickListener(Activity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Activity activity = this.activity;
        switch (i) {
            case 0: {
                ActivityAction activityAction = (ActivityAction) LmsWebDependencies.registry.get(LibAction.QUIT_DIALOG_CANCELL);
                // If nothing is registered under that key, the click does nothing; the boolean the
                // action returns is ignored.
                if (activityAction != null) {
                    activityAction.perform(activity);
                }
                return;
            }
            case 1: {
                ActivityAction activityAction = (ActivityAction) LmsWebDependencies.registry.get(LibAction.QUIT_DIALOG_CANCELL);
                if (activityAction != null) {
                    activityAction.perform(activity);
                }
                return;
            }
            case 2:
                activity.recreate();
                return;
            default: {
                ActivityAction activityAction = (ActivityAction) LmsWebDependencies.registry.get(LibAction.QUIT_DIALOG_CANCELL);
                if (activityAction != null) {
                    activityAction.perform(activity);
                }
                return;
            }
        }
    }
}
