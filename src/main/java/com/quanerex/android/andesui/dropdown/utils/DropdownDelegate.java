package com.quanerex.android.andesui.dropdown.utils;

import com.quanerex.android.andesui.list.utils.DropdownView;

/** Told which option (its position in the list) the user picked. */
public interface DropdownDelegate {
    void onItemSelected(DropdownView andesDropDown, int position);
}
