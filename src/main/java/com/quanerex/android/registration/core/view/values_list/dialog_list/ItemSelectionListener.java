package com.quanerex.android.registration.core.view.values_list.dialog_list;

import com.quanerex.android.registration.core.model.Subvalue;
import com.quanerex.android.registration.core.model.Value;

/**
 * Passed by the dialog to both adapters: a tapped row's value or subvalue.
 */
public interface ItemSelectionListener
{
    void onValueClicked(Value value);

    void onSubvalueClicked(Subvalue subvalue);
}
