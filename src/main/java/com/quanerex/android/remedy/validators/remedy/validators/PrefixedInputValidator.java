package com.quanerex.android.remedy.validators.remedy.validators;

import android.content.Context;

import com.facebook.share.model.RemedyFieldValidator;
import com.quanerex.android.remedy.challenges.fragments.ManualInputFragment2;
import com.quanerex.android.remedy.dtos.Input;
import com.quanerex.android.remedy.dtos.Mask;
import com.quanerex.android.remedy.dtos.PrefixItem;
import com.quanerex.android.remedy.validators.remedy.ValidatorListener;
import com.quanerex.android.remedy.validators.remedy.rules.CellphoneRule;
import com.quanerex.android.remedy.validators.remedy.rules.CuitCuilRule;
import com.quanerex.android.remedy.validators.remedy.rules.ValidationRule;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code PrefixedInputValidator} extends {@link RemedyFieldValidator} and
 * validates inputs attached to an input that has a prefix indicator.
 * Kind 0 validates a cellphone number, kind 1 a CUIT/CUIL number.
 */
public final class PrefixedInputValidator extends RemedyFieldValidator {

    /**
     * The kind of input: 0 for a cellphone number, 1 for a CUIT/CUIL number.
     */
    public final int kind;
    /**
     * The placeholder text for kind 0, or the {@link Input} itself for kind 1.
     */
    public final Object placeholder;
    /**
     * The prefix label of the input, or the given prefix for kind 1.
     */
    public final String prefixLabel;

    /**
     * Constructor for a cellphone input.
     *
     * @param context the Application Context
     * @param input   the object attached to the TextField to validate.
     * @param manager the {@link ValidatorListener} instance.
     */
    public PrefixedInputValidator(final Context context,
                                  final Input input,
                                  final ValidatorListener manager) {
        super(context, input, manager);
        kind = 0;
        // Requires a prefix with at least one item, or get(0) throws.
        prefixLabel = input.getPrefix().getPrefixItemList().get(0).getLabel();
        placeholder = input.getPlaceholder();
    }

    /**
     * Constructor for a CUIT/CUIL input.
     *
     * @param context the Application Context
     * @param input   the object attached to the TextField to validate.
     * @param manager the {@link ValidatorListener} instance.
     * @param prefix  The prefix to validate for.
     */
    public PrefixedInputValidator(final Context context,
                                  final Input input,
                                  final ValidatorListener manager,
                                  final String prefix) {
        super(context, input, manager);
        kind = 1;
        // placeholder holds the Input for kind 1 but a String for kind 0. Each cast in f must
        // match the kind set here.
        placeholder = input;
        prefixLabel = prefix;
    }

    @Override
    public final int e() {
        return 0;
    }

    @Override
    public final boolean f(final String text,
                           final int cursorPosition) {
        switch (kind) {
            case 0:
                final String placeholderText = (String) placeholder;
                // Text equal to the prefix label plus the placeholder returns true without
                // changes.
                if ((prefixLabel + placeholderText).equals(text)) {
                    return true;
                } else if (text.contains(placeholderText)) {
                    // The placeholder is stripped from the text and the field rewritten, so the
                    // next call sees the text without it.
                    final String currentText = text.replace(placeholderText, "");
                    ((ManualInputFragment2) b).updateEditText(currentText);
                    return true;
                } else {
                    // Input over 10 characters is cut to 10. Fewer than 6 returns true, so the
                    // 6..10 range matches CellphoneRule.
                    if (text.length() > 10) {
                        ((ManualInputFragment2) b).updateEditText(text.substring(0, 10));
                        return false;
                    }
                    return text.length() < 6;
                }
            default:
                final Mask mask = ((Input) placeholder).getMask();
                // The mask may be null here. Without a mask the text is left as typed.
                if (mask != null) {
                    ((ManualInputFragment2) b).updateEditText(mask.apply(text));
                }

                final String textLength = text.replaceAll("[^\\d]", "");
                // 11 digits matches the length CuitCuilRule checks, so "20-12345678-9" counts as
                // 11.
                if (textLength.length() == 11) {
                    f = text;
                    return false;
                }
                if (textLength.length() > 11) {
                    // Only the last character is dropped. A multi-character paste still leaves
                    // more than 11 digits.
                    f = text.substring(0, text.length() - 1);
                    return false;
                }
                return true;
        }
    }

    @Override
    public final boolean n() {
        switch (kind) {
            case 0:
                // Only kind 0 returns true.
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void m(final String text) {
        switch (kind) {
            case 0:
                // Kind 0 runs validateTyping because CellphoneRule.validate always returns false.
                // Kind 1 uses validate.
                for (final ValidationRule rule : (ArrayList<ValidationRule>) createRules()) {
                    if (rule.validateTyping(text, (Context) a)) {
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
            default:
                for (final ValidationRule rule : (ArrayList<ValidationRule>) createRules()) {
                    if (rule.validate(text, (Context) a)) {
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
        }
    }

    /**
     * Sorted list of validations to perform.
     *
     * @return List containing the validators to perform.
     */
    public final List createRules() {
        switch (kind) {
            case 0:
                final List<ValidationRule> rules = new ArrayList<>();
                // A fresh rule per call, so stale error or text is never reused.
                rules.add(new CellphoneRule());
                return rules;
            default:
                final List<ValidationRule> detectedRules = new ArrayList<>();
                // Arguments follow the constructor order (idType, prefix): d comes first, then
                // prefixLabel.
                detectedRules.add(new CuitCuilRule((String) d, prefixLabel));
                return detectedRules;
        }
    }
}
