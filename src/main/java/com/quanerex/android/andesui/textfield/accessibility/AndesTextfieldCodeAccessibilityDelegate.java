/*
 * Builds the spoken description of a code-entry text field and sets it as the node's content
 * description each time the node is initialized. It reads the label, helper, current text, style
 * and state from the wrapped AndesTextfieldCode. The style becomes a maximum length, which goes
 * into a characters-entered counter; the counter and an error string are formatted from resources,
 * and the state then picks the wording. A null label, helper or text is read as an empty string,
 * so an empty field counts zero characters.
 */
package com.quanerex.android.andesui.textfield.accessibility;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.camera.core.processing.i;

import com.tortadex.driver.R;
import com.quanerex.android.andesui.textfield.AndesTextfieldCode;
import com.quanerex.android.andesui.textfield.state.AndesTextfieldCodeState;
import com.quanerex.android.andesui.textfield.style.AndesTextfieldCodeStyle;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.NoWhenBranchMatchedException;
import unnamed.CameraOptionsHelper;

public final class AndesTextfieldCodeAccessibilityDelegate extends View.AccessibilityDelegate {
    /**
     * The field whose values are read on every node initialization; it is set once in the
     * constructor and null-checked there.
     */
    public final AndesTextfieldCode andesTextfieldCode;

    public AndesTextfieldCodeAccessibilityDelegate(AndesTextfieldCode andesTextfieldCode) {
        LandingUtils.checkParameterNotNull(andesTextfieldCode, "andesTextfieldCode");
        this.andesTextfieldCode = andesTextfieldCode;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        LandingUtils.checkParameterNotNull(view, "host");
        LandingUtils.checkParameterNotNull(accessibilityNodeInfo, "info");
        // The base call fills the standard node data first; the content description set at the end
        // then replaces any the base call set.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        AndesTextfieldCode textfieldCode = this.andesTextfieldCode;
        String label = textfieldCode.getLabel();
        String enteredText = "";
        if (label == null) {
            label = "";
        }
        String helper = textfieldCode.getHelper();
        if (helper == null) {
            helper = "";
        }
        String text = textfieldCode.getText();
        if (text != null) {
            enteredText = text;
        }
        // Both strings serve only as messages for the null checks below and never reach the
        // description.
        String errorTextMessage = "context.getString(R.stri\u2026des_textfield_error_text)";
        String charsEnteredMessage = "context.getString(\n     \u2026        counter\n        )";
        AndesTextfieldCodeStyle style = textfieldCode.getStyle();
        int maxLength;
        // The style sets the counter's maximum: FOURSOME gives 4, so a field holding "12" formats
        // the counter with 2 and 4. A null style makes this switch throw NullPointerException.
        switch (style) {
            case THREESOME:
                maxLength = 3;
                break;
            case FOURSOME:
                maxLength = 4;
                break;
            case THREE_BY_THREE:
                maxLength = 6;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Context context = textfieldCode.getContext();
        LandingUtils.checkNotNullValue(context, "andesTextfieldCode.context");
        String charsEntered = context.getString(R.string.andes_textfield_chars_entered, Integer.valueOf(enteredText.length()), Integer.valueOf(maxLength));
        LandingUtils.checkNotNullValue(charsEntered, charsEnteredMessage);
        Context errorContext = textfieldCode.getContext();
        LandingUtils.checkNotNullValue(errorContext, "andesTextfieldCode.context");
        String errorText = errorContext.getString(R.string.andes_textfield_error_text);
        LandingUtils.checkNotNullValue(errorText, errorTextMessage);
        // IDLE uses the label, helper, text and counter; ERROR adds the error string after the
        // label; DISABLED keeps only the label and helper, though the counter and error text were
        // still resolved above.
        AndesTextfieldCodeState state = textfieldCode.getState();
        String description;
        switch (state) {
            case IDLE:
                description = CameraOptionsHelper.appendStrings(
                        i.v(label, " ", helper, ". ", enteredText),
                        ", ",
                        charsEntered);
                break;
            case ERROR:
                description = i.n(
                        i.v(label, ". ", errorText, ", ", helper),
                        ". ",
                        enteredText,
                        ". ",
                        charsEntered);
                break;
            case DISABLED:
                description = CameraOptionsHelper.concatFourStrings(label, ", ", helper, ".");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        accessibilityNodeInfo.setContentDescription(description);
    }
}
