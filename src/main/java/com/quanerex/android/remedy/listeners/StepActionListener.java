/*
 * Callback contract that hands a single StepAction to whoever listens for step actions.
 */
package com.quanerex.android.remedy.listeners;

import com.quanerex.android.remedy.dtos.StepAction;

public interface StepActionListener {

    void onStepAction(final StepAction stepAction);
}
