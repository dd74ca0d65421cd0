/*
 * One view validator whose rule is chosen by the number passed to the constructor: 0 checks a
 * maximum text length, 1 a minimum length, 2 a regular expression, 3 that a value is present, and
 * any other number checks a scanned or typed value against a blacklist. The same number selects
 * the validation class in validationType(), the accepted view classes in getSupportedViews() and
 * the branch in runValidations(), so the three switches must stay aligned. The inherited apply()
 * reaches runValidations only after the view and validation class have matched. A null return
 * means the field passed.
 */
package com.tortadex.android.components.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.components.ui.component.InputComponentLayout;
import com.tortadex.android.components.ui.component.ScannerComponentLayout;
import com.tortadex.delta_components.model.component.validations.ComponentValidation;
import com.tortadex.delta_components.model.component.validations.MaxLengthValidation;
import com.tortadex.delta_components.model.component.validations.MinLengthValidation;
import com.tortadex.delta_components.model.component.validations.RegexValidation;
import com.tortadex.delta_components.model.component.validations.RequiredValidation;
import com.tortadex.transferscan.model.component.validations.ScannedPackagesValidation;
import com.quanerex.android.andesui.textfield.AndesTextarea;
import com.quanerex.android.andesui.textfield.AndesTextfield;
import com.quanerex.android.andesui.textfield.AndesTextfieldCode;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.text.Regex;

public final class FieldValidator extends BaseViewValidator {
    /**
     * Selects the rule. ValidationRegistry builds variants 0 to 3 itself, and any value outside 0
     * to 3 takes the blacklist branch in every switch.
     */
    public final int variant;

    public FieldValidator(int i) {
        this.variant = i;
    }

    @Override // com.tortadex.android.components.ui.Validator
    public final Class validationType() {
        // Must cover the same variants as the other two switches. The returned class is compared
        // with the validation's exact class in BaseViewValidator.apply and forms half of the
        // registry lookup key.
        switch (this.variant) {
            case 0:
                return MaxLengthValidation.class;
            case 1:
                return MinLengthValidation.class;
            case 2:
                return RegexValidation.class;
            case 3:
                return RequiredValidation.class;
            default:
                return ScannedPackagesValidation.class;
        }
    }

    @Override // com.tortadex.android.components.ui.BaseViewValidator
    public final List getSupportedViews() {
        // A view must be an instance of one of these classes before runValidations is reached.
        // Variants 1 and 3 also accept the code and textarea fields, and the blacklist variant
        // accepts only the two layout classes.
        switch (this.variant) {
            case 0:
                Class[] maxLengthViews = new Class[2];
                maxLengthViews[0] = AndesTextfield.class;
                maxLengthViews[1] = EditText.class;
                return a.v(maxLengthViews);
            case 1:
                Class[] minLengthViews = new Class[4];
                minLengthViews[0] = AndesTextfield.class;
                minLengthViews[1] = EditText.class;
                minLengthViews[2] = AndesTextfieldCode.class;
                minLengthViews[3] = AndesTextarea.class;
                return a.v(minLengthViews);
            case 2:
                Class[] regexViews = new Class[2];
                regexViews[0] = AndesTextfield.class;
                regexViews[1] = EditText.class;
                return a.v(regexViews);
            case 3:
                Class[] requiredViews = new Class[4];
                requiredViews[0] = AndesTextfield.class;
                requiredViews[1] = EditText.class;
                requiredViews[2] = AndesTextfieldCode.class;
                requiredViews[3] = AndesTextarea.class;
                return a.v(requiredViews);
            default:
                Class[] scannerViews = new Class[2];
                scannerViews[0] = ScannerComponentLayout.class;
                scannerViews[1] = InputComponentLayout.class;
                return a.v(scannerViews);
        }
    }

    @Override // com.tortadex.android.components.ui.BaseViewValidator
    public final String runValidations(View view, ComponentValidation componentValidation) {
        String scannedValue;
        switch (this.variant) {
            // Variant 0 measures only AndesTextfield and EditText, and a null text counts as
            // length 0.
            case 0:
                MaxLengthValidation maxLengthValidation = (MaxLengthValidation) componentValidation;
                LandingUtils.checkParameterNotNull(view, "view");
                LandingUtils.checkParameterNotNull(maxLengthValidation, "validation");
                boolean withinMax = true;
                if (view instanceof AndesTextfield) {
                    String text = ((AndesTextfield) view).getText();
                    // Fails only when the text is longer than max. With max 5, a 5-character text
                    // passes and "abcdef" (6) returns the error message.
                    if ((text != null ? text.length() : 0) > maxLengthValidation.getMax()) {
                        withinMax = false;
                    }
                } else if (view instanceof EditText) {
                    CharSequence text = ((EditText) view).getText();
                    if ((text != null ? text.length() : 0) > maxLengthValidation.getMax()) {
                        withinMax = false;
                    }
                }
                if (!withinMax) {
                    return maxLengthValidation.getErrorMsg();
                }
                return null;
            // Variant 1 passes unless the text is shorter than min. A null or empty text counts as
            // 0, so min 1 rejects it and min 0 accepts anything.
            case 1:
                MinLengthValidation minLengthValidation = (MinLengthValidation) componentValidation;
                LandingUtils.checkParameterNotNull(view, "view");
                LandingUtils.checkParameterNotNull(minLengthValidation, "validation");
                boolean reachesMin = true;
                if (view instanceof AndesTextfield) {
                    String text = ((AndesTextfield) view).getText();
                    if ((text != null ? text.length() : 0) < minLengthValidation.getMin()) {
                        reachesMin = false;
                    }
                } else if (view instanceof EditText) {
                    CharSequence text = ((EditText) view).getText();
                    if ((text != null ? text.length() : 0) < minLengthValidation.getMin()) {
                        reachesMin = false;
                    }
                } else if (view instanceof AndesTextfieldCode) {
                    String text = ((AndesTextfieldCode) view).getText();
                    if ((text != null ? text.length() : 0) < minLengthValidation.getMin()) {
                        reachesMin = false;
                    }
                } else if (view instanceof AndesTextarea) {
                    String text = ((AndesTextarea) view).getText();
                    if ((text != null ? text.length() : 0) < minLengthValidation.getMin()) {
                        reachesMin = false;
                    }
                }
                if (!reachesMin) {
                    return minLengthValidation.getErrorMsg();
                }
                return null;
            // Variant 2's flag starts false, so an AndesTextfield or EditText whose text is null
            // gets the error. Any other view passes.
            case 2:
                RegexValidation regexValidation = (RegexValidation) componentValidation;
                LandingUtils.checkParameterNotNull(view, "view");
                LandingUtils.checkParameterNotNull(regexValidation, "validation");
                boolean matchesRegex = false;
                if (view instanceof AndesTextfield) {
                    String text = ((AndesTextfield) view).getText();
                    if (text != null) {
                        // Kotlin Regex.matches requires the whole text to match: pattern [0-9]+
                        // accepts "123" but rejects "12a". A new Regex is compiled on each call.
                        matchesRegex = new Regex(regexValidation.getReg()).matches(text);
                    }
                } else if (view instanceof EditText) {
                    Editable text = ((EditText) view).getText();
                    if (text != null) {
                        matchesRegex = new Regex(regexValidation.getReg()).matches(text);
                    }
                } else {
                    matchesRegex = true;
                }
                if (!matchesRegex) {
                    return regexValidation.getErrorMsg();
                }
                return null;
            // Variant 3: when isRequired() is false the view passes. When it is true, the text
            // needs at least one character, and a null text from the Andes fields fails.
            case 3:
                RequiredValidation requiredValidation = (RequiredValidation) componentValidation;
                LandingUtils.checkParameterNotNull(view, "view");
                LandingUtils.checkParameterNotNull(requiredValidation, "validation");
                boolean requirementMet = false;
                if (view instanceof AndesTextfield) {
                    if (requiredValidation.isRequired()) {
                        String text = ((AndesTextfield) view).getText();
                        if (text != null && text.length() > 0) {
                            requirementMet = true;
                        }
                    } else {
                        requirementMet = true;
                    }
                } else if (view instanceof EditText) {
                    // For EditText, the text goes through a not-null check before its length is
                    // read. The Andes fields test for null inline instead.
                    if (requiredValidation.isRequired()) {
                        Editable text = ((EditText) view).getText();
                        LandingUtils.checkNotNullValue(text, "view.text");
                        if (text.length() > 0) {
                            requirementMet = true;
                        }
                    } else {
                        requirementMet = true;
                    }
                } else if (view instanceof AndesTextfieldCode) {
                    if (requiredValidation.isRequired()) {
                        String text = ((AndesTextfieldCode) view).getText();
                        if (text != null && text.length() > 0) {
                            requirementMet = true;
                        }
                    } else {
                        requirementMet = true;
                    }
                } else if ((view instanceof AndesTextarea) && requiredValidation.isRequired()) {
                    String text = ((AndesTextarea) view).getText();
                    if (text != null && text.length() > 0) {
                        requirementMet = true;
                    }
                } else {
                    // Reached by a non-required AndesTextarea or by a view outside the four
                    // handled classes.
                    requirementMet = true;
                }
                if (!requirementMet) {
                    return requiredValidation.getErrorMsg();
                }
                return null;
            // Blacklist variant: takes the value to compare from the view, then returns the error
            // when a blacklist entry equals it.
            default:
                ScannedPackagesValidation scannedPackagesValidation = (ScannedPackagesValidation) componentValidation;
                LandingUtils.checkParameterNotNull(view, "view");
                LandingUtils.checkParameterNotNull(scannedPackagesValidation, "validation");
                if (view instanceof InputComponentLayout) {
                    scannedValue = ((InputComponentLayout) view).getText();
                } else if (view instanceof ScannerComponentLayout) {
                    // Without a key comparator, the whole last scanned string is compared. With
                    // one, the scan is converted to a map and only the entry under that key is
                    // used.
                    if (scannedPackagesValidation.getKeyComparator() == null) {
                        scannedValue = ((ScannerComponentLayout) view).getLastScannedValue();
                    } else {
                        Map qrMap = ((ScannerComponentLayout) view).convertQrToMap(((ScannerComponentLayout) view).getLastScannedValue());
                        // String.valueOf on a null object gives the text "null". So when the map
                        // is null or lacks the key, that four-letter string is what gets compared,
                        // not a null.
                        scannedValue = String.valueOf(qrMap != null ? qrMap.get(scannedPackagesValidation.getKeyComparator()) : null);
                    }
                } else {
                    // Any other view leaves the value null.
                    scannedValue = null;
                }
                // Looks for a blacklist entry equal to the scanned value
                Iterator it = scannedPackagesValidation.getBlacklist().iterator();
                String blacklisted;
                while (true) {
                    if (it.hasNext()) {
                        blacklisted = (String) it.next();
                        if (!LandingUtils.equalsNullSafe(blacklisted, scannedValue)) {
                            continue;
                        }
                    } else {
                        blacklisted = null;
                    }
                    break;
                }
                // Example: with blacklist ["A1","B2"], a scanned "B2" stops the loop on "B2" and
                // returns the error message. A scanned "C3" runs the loop to the end and returns
                // null.
                if (blacklisted != null) {
                    return scannedPackagesValidation.getErrorMsg();
                }
                return null;
        }
    }
}
