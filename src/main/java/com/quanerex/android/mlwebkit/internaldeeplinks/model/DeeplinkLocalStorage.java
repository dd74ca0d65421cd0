/*
 * Serializable value that pairs a list of deeplink configs with a date and compares them field by
 * field: equality needs equal dates and equal lists, and hashCode mixes the same two fields, so
 * equal objects hash alike.
 */
package com.quanerex.android.mlwebkit.internaldeeplinks.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public final class DeeplinkLocalStorage implements Serializable {
    private final List<DeeplinksData> configs;
    private final Date lastDate;

    /**
     * Both arguments must be non-null, which lets hashCode call them without checks; the list is
     * stored as given, not copied.
     */
    public DeeplinkLocalStorage(Date lastDate, List<DeeplinksData> configs) {
        LandingUtils.checkParameterIsNotNull(lastDate, "lastDate");
        LandingUtils.checkParameterIsNotNull(configs, "configs");
        this.lastDate = lastDate;
        this.configs = configs;
    }

    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof DeeplinkLocalStorage)) return false;

        DeeplinkLocalStorage deeplinkLocalStorage = (DeeplinkLocalStorage) other;
        if (!LandingUtils.areEqual(this.lastDate, deeplinkLocalStorage.lastDate)) return false;

        if (!LandingUtils.areEqual(this.configs, deeplinkLocalStorage.configs)) return false;

        return true;
    }

    public final List<DeeplinksData> getConfigs() {
        return this.configs;
    }

    public final Date getLastDate() {
        return this.lastDate;
    }

    public int hashCode() {
        // For a date hashing to 2 and a list hashing to 5, this gives 2 * 31 + 5 = 67.
        return this.lastDate.hashCode() * 31 + this.configs.hashCode();
    }

    public String toString() {
        return "DeeplinkLocalStorage(lastDate=" + this.lastDate + ", configs=" + this.configs + ")";
    }
}
