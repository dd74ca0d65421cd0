/*
 * Validates that a scanned code is a JSON object carrying expected keys of expected types.
 * runValidations reads the last scanned value from a handheld or scanner view, parses it into a
 * map, and checks each entry of the validation's formats against that map. It returns the
 * validation's error message on any failure and null when every expected key is present with a
 * matching type. Keys in the code that the formats do not list are ignored.
 */
package com.tortadex.android.pickup.ui.validations;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.facebook.appevents.integrity.a;
import com.tortadex.android.components.ui.BaseViewValidator;
import com.tortadex.android.components.ui.component.ScannerComponentLayout;
import com.tortadex.android.pickup.ui.scanner.HandheldComponentLayout;
import com.tortadex.delta_components.model.component.validations.ComponentValidation;
import com.tortadex.pickup.model.component.list.validations.QRFormatValidation;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class QRFormatValidationRunner extends BaseViewValidator {
    @Override
    public Class validationType() {
        return QRFormatValidation.class;
    }

    @Override
    public List getSupportedViews() {
        return a.v(new Class[]{ScannerComponentLayout.class, HandheldComponentLayout.class});
    }

    @Override
    public String runValidations(View view, ComponentValidation validation) {
        // The cast comes before the null checks, so a validation of another type fails with
        // ClassCastException.
        QRFormatValidation qrFormatValidation = (QRFormatValidation) validation;
        LandingUtils.checkParameterNotNull(view, "view");
        LandingUtils.checkParameterNotNull(qrFormatValidation, "validation");
        String qrValue = null;
        // Any other view leaves the value null and so fails the check below.
        if (view instanceof HandheldComponentLayout) {
            qrValue = ((HandheldComponentLayout) view).getLastScannedValue();
        } else if (view instanceof ScannerComponentLayout) {
            qrValue = ((ScannerComponentLayout) view).getLastScannedValue();
        }

        if (qrValue == null) {
            return qrFormatValidation.getErrorMsg();
        } else {
            Map qrMap;
            // Any exception while parsing, such as text that is not a JSON object, becomes the
            // error message rather than propagating.
            try {
                Type type = new TypeToken<Map<String, ? extends Object>>() {
                }.getType();

                qrMap = (Map) GsonParser.getInstance().fromJson(qrValue, type);

            } catch (Exception e) {
                return qrFormatValidation.getErrorMsg();
            }

            if (qrMap != null) {
                Map<String, QRFormatValidation.Type> qrFormats = qrFormatValidation.getFormats();
                // Unmatched keys are collected in formats order, but only whether the map is empty
                // decides the result.
                LinkedHashMap qrFormatsUnmatched = new LinkedHashMap();
                Iterator<Map.Entry<String, QRFormatValidation.Type>> iterator = qrFormats.entrySet()
                    .iterator();

                // The outer loop runs once: the inner loop drains the iterator and then one of the
                // two returns follows.
                while (true) {
                    // Collect every expected key that is missing or has a value of another type
                    while (iterator.hasNext()) {
                        Map.Entry<String, QRFormatValidation.Type> qrFormat = iterator.next();

                        boolean unmatched = false;
                        if (!qrMap.containsKey(qrFormat.getKey())) {
                            unmatched = true;
                        } else {
                            Object val = qrMap.get(qrFormat.getKey());

                            // A missing expected type counts as a mismatch, as does any type not
                            // handled by the switch.
                            if (qrFormat.getValue() == null) {
                                unmatched = true;
                            } else {
                                // Which Java class a JSON number becomes depends on the parser's
                                // setup: INT needs an Integer, DOUBLE a Double, and FLOAT accepts
                                // either Float or Double. Example: formats {id: INT, name: STRING}
                                // against {"id":5,"name":"x"} pass only if 5 arrives as an
                                // Integer.
                                switch (qrFormat.getValue()) {
                                    case STRING:
                                        unmatched = !(val instanceof String);
                                        break;
                                    case INT:
                                        unmatched = !(val instanceof Integer);
                                        break;
                                    case FLOAT:
                                        unmatched = !(val instanceof Float || val instanceof Double);
                                        break;
                                    case DOUBLE:
                                        unmatched = !(val instanceof Double);
                                        break;
                                    case BOOLEAN:
                                        unmatched = !(val instanceof Boolean);
                                        break;
                                    default:
                                        unmatched = true;
                                        break;
                                }
                            }
                        }

                        if (unmatched) {
                            qrFormatsUnmatched.put(qrFormat.getKey(), qrFormat.getValue());
                        }
                    }

                    if (!qrFormatsUnmatched.isEmpty()) {
                        return qrFormatValidation.getErrorMsg();
                    }

                    // An empty formats map also reaches here and passes.
                    return null;
                }
            } else {
                return qrFormatValidation.getErrorMsg();
            }
        }
    }
}
