/*
 * Parses a scanned label's raw display text as JSON into a QRLabelDataDTO using the shared Gson
 * parser.
 */
package com.tortadex.driver.step.scanner.model;

import com.google.gson.JsonSyntaxException;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.commons.serialization.GsonParser;

@Model
public class QRModelBuilder {

    private final String displayValue;

    public QRModelBuilder(String displayValue) {
        this.displayValue = displayValue;
    }

    /**
     * Parses again on each call; malformed JSON reaches the caller as JsonSyntaxException.
     */
    public QRLabelDataDTO buildModel() throws JsonSyntaxException {
        return GsonParser.getInstance().fromJson(displayValue, QRLabelDataDTO.class);
    }
}
