/*
 * Holds a BeneficiaryItemView row together with the listener for its actions. The constructor
 * passes the listener through LandingUtils.checkParameterNotNull before storing it.
 */
package com.quanerex.android.remedy.holders;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.widgets.BeneficiaryActionListener;
import com.quanerex.android.remedy.widgets.BeneficiaryItemView;

public final class BeneficiaryItemHolder extends RecyclerView.ViewHolder {
    public final BeneficiaryActionListener listener;

    public BeneficiaryItemHolder(BeneficiaryItemView beneficiaryItemView, BeneficiaryActionListener beneficiaryActionListener) {
        super(beneficiaryItemView);
        LandingUtils.checkParameterNotNull(beneficiaryActionListener, "listener");
        this.listener = beneficiaryActionListener;
    }
}
