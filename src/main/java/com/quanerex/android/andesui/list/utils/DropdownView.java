package com.quanerex.android.andesui.list.utils;

/** A view whose list of options a dropdown delegate hears about. */
public interface DropdownView {
}
