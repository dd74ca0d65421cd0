/*
 * Binds a form screen under a root RelativeLayout that getRoot returns. Inside a container it
 * holds a title, two drop-down forms, a text field and a tooltip title. Every field is final and
 * set only by the constructor.
 */
package com.quanerex.android.remedies.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.quanerex.android.andesui.dropdown.AndesDropDownForm;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textview.AndesTextView;

public final class DropDownFormBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout container;
    public final AndesTextView title;
    public final AndesDropDownForm firstCombo;
    public final AndesDropDownForm docTypeField;
    public final AndesTextfield inputField;
    public final AndesTextView tooltipTitle;

    /**
     * firstCombo and docTypeField share the type AndesDropDownForm, as do title and tooltipTitle
     * with AndesTextView, so swapping either pair still compiles but binds each field to the
     * other's view.
     */
    public DropDownFormBinding(RelativeLayout relativeLayout, RelativeLayout container, AndesTextView title, AndesDropDownForm firstCombo, AndesDropDownForm docTypeField, AndesTextfield inputField, AndesTextView tooltipTitle) {
        this.rootView = relativeLayout;
        this.container = container;
        this.title = title;
        this.firstCombo = firstCombo;
        this.docTypeField = docTypeField;
        this.inputField = inputField;
        this.tooltipTitle = tooltipTitle;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
