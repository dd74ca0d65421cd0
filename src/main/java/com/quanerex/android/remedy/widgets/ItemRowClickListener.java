/*
 * Click listener for a row's action button that reports the row position and one of the row's
 * input actions to a BeneficiaryActionListener, with actionIndex choosing which action.
 */
package com.quanerex.android.remedy.widgets;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.Action;
import com.quanerex.android.remedy.dtos.FilteredItemRow;

public final class ItemRowClickListener implements View.OnClickListener {

    /**
     * Only 0 is special: 0 selects input action 0 and every other value, for example 2, selects
     * input action 1, so the row needs at least two input actions for such listeners.
     */
    public final int actionIndex;

    public final BeneficiaryActionListener listener;
    /**
     * Row position, passed to the listener unchanged.
     */
    public final int position;
    public final FilteredItemRow filteredItemRow;

    public ItemRowClickListener(BeneficiaryActionListener beneficiaryActionListener, int i, FilteredItemRow filteredItemRow, int i2) {
        this.actionIndex = i2;
        this.listener = beneficiaryActionListener;
        this.position = i;
        this.filteredItemRow = filteredItemRow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionIndex) {
            case 0:
                BeneficiaryActionListener beneficiaryActionListener = this.listener;
                int i = this.position;
                FilteredItemRow filteredItemRow = this.filteredItemRow;
                int i2 = BeneficiaryItemView.initialState;
                // The not-null checks run on each click, before the action is read from the row.
                LandingUtils.checkParameterNotNull(beneficiaryActionListener, "$listener");
                LandingUtils.checkParameterNotNull(filteredItemRow, "$filteredItemRow");
                beneficiaryActionListener.onRowActionClicked(i, filteredItemRow.getInputAction().get(0));
                return;
            default:
                BeneficiaryActionListener beneficiaryActionListener2 = this.listener;
                int i3 = this.position;
                FilteredItemRow filteredItemRow2 = this.filteredItemRow;
                int i4 = BeneficiaryItemView.initialState;
                LandingUtils.checkParameterNotNull(beneficiaryActionListener2, "$listener");
                LandingUtils.checkParameterNotNull(filteredItemRow2, "$filteredItemRow");
                beneficiaryActionListener2.onRowActionClicked(i3, filteredItemRow2.getInputAction().get(1));
                return;
        }
    }
}
