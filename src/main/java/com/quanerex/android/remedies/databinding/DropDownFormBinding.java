package com.quanerex.android.remedies.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.quanerex.android.andesui.dropdown.AndesDropDownForm;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textview.AndesTextView;

/**
 * View binding for a form with a title, two drop-downs, one text field and a helper text.
 */
public final class DropDownFormBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootView;
    public final RelativeLayout container;
    public final AndesTextView titleText;
    public final AndesDropDownForm firstDropDown;
    public final AndesDropDownForm secondDropDown;
    public final AndesTextfield inputField;
    public final AndesTextView helperText;

    /**
     * Fields are assigned in parameter order. The two drop-downs share a type, so swapping the
     * first and second arguments still compiles but binds them backwards.
     */
    public DropDownFormBinding(RelativeLayout relativeLayout, RelativeLayout container, AndesTextView titleText, AndesDropDownForm firstDropDown, AndesDropDownForm secondDropDown, AndesTextfield inputField, AndesTextView helperText) {
        this.rootView = relativeLayout;
        this.container = container;
        this.titleText = titleText;
        this.firstDropDown = firstDropDown;
        this.secondDropDown = secondDropDown;
        this.inputField = inputField;
        this.helperText = helperText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
