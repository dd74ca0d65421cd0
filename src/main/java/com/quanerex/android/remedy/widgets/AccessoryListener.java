/*
 * Callback for clearing a field and for reporting a new checked state.
 */
package com.quanerex.android.remedy.widgets;

public interface AccessoryListener {
    void onClear();

    void onSelectionChanged(boolean z);
}
