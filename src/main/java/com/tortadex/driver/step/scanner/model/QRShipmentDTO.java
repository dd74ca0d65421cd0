/*
 * Holds a shipment id together with a timestamp and can render the id as display text whose full
 * length is styled with the semi-bold font loaded from the app assets.
 */
package com.tortadex.driver.step.scanner.model;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

import com.bugsnag.android.d;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.ui.font.Font;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import unnamed.CameraOptionsHelper;

@Model
public class QRShipmentDTO {
    private String id;
    private long timestamp;

    public QRShipmentDTO(String id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    /**
     * The font is loaded from the assets on each call, and the span runs from index 0 to the id's
     * length, so a ten-character id gets a single span over all ten characters.
     */
    public Spannable getFormattedLabel(Context context) {
        Spannable spannable = new SpannableString(getId());
        Typeface tf = TypefaceUtils.load(context.getAssets(), Font.SEMI_BOLD.getFontPath());
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the typeface from spreading to text later inserted at
        // either end of the span.
        spannable.setSpan(new CalligraphyTypefaceSpan(tf), 0, getId().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public String toString() {
        StringBuilder builder = CameraOptionsHelper.createStringBuilder("QRShipmentDTO{id='");
        d.w(builder, id, '\'', ", timestamp=");
        return builder.append(timestamp).append('}').toString();
    }

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
