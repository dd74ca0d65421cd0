/*
 * Ends the given activity by calling finish on it, then always reports true to the caller.
 */
package com.quanerex.android.webkitlms.lms.web.presentation.action;

import android.app.Activity;

public final class FinishActivityAction implements ActivityAction {
    @Override // com.quanerex.android.webkitlms.lms.web.presentation.action.ActivityAction
    public boolean perform(Activity activity) {
        activity.finish();
        return true;
    }
}
