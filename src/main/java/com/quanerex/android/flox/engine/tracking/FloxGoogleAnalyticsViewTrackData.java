/*
 * Serializable holder of the page name for a Google Analytics view; a null or empty page makes the
 * screen configurator build its own name.
 */
package com.quanerex.android.flox.engine.tracking;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class FloxGoogleAnalyticsViewTrackData implements Serializable {

    private static final long serialVersionUID = -2879320444832857727L;
    private final String page;

    public FloxGoogleAnalyticsViewTrackData(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }
}
