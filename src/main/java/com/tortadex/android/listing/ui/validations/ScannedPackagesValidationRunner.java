package com.tortadex.android.listing.ui.validations;

import android.view.View;

import com.facebook.appevents.integrity.a;
import com.tortadex.android.components.ui.BaseViewValidator;
import com.tortadex.android.components.ui.component.InputComponentLayout;
import com.tortadex.android.components.ui.component.ScannerComponentLayout;
import com.tortadex.delta_components.model.component.validations.ComponentValidation;
import com.tortadex.listing.model.component.validations.ScannedPackagesValidation;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Fails a scanner or text input when its current value appears in a blacklist, returning the
 * validation's error message in that case and null otherwise. The value comes from the input's
 * text or from the last scan. When the validation names a key comparator, the scan is parsed into
 * a map and only the value under that key is checked. getSupportedViews limits which views this
 * runner is offered for, and validationType ties it to ScannedPackagesValidation.
 */
public final class ScannedPackagesValidationRunner extends BaseViewValidator {

    @Override
    public String runValidations(View view, ComponentValidation validation) {
        // The cast throws ClassCastException if a validation of any other type is passed in.
        return runValidations(view, (ScannedPackagesValidation) validation);
    }

    public String runValidations(View view, ScannedPackagesValidation validations) {
        Object item;

        String checkValue = null;
        if (view instanceof InputComponentLayout) {
            checkValue = ((InputComponentLayout) view).getText();
        } else if (view instanceof ScannerComponentLayout) {
            // Without a key comparator the whole raw scan string is compared against the
            // blacklist.
            if (validations.getKeyComparator() == null) {
                checkValue = ((ScannerComponentLayout) view).getLastScannedValue();
            } else {
                ScannerComponentLayout layout = (ScannerComponentLayout) view;
                Map qrValues = layout.convertQrToMap(layout.getLastScannedValue());
                // String.valueOf turns a missing map or a missing key into the text "null", so
                // such a scan is compared as that four-letter string rather than as a null value.
                checkValue = String.valueOf(qrValues != null ? qrValues.get(validations.getKeyComparator()) : null);
            }
        }

        // A linear scan that stops at the first entry equal to checkValue. After the loop, item
        // holds that entry, or null when the list ran out without a match.
        Iterator<String> iterator = validations.getBlacklist().iterator();
        do {
            item = null;
            boolean shouldBreak = iterator.hasNext();
            if (shouldBreak) {
                item = iterator.next();
                if (Objects.equals((String) item, checkValue)) break;
                continue;
            }
            break;
        } while (true);

        // A value found in the blacklist fails the validation
        return (item != null) ? validations.getErrorMsg() : null;
    }

    @Override
    public Class<ScannedPackagesValidation> validationType() {
        return ScannedPackagesValidation.class;
    }

    @Override
    public List<Class<? extends View>> getSupportedViews() {
        return a.v(new Class[]{ScannerComponentLayout.class, InputComponentLayout.class});
    }
}
