/*
 * Carries the data for opening the list as a dialog. It holds the base event's values, listener
 * and title, plus the ids of the value and subvalue to show as already chosen.
 */
package com.quanerex.android.registration.core.view.values_list.dialog_list;

import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.view.values_list.ShowValuesListEvent2;
import com.quanerex.android.registration.core.view.values_list.ValuesListListener;

import java.util.List;

public final class ShowValuesDialogEvent extends ShowValuesListEvent2
{
    public String selectedValueId;
    public String selectedSubvalueId;

    public ShowValuesDialogEvent(final List<Value> values, final ValuesListListener listener,
                                 final String title, final String selectedValueId, final String selectedSubvalueId)
    {
        super(values, listener, title);

        this.selectedValueId = selectedValueId;
        this.selectedSubvalueId = selectedSubvalueId;
    }
}
