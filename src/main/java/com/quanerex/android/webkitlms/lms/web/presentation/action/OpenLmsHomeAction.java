/*
 * Logs the session out, then opens a fixed app URI through a navigator that is read from the
 * shared dependencies once, when the action is built.
 */
package com.quanerex.android.webkitlms.lms.web.presentation.action;

import android.app.Activity;

import com.quanerex.android.webkitlms.lms.web.di.LmsNavigator;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.webkitlms.lms.web.di.LmsWebDependencies;

public final class OpenLmsHomeAction implements ActivityAction {
    public final LmsNavigator launcher;

    public OpenLmsHomeAction() {
        this.launcher = LmsWebDependencies.navigator;
    }

    @Override // com.quanerex.android.webkitlms.lms.web.presentation.action.ActivityAction
    public boolean perform(Activity activity) {
        SessionManager2.logout();
        LmsNavigator navigator = this.launcher;
        // A null navigator skips navigation, but logout has already run and true is still
        // returned.
        if (navigator != null) {
            navigator.open("lms://app/", activity);
        }
        return true;
    }
}
