/*
 * Validates a manual text field whose behaviour is chosen by kind: kinds 0 to 5 each have a fixed
 * branch, and any other kind falls back to a four-character typing rule. While typing, f(...)
 * stores the text in f, and for kinds 1 to 4 and the fallback returns true while the field is
 * still empty or short. On completion, m(...) hides the keyboard, validates a date for kind 3, or
 * submits the challenge for kind 5 and the fallback.
 */
package com.quanerex.android.remedy.validators.remedy.validators;

import android.content.Context;

import com.facebook.share.model.RemedyFieldValidator;
import com.quanerex.android.remedy.challenges.fragments.ManualInputFragment2;
import com.quanerex.android.remedy.dtos.Input;
import com.quanerex.android.remedy.validators.remedy.ValidatorListener;
import com.quanerex.android.remedy.validators.remedy.rules.DateRule;
import com.quanerex.android.remedy.validators.remedy.rules.FourDigitRule;
import com.quanerex.android.remedy.validators.remedy.rules.ValidationRule;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code TextFieldValidator} extends {@link RemedyFieldValidator} and validates text field inputs.
 * Its behaviour depends on {@link #kind}: kind 3 requires a date validation and
 * any unknown kind requires four characters to complete the challenge.
 */
public final class TextFieldValidator extends RemedyFieldValidator {

    /**
     * The kind of input this validator handles.
     */
    public final int kind;

    /**
     * Constructor for the {@code TextFieldValidator}.
     *
     * @param context the Application Context
     * @param input   the object attached to the TextField to validate.
     * @param manager the {@link ValidatorListener} instance.
     * @param kind    the kind of input to validate.
     */
    public TextFieldValidator(final Context context,
                              final Input input,
                              final ValidatorListener manager,
                              final int kind) {
        super(context, input, manager);
        this.kind = kind;
    }

    @Override
    public final int e() {
        // Kinds 0 to 5 return 0; every other kind, the one using FourDigitRule, returns 4.
        switch (kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return 0;
            default:
                return 4;
        }
    }

    @Override
    public final boolean f(final String text,
                           final int cursorPosition) {
        switch (kind) {
            case 0:
                f = text;
                ((ManualInputFragment2) b).notifyText(text);
                return false;
            case 1:
                f = text;
                ((ManualInputFragment2) b).notifyText(text);
                // Kinds 1 and 2 return true only for empty text, e.g. false for "a".
                return text.length() < 1;
            case 2:
                f = text;
                ((ManualInputFragment2) b).notifyText(text);
                return text.length() < 1;
            case 3:
                // Kind 3 counts only digits, so "01/02/1990" has 8 and completes, while the
                // slashes are not counted.
                final String numbers = text.replaceAll("[^\\d]", "");
                if (numbers.length() == 8) {
                    f = text;
                    return false;
                }
                if (numbers.length() > 8) {
                    // A ninth digit, as in "01/02/19901", is removed by dropping the last
                    // character, giving "01/02/1990" back.
                    f = text.substring(0, text.length() - 1);
                    return false;
                }
                // Fewer than 8 digits leaves f unchanged, which matters because m(...) for kind 3
                // validates f.
                return true;
            // Kind 4 stores without notifying the fragment and returns true only while empty; kind
            // 5 stores and always returns false.
            case 4:
                f = text;
                return text.length() < 1;
            case 5:
                f = text;
                return false;
            default:
                // Fallback: createRules gives one FourDigitRule, so four typed characters are
                // stored and return false, while any other length keeps the rule's empty error in
                // e_2 and returns true.
                for (final ValidationRule rule : (ArrayList<ValidationRule>) createRules()) {
                    if (rule.validateTyping(text, (Context) a)) {
                        f = rule.getText();
                        return false;
                    } else {
                        e_2 = rule.getError();
                    }
                }
                return true;
        }
    }

    @Override
    public final boolean n() {
        return false;
    }

    @Override
    public final void m(final String type) {
        switch (kind) {
            case 0:
                ((ManualInputFragment2) b).hideKeyboard();
                break;
            case 1:
                ((ManualInputFragment2) b).hideKeyboard();
                break;
            case 2:
                ((ManualInputFragment2) b).hideKeyboard();
                break;
            case 3:
                for (final ValidationRule rule : (ArrayList<ValidationRule>) createRules()) {
                    // The date is read from f, not from the argument, so this validates the last
                    // text that the kind 3 branch of f(...) stored.
                    if (rule.validate((String) f, (Context) a)) {
                        // A passing date replaces f with its yyyy-MM-dd form, e.g. "01/02/1990"
                        // becomes "1990-02-01".
                        f = rule.getText();
                        ((ManualInputFragment2) b).hideKeyboard();
                        break;
                    } else {
                        final String error = rule.getError();
                        e_2 = error;
                        ((ManualInputFragment2) b).showError(error);
                    }
                }
                break;
            case 4:
                ((ManualInputFragment2) b).hideKeyboard();
                break;
            case 5:
                ((ManualInputFragment2) b).submitChallenge(type, (String) c);
                break;
            default:
                ((ManualInputFragment2) b).submitChallenge(type, (String) c);
                break;
        }
    }

    /**
     * Sorted list of validations to perform.
     *
     * @return List containing the validators to perform.
     */
    public final List createRules() {
        // Only kind 3 and the fallback call this; each call builds new rule objects, so no rule
        // state survives between checks.
        switch (kind) {
            case 3:
                final List<ValidationRule> rules = new ArrayList<>();
                rules.add(new DateRule());
                return rules;
            default:
                final List<ValidationRule> list = new ArrayList<>();
                list.add(new FourDigitRule());
                return list;
        }
    }
}
