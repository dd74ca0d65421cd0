/*
 * Validates that a component's value appears in a configured whitelist. runValidations first
 * derives one string from the view: an input field's text, or a scanner's last scanned value, or,
 * when a key comparator is set, the value stored under that key in the scanned JSON. It then walks
 * the whitelist and returns null at the first entry equal to that string; otherwise it returns the
 * validation's error message.
 */
package com.tortadex.android.pickup.ui.validations;

import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.facebook.appevents.integrity.a;
import com.tortadex.android.components.ui.BaseViewValidator;
import com.tortadex.android.components.ui.component.InputComponentLayout;
import com.tortadex.android.components.ui.component.ScannerComponentLayout;
import com.tortadex.android.pickup.ui.scanner.HandheldComponentLayout;
import com.tortadex.delta_components.model.component.validations.ComponentValidation;
import com.tortadex.pickup.model.component.list.validations.WhiteListValidation;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class WhiteListValidationRunner extends BaseViewValidator {

    @Override
    public Class validationType() {
        return WhiteListValidation.class;
    }

    @Override
    public List getSupportedViews() {
        return a.v(new Class[]{ScannerComponentLayout.class, InputComponentLayout.class, HandheldComponentLayout.class});
    }

    @Override
    public String runValidations(View view, ComponentValidation validation) {
        WhiteListValidation whiteListValidation = (WhiteListValidation) validation;
        LandingUtils.checkParameterNotNull(view, "view");
        LandingUtils.checkParameterNotNull(whiteListValidation, "validation");
        String valueToCheck;
        // Input fields always use their text; the key comparator only applies to scanned views.
        if (view instanceof InputComponentLayout) {
            InputComponentLayout field = (InputComponentLayout) view;
            valueToCheck = field.getText();
        } else if (view instanceof HandheldComponentLayout) {
            // Without a key comparator the raw scanned value is compared as is, which may be null.
            if (whiteListValidation.getKeyComparator() == null) {
                valueToCheck = ((HandheldComponentLayout) view).getLastScannedValue();
            } else {
                // The scanned QR is a JSON object; compare the value under the configured key
                HandheldComponentLayout qr = (HandheldComponentLayout) view;
                String qrText = qr.getLastScannedValue();
                Map qrValueMap = null;

                // Only JsonSyntaxException is caught; it is reported to the crash tracker and the
                // raw scanned text is used instead.
                try {
                    Type type = (new TypeToken<Map<String, ? extends Object>>() {
                    }).getType();
                    qrValueMap = (Map) GsonParser.getInstance().fromJson(qrText, type);
                } catch (JsonSyntaxException e) {
                    CrashTracker.notifyException(new TrackableException("Error parsing QR for validation", e));
                }

                String qrResult;
                // Falls back to the raw scanned text when parsing yields nothing or the key is
                // absent or null. Example: for {"code":"A1","n":2}, key code gives A1 while key x
                // gives the whole JSON text; a non-string value is compared through its toString.
                if (qrValueMap != null) {
                    Object keyValue = qrValueMap.get(whiteListValidation.getKeyComparator());
                    if (keyValue != null) {
                        qrResult = keyValue.toString();
                        if (qrResult == null) {
                            qrResult = qr.getLastScannedValue();
                        }
                    } else {
                        qrResult = qr.getLastScannedValue();
                    }
                } else {
                    qrResult = qr.getLastScannedValue();
                }

                valueToCheck = qrResult;
            }
        } else if (view instanceof ScannerComponentLayout) {
            if (whiteListValidation.getKeyComparator() == null) {
                valueToCheck = ((ScannerComponentLayout) view).getLastScannedValue();
            } else {
                ScannerComponentLayout scanner = (ScannerComponentLayout) view;
                String scannedText = scanner.getLastScannedValue();
                // This branch parses with the scanner's own convertQrToMap and wraps fallbacks in
                // String.valueOf, so a null scan becomes the text null here, unlike in the
                // handheld branch.
                Map qrValueMap = scanner.convertQrToMap(scannedText);
                if (qrValueMap != null) {
                    Object keyValue = qrValueMap.get(whiteListValidation.getKeyComparator());
                    String scannerResult;
                    if (keyValue != null) {
                        scannerResult = keyValue.toString();
                        if (scannerResult == null) {
                            scannerResult = String.valueOf(scanner.getLastScannedValue());
                        }
                    } else {
                        scannerResult = String.valueOf(scanner.getLastScannedValue());
                    }

                    valueToCheck = scannerResult;
                } else {
                    valueToCheck = String.valueOf(scanner.getLastScannedValue());
                }
            }
        } else {
            // Other views compare against null.
            valueToCheck = null;
        }

        // Stops at the first entry that equals the value; an empty whitelist or no match leaves
        // match null. Example: whitelist [A1, B2] with value B2 matches on the second pass.
        Iterator<String> iterator = whiteListValidation.getWhiteList().iterator();

        String match;
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }

            match = iterator.next();
        } while (!LandingUtils.equalsNullSafe(match, valueToCheck));

        // Null means the value passed.
        return match == null ? whiteListValidation.getErrorMsg() : null;
    }
}
