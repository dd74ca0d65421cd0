/*
 * Normalizes a decimal amount field after each edit. It rewrites a leading dot or zero, strips
 * every decimal separator, passes that text and the separator to c.r, and writes the result back
 * into the Editable. While it edits, it detaches itself so its own changes don't call it again,
 * and it clears the field's error after every change.
 */
package com.quanerex.android.remedy.validators.kyc.format;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.google.android.play.core.appupdate.c;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.widgets.KycTextField;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class KycDecimalWatcher implements TextWatcher {
    public AndesTextfield textField;
    public String decimalSeparator;
    public final KycTextField kycField;

    public KycDecimalWatcher(AndesTextfield editText, String separator, KycTextField kycField) {
        LandingUtils.checkParameterNotNull(editText, "editText");
        this.textField = editText;
        this.decimalSeparator = separator;
        this.kycField = kycField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        LandingUtils.checkParameterNotNull(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LandingUtils.checkParameterNotNull(s, "s");
    }

    @Override
    public void afterTextChanged(Editable s) {
        LandingUtils.checkParameterNotNull(s, "s");
        try {
            // Detaching first stops the setText and append calls below from re-entering
            // afterTextChanged.
            this.textField.setTextWatcher(null);
            String previousValue = String.valueOf(this.textField.getText());
            if (!LandingUtils.equalsNullSafe(previousValue, "")) {
                if (StringsKt.startsWith(previousValue, ".", false)) {
                    this.textField.setText("0.");
                }
                // Text such as "05" is cleared, while "0.5" is kept.
                if (StringsKt.startsWith(previousValue, "0", false) && !StringsKt.startsWith(previousValue, "0.", false)) {
                    this.textField.setText("");
                }
                String separator = this.decimalSeparator;
                // A "." separator is escaped because the raw value is a regex wildcard. Any other
                // separator is used as a regex as it stands.
                String regex = StringsKt.equals(separator, ".", true) ? "\\." : separator;
                // The field is read again here, so this sees any text set by the two branches
                // above.
                String normalized = c.r(new Regex(regex).replace(String.valueOf(this.textField.getText()), ""), this.decimalSeparator);
                s.clear();
                InputFilter[] filters = s.getFilters();
                // Filters are lifted so that none of them, such as a length limit, can reject or
                // trim the rewritten text, and then they are put back.
                s.setFilters(new InputFilter[0]);
                s.append((CharSequence) normalized);
                s.setFilters(filters);
            }
            this.textField.setTextWatcher(this);
        } catch (StringIndexOutOfBoundsException e) {
            this.textField.setTextWatcher(this);
        }
        this.kycField.clearError();
    }
}
