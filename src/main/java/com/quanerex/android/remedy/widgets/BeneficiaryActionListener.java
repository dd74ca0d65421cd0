package com.quanerex.android.remedy.widgets;

import com.quanerex.android.remedy.dtos.Action;

/**
 * Told when one of a row's input actions is tapped (InputListFormFragment is the one listener).
 */
public interface BeneficiaryActionListener {
    void onRowActionClicked(int position, Action action);
}
