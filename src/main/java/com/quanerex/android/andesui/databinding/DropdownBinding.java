/*
 * Keeps the views of a dropdown row: an icon, an AndesDropdownStandalone, an EditText, a second
 * ImageView, a plain View and a ConstraintLayout, plus the root that getRoot returns.
 */
package com.quanerex.android.andesui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quanerex.android.andesui.dropdown.AndesDropdownStandalone;

public final class DropdownBinding implements ViewBinding {
    public final View root;
    public final ImageView icon;
    public final AndesDropdownStandalone dropdown;
    public final EditText input;
    public final ImageView clearIcon;
    public final View divider;
    public final ConstraintLayout container;

    /**
     * The arguments are stored in order under new names: textInputLayout becomes dropdown,
     * editTextRight becomes clearIcon and constraintTop becomes divider, which matters when
     * matching call sites.
     */
    public DropdownBinding(View rootView, ImageView leftIcon, AndesDropdownStandalone textInputLayout, EditText editText, ImageView editTextRight, View constraintTop, ConstraintLayout constraintLayout) {
        this.root = rootView;
        this.icon = leftIcon;
        this.dropdown = textInputLayout;
        this.input = editText;
        this.clearIcon = editTextRight;
        this.divider = constraintTop;
        this.container = constraintLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
