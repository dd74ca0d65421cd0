/*
 * Callback that receives a Linkable when an action is selected or dismissed.
 */
package com.quanerex.android.remedy.interfaces;

import com.quanerex.android.remedy.core.utils.Linkable;

public interface ActionCallback {
    void onActionSelected(Linkable linkable);

    void onActionDismissed(Linkable linkable);
}
