package com.quanerex.android.remedy.widgets;

/**
 * Declares no methods; ItemRowClickListener casts it to InputListFormFragment.
 */
public interface BeneficiaryActionListener {
}
