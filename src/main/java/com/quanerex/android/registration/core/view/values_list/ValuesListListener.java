/*
 * Selection callback: one method for a top-level Value, another for a Subvalue together with its
 * parent Value.
 */
package com.quanerex.android.registration.core.view.values_list;

import com.quanerex.android.registration.core.model.Subvalue;
import com.quanerex.android.registration.core.model.Value;

public interface ValuesListListener {

    void onValueSelected(Value value);

    void onSubvalueSelected(Value parent, Subvalue child);
}
