/*
 * Text input with an optional prefix that is either fixed text before the field or a dropdown of
 * prefix labels beside it. setUpPrefix picks the mode and sets hasDropdownPrefix, which then
 * decides where helper text goes and where getType reads the prefix type from. The placeholder is
 * kept aside and becomes the edit text's hint only on focus or a focus request, and the hint is
 * cleared on focus loss depending on the user input. Errors and the label go to the
 * TextInputLayout, while length limits, masks and input type go to the inner edit text.
 */
package com.quanerex.android.remedy.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.model.f;

import com.google.android.material.textfield.TextInputLayout;
import com.tortadex.driver.R;
import com.quanerex.android.remedy.dtos.Mask;
import com.quanerex.android.remedy.dtos.Prefix;
import com.quanerex.android.remedy.dtos.PrefixItem;

import java.util.ArrayList;

public class RemedyTextField extends FrameLayout implements View.OnFocusChangeListener, RemedyWidgetMarker {
    public final RemedyAutoComplete dropdownAutoComplete;
    public final TextView dropdownLabel;
    public final ConstraintLayout dropdownContainer;
    public final RemedyEditText editText;
    public final TextView fixedPrefix;
    /**
     * True only after a dropdown prefix is set up; a fixed prefix sets it back to false.
     */
    public boolean hasDropdownPrefix;
    public final TextInputLayout inputLayout;
    public final RemedyTextFieldOption options;
    /**
     * Kept only for a dropdown prefix; getType reads its selected item.
     */
    public Prefix prefix;
    /**
     * Stored, not applied: it becomes the hint only when focus arrives or is requested.
     */
    public String placeHolder;
    /**
     * Sub-label used for helper text in dropdown mode; an error hides it.
     */
    public final TextView subLabel;

    public RemedyTextField(Context context) {
        this(context, null, 0);
    }

    /**
     * With a dropdown prefix the helper text goes to a separate sub-label.
     */
    private void setTwoFieldsHelperText(String str) {
        this.subLabel.setVisibility(View.VISIBLE);
        this.subLabel.setText(str);
    }

    public EditText getEditText() {
        return this.editText;
    }

    public String getText() {
        if (f.D(null)) {
            return this.editText.getUserIpunt().trim();
        }
        return "";
    }

    /**
     * With a fixed prefix the type is the prefix view's shown text; with a dropdown it is the
     * selected item's type, or null if no prefix object has been stored.
     */
    public String getType() {
        if (!this.hasDropdownPrefix) {
            return this.fixedPrefix.getText().toString();
        }
        Prefix prefix = this.prefix;
        if (prefix != null) {
            return prefix.getItemSelected().getType();
        }
        return null;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // On gaining focus the placeholder becomes the hint when f.D reports false for it; on
        // losing focus the hint is cleared only when f.D reports true for the user input, so a
        // field with input keeps its hint.
        if (z) {
            if (!f.D(this.placeHolder)) {
                this.editText.setHint(this.placeHolder);
                return;
            }
            return;
        }
        RemedyEditText remedyEditText = this.editText;
        if (f.D(remedyEditText.getUserIpunt())) {
            remedyEditText.setHint("");
        }
    }

    @Override // android.view.View
    public final boolean requestFocus(int i, Rect rect) {
        // The hint is set before focus is granted so it shows at once on programmatic focus too.
        if (!f.D(this.placeHolder)) {
            this.editText.setHint(this.placeHolder);
        }
        return super.requestFocus(i, rect);
    }

    public void setAccesoryListener(AccessoryListener accessoryListener) {
        this.options.setListener(accessoryListener);
    }

    public void setCursorPosition(int i) {
        getEditText().setSelection(i);
    }

    public void setError(String str) {
        // An error hides the sub-label with INVISIBLE, keeping its space; clearing the error
        // leaves the sub-label's visibility as it is and errorEnabled stays true.
        if (!f.D(str)) {
            this.inputLayout.setErrorEnabled(true);
            this.inputLayout.setError(str);
            this.subLabel.setVisibility(View.INVISIBLE);
            return;
        }
        this.inputLayout.setError(null);
    }

    public void setHelperText(String str) {
        if (str == null) {
            return;
        }
        // Helper text goes to the sub-label in dropdown mode and to the layout's helper line
        // otherwise; null leaves the current text untouched.
        if (this.hasDropdownPrefix) {
            setTwoFieldsHelperText(str);
        } else {
            this.inputLayout.setHelperText(str);
        }
    }

    public void setInputType(int i) {
        this.editText.setInputType(i);
    }

    public void setLabel(String str) {
        this.inputLayout.setHint(str);
    }

    public void setMask(Mask mask) {
        this.editText.setMask(mask);
    }

    public void setMaxCharacters(int i) {
        // setFilters replaces every filter on the edit text, so any filter set before is dropped;
        // zero or a negative count leaves the filters alone.
        if (i > 0) {
            this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i)});
        }
    }

    public void setPlaceHolder(String str) {
        // Null is stored as an empty string, so placeHolder is never null after this call.
        if (str == null) {
            str = "";
        }
        this.placeHolder = str;
    }

    public void setText(CharSequence charSequence) {
        String charSequence2 = charSequence.toString();
        EditText editText = getEditText();
        editText.setText(charSequence2);
    }

    /**
     * Null hides both prefix views and resets the left padding to the edit text's
     * prefixWidth.
     */
    public void setUpPrefix(Prefix prefix) {
        if (prefix == null) {
            this.fixedPrefix.setVisibility(View.GONE);
            this.dropdownContainer.setVisibility(View.GONE);
            RemedyEditText remedyEditText = this.editText;
            remedyEditText.setPadding((int) remedyEditText.prefixWidth, remedyEditText.getPaddingTop(), remedyEditText.getPaddingRight(), remedyEditText.getPaddingBottom());
        } else {
            // The dropdown branch keeps the prefix, lists the item labels in order, and shows the
            // prefix's value or, when that is null, the first label.
            if ("dropdown".equalsIgnoreCase(prefix.getViewType())) {
                this.dropdownContainer.setVisibility(View.VISIBLE);
                this.dropdownLabel.setText(prefix.getTitle());
                this.hasDropdownPrefix = true;
                this.prefix = prefix;
                ArrayList arrayList = new ArrayList();
                for (PrefixItem prefixItem : prefix.getPrefixItemList()) {
                    arrayList.add(prefixItem.getLabel());
                }
                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, arrayList);
                this.dropdownAutoComplete.setAdapter(arrayAdapter);
                if (prefix.getValue() == null) {
                    this.dropdownAutoComplete.setText((CharSequence) arrayList.get(0));
                } else {
                    this.dropdownAutoComplete.setText(prefix.getValue());
                }
                this.dropdownAutoComplete.setCursorVisible(false);
            }
            // The two type checks are independent: a fixed type with an empty item list, or any
            // other type, changes neither view, and a fixed prefix pads the edit text by its first
            // label.
            if ("fixed".equalsIgnoreCase(prefix.getViewType()) && !prefix.getPrefixItemList().isEmpty()) {
                this.hasDropdownPrefix = false;
                this.fixedPrefix.setVisibility(View.VISIBLE);
                this.fixedPrefix.setText(prefix.getPrefixItemList().get(0).getLabel());
                this.editText.setPrefixPadding(prefix.getPrefixItemList().get(0).getLabel());
            }
        }
    }

    /**
     * Looks up each child view of the inflated layout, makes this view both the edit text's focus
     * listener and the dropdown's listener, and turns on hint animation and error display.
     */
    public RemedyTextField(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        View.inflate(getContext(), R.layout.remedy_component_text_field_with_prefix, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.inputLayout = (TextInputLayout) findViewById(R.id.remedy_component_text_field_input_layout);
        RemedyEditText remedyEditText = (RemedyEditText) findViewById(R.id.remedy_component_text_field_edit_text);
        this.editText = remedyEditText;
        remedyEditText.setOnFocusChangeListener(this);
        remedyEditText.getBackground();
        this.options = (RemedyTextFieldOption) findViewById(R.id.remedy_component_text_field_input_options);
        this.fixedPrefix = (TextView) findViewById(R.id.remedy_component_text_field_fixed_prefix);
        this.dropdownLabel = (TextView) findViewById(R.id.dropdownLabel);
        this.subLabel = (TextView) findViewById(R.id.subLabel);
        this.dropdownContainer = (ConstraintLayout) findViewById(R.id.dropdownContainer);
        RemedyAutoComplete remedyAutoComplete = (RemedyAutoComplete) findViewById(R.id.dropdown);
        this.dropdownAutoComplete = remedyAutoComplete;
        remedyAutoComplete.setListener(this);
        this.inputLayout.setHintAnimationEnabled(true);
        this.inputLayout.setErrorEnabled(true);
    }
}
