package com.quanerex.android.registration.core.view.values_list.dialog_list;

/**
 * Passed by the dialog to both adapters; it declares no methods.
 */
public interface ItemSelectionListener
{
}
