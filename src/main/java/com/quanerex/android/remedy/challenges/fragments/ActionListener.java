/*
 * Callback contract that receives the Action a user selects.
 */
package com.quanerex.android.remedy.challenges.fragments;

import com.quanerex.android.remedy.dtos.Action;

public interface ActionListener {
    void onActionSelected(Action action);
}
