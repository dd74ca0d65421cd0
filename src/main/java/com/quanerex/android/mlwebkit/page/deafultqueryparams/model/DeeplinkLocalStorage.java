/*
 * Pairs a date with a list of DeeplinksData as one Serializable value, with equality, hash and
 * text built from those two fields. DeeplinksRepository writes it under a single storage key,
 * stamped with the time it was saved.
 */
package com.quanerex.android.mlwebkit.page.deafultqueryparams.model;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Represents the container for deeplink local storage data.
 *
 * @property lastDate The last saved date of the stored data.
 * @property configs A list of all saved [DeeplinksData].
 */
public final class DeeplinkLocalStorage implements Serializable {
    private final Date lastDate;
    private final List<DeeplinksData> configs;

    public DeeplinkLocalStorage(Date lastDate, List<DeeplinksData> configs) {
        LandingUtils.checkParameterNotNull(lastDate, "lastDate");
        LandingUtils.checkParameterNotNull(configs, "configs");
        this.lastDate = lastDate;
        // The list is kept as the same instance the caller passed, and getConfigs hands that
        // instance back, so changes made to it show in this object.
        this.configs = configs;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DeeplinkLocalStorage)) {
            return false;
        } else {
            DeeplinkLocalStorage storage = (DeeplinkLocalStorage)o;
            if (!LandingUtils.equalsNullSafe(this.lastDate, storage.lastDate)) {
                return false;
            } else {
                if (!LandingUtils.equalsNullSafe(this.configs, storage.configs)) {
                    return false;
                }

                return true;
            }
        }
    }

    public final List<DeeplinksData> getConfigs() {
        return this.configs;
    }


    public final Date getLastDate() {
        return this.lastDate;
    }


    public int hashCode() {
        // Combines the two hashes as lastDate * 31 + configs; for example, hashes 2 and 5 give 2 *
        // 31 + 5 = 67, with int overflow wrapping.
        int result = this.lastDate.hashCode() * 31;
        return result + this.configs.hashCode();
    }

    public String toString() {
        Date lastDate = this.lastDate;
        List configs = this.configs;
        return "DeeplinkLocalStorage(lastDate=" + lastDate + ", configs=" + configs + ")";
    }
}
