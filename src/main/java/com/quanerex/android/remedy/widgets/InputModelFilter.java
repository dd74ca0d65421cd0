/*
 * Input filter that hands single-character edits of a text field to n.u together with the bound
 * InputModel, the field's current text and -1, and lets every other edit through as it is.
 */
package com.quanerex.android.remedy.widgets;

import android.text.InputFilter;
import android.text.Spanned;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remedy.dtos.InputModel;

public final class InputModelFilter implements InputFilter {

    public final InputModel inputModel;

    public final InputFormRemedyTextField textField;

    public InputModelFilter(InputModel inputModel, InputFormRemedyTextField inputFormRemedyTextField) {
        this.inputModel = inputModel;
        this.textField = inputFormRemedyTextField;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        InputModel inputModel = this.inputModel;
        KycTextField kycTextField = this.textField;
        int i5 = InputFormRemedyTextField.defaultValue;
        LandingUtils.checkParameterNotNull(inputModel, "$inputModel");
        LandingUtils.checkParameterNotNull(kycTextField, "this$0");
        LandingUtils.checkParameterNotNull(charSequence, "source");
        // Only an edit whose source is exactly one character is passed on; any other length, such
        // as a three-character paste or a deletion with an empty source, returns null, which
        // InputFilter treats as accepting the change unchanged.
        if (charSequence.toString().length() == 1) {
            return com.facebook.appevents.n.u(inputModel, charSequence, kycTextField.getText(), -1);
        }
        return null;
    }
}
