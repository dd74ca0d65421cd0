/*
 * Contract for one step run against an activity, returning a boolean result.
 */
package com.quanerex.android.webkitlms.lms.web.presentation.action;

import android.app.Activity;

public interface ActivityAction {
    boolean perform(Activity activity);
}
