/*
 * Holds one detection result (a non-null title, a confidence and a box) and formats it as text
 * such as "cup (87.7%) " followed by the box's own text, with surrounding blanks removed.
 */
package com.quanerex.android.remedies.frameprocessor.objectdetection;

import android.graphics.RectF;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class Detection {

    public final String title;
    /**
     * Stored as given; toString prints it times 100 with one decimal, so 0.8765 shows as 87.7%.
     */
    public final float confidence;

    /**
     * Not checked for null; a null box prints as the word null.
     */
    public final RectF boundingBox;

    public Detection(String title, float confidence,
            final RectF rectF) {
        LandingUtils.checkNotNullParameter(title, "title");
        this.title = title;
        this.confidence = confidence;
        boundingBox = rectF;
    }

    public final String toString() {
        CharSequence string = new
                StringBuilder("").append(title).append(' ').toString();
        string = string + String.format("(%.1f%%) ", confidence * 100.0F) +
                boundingBox + ' ';
        // Trims leading and trailing characters up to ' '.
        int start = 0;
        int end = string.length() - 1;
        boolean startFound = false;

        // Scans forward past blanks first, then backward from the end, so the trailing space added
        // above is cut.
        while (start <= end) {
            char current = startFound ? string.charAt(end) : string.charAt(start);
            int blank = (current <= 32) ? 1 : 0;
            if (startFound) {
                if (blank == 0) {
                    break;
                }

                --end;
            } else if (blank == 0) {
                startFound = true;
            } else {
                ++start;
            }
        }

        return string.subSequence(start, (end) + 1).toString();
    }
}
