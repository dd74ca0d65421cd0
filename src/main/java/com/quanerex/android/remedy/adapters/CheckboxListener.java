/*
 * Single-method callback that takes the Checkbox item that changed.
 */
package com.quanerex.android.remedy.adapters;

import com.quanerex.android.remedy.dtos.Checkbox;

public interface CheckboxListener {
    void onCheckboxChanged(Checkbox checkbox);
}
