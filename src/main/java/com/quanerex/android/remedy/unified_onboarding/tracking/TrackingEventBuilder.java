/*
 * Mutable holder of event fields that TrackingEvent2 copies from, filled by one of two
 * constructors.
 */
package com.quanerex.android.remedy.unified_onboarding.tracking;


public final class TrackingEventBuilder {
    public String action;
    public Object payload;
    public String path;
    public String platform;
    public String section;
    public String event;

    /**
     * Null section, action, path and platform values become empty strings; event is stored as
     * given and may stay null.
     */
    public TrackingEventBuilder(TrackingHistory preferencesSerializer, String str, String str2, String str3, String str4, String str5) {
        this.payload = preferencesSerializer;
        this.path = str4 == null ? "" : str4;
        this.platform = str5 == null ? "" : str5;
        this.event = str3;
        this.section = str == null ? "" : str;
        this.action = str2 == null ? "" : str2;
    }

    /**
     * Sets only event and path and fixes the platform to melidata; section, action and payload
     * stay null.
     */
    public TrackingEventBuilder(String str, String str2) {
        this.event = str2;
        this.platform = "melidata";
        this.path = str;
    }
}
