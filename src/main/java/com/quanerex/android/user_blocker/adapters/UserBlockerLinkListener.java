package com.quanerex.android.user_blocker.adapters;

import com.quanerex.android.remedy.interfaces.ActionCallback;

/**
 * Receives the shield's link rows (ActionViewHolder) as selected or dismissed actions.
 */
public interface UserBlockerLinkListener extends ActionCallback {
}
