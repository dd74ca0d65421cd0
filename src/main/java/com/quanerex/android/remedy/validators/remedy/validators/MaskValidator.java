/*
 * Validates a masked field whose digit count is fixed by its mask pattern, then checks the whole
 * value as a CUIT/CUIL number. While typing, f(...) reformats the text with the mask, pushes it to
 * the fragment through b and returns true while digits are still missing. m(...) then runs the
 * full check and either stores the digits in f or shows a localized error.
 */
package com.quanerex.android.remedy.validators.remedy.validators;

import android.content.Context;

import android.text.TextUtils;

import com.facebook.share.model.RemedyFieldValidator;
import com.quanerex.android.remedy.challenges.fragments.ManualInputFragment2;
import com.quanerex.android.remedy.dtos.Input;
import com.quanerex.android.remedy.dtos.Mask;
import com.quanerex.android.remedy.dtos.PrefixItem;
import com.quanerex.android.remedy.validators.remedy.ValidatorListener;
import com.quanerex.android.remedy.validators.remedy.rules.CuitRule;
import com.quanerex.android.remedy.validators.remedy.rules.ValidationRule;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code MaskValidator} extends {@link RemedyFieldValidator} and validates the inputs that require
 * a mask validation to complete the challenge.
 */
public final class MaskValidator extends RemedyFieldValidator {

    /**
     * The Input to validate to get the masks.
     */
    public final Input input;

    /**
     * Constructor for the {@code MaskValidator}.
     *
     * @param context the Application Context
     * @param input   the object attached to the TextField to validate.
     * @param manager the {@link ValidatorListener} instance.
     */
    public MaskValidator(final Context context,
                         final Input input,
                         final ValidatorListener manager) {
        super(context, input, manager);
        this.input = input;
    }

    @Override
    public final boolean f(final String text,
                           final int cursorPosition) {
        final Mask mask = input.getMask();
        final String pattern = mask.getPattern();

        // Counts the digit placeholders of the mask pattern
        int maxLength;
        // An empty or null pattern leaves maxLength at 0, so any typed digit counts as too many.
        if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty("#")) {
            int fromIndex = 0;
            maxLength = 0;
            while (true) {
                final int index = pattern.indexOf("#", fromIndex);
                if (index == -1) {
                    break;
                }
                maxLength++;
                // Moving past each match counts every '#' once; for the pattern "##-########-#"
                // the loop counts 11.
                fromIndex = index + "#".length();
            }
        } else {
            maxLength = 0;
        }

        final String maskedText = mask.apply(text);
        ((ManualInputFragment2) b).updateEditText(maskedText);
        mask.getCursorPosition(cursorPosition);

        final String numbers = text.replaceAll("[^\\d]", "");
        // Reaching the exact count, e.g. 11 digits in "20-12345678-9", stores the raw text and
        // returns false.
        if (numbers.length() == maxLength) {
            f = text;
            return false;
        }
        // One digit too many stores the raw text without its last typed character; the masked text
        // shown is not trimmed here.
        if (numbers.length() > maxLength) {
            f = text.substring(0, text.length() - 1);
            return false;
        }
        return true;
    }

    @Override
    public final boolean n() {
        return false;
    }

    @Override
    public final void m(final String type) {
        final List<ValidationRule> rules = new ArrayList<>();
        // A single CuitRule is tried, so the loop ends after one pass with either a stored value
        // or a shown error.
        rules.add(new CuitRule());

        for (final ValidationRule rule : rules) {
            input.getType();
            if (rule.validate(type, (Context) a)) {
                f = rule.getText();
                ((ManualInputFragment2) b).hideKeyboard();
                break;
            } else {
                // The "%@" placeholder, if the error contains one, is filled with the label of the
                // first prefix item, so the input must have a prefix with at least one item.
                final String error = rule.getError().replace("%@", input.getPrefix().getPrefixItemList().get(0).getLabel());
                e_2 = error;
                ((ManualInputFragment2) b).showError(error);
            }
        }
    }

    @Override
    public final int e() {
        return 0;
    }
}
