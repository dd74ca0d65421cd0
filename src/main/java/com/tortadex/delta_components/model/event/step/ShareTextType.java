/*
 * Ties each share text type to a MIME type string, fixed per constant through the constructor and
 * read back through getMimeType, e.g. TEXT_HTML gives "text/html".
 */
package com.tortadex.delta_components.model.event.step;

import com.quanerex.android.commons.serialization.annotations.Model;

@Model
public enum ShareTextType {
    TEXT_PLAIN("text/plain"),
    TEXT_HTML("text/html"),
    TEXT_RTF("text/rtf"),
    TEXT_JSON("text/json");

    private final String mimeType;

    ShareTextType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getMimeType() {
        return mimeType;
    }
}
