/*
 * Holds a row whose item view is itself a Dropdown, cast in the constructor so binders reach it
 * directly.
 */
package com.quanerex.android.remedy.holders;

import android.view.View;

import com.quanerex.android.remedy.core.holders.RemedyViewHolder;
import com.quanerex.android.remedy.widgets.Dropdown;

public final class DropdownHolder extends RemedyViewHolder {
    public final Dropdown dropdown;

    public DropdownHolder(View view) {
        super(view);
        this.dropdown = (Dropdown) view;
    }
}
