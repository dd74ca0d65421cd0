/*
 * Event for opening the values as a fullscreen list. It adds nothing to the base event's values,
 * listener and title, unlike the dialog variant with preselected ids.
 */
package com.quanerex.android.registration.core.view.values_list.fullscreen_list;

import com.quanerex.android.registration.core.model.Value;
import com.quanerex.android.registration.core.view.values_list.ShowValuesListEvent2;
import com.quanerex.android.registration.core.view.values_list.ValuesListListener;

import java.util.List;

public final class ShowValuesListEvent extends ShowValuesListEvent2
{
    public ShowValuesListEvent(final List<Value> values, final ValuesListListener listener,
                               final String title)
    {
        super(values, listener, title);
    }
}
