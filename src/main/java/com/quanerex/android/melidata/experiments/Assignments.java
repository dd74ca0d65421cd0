/*
 * Gson model of an experiments assignment response, holding paging data, the experiment list and a
 * cache version string, with an exact-match check on that version.
 */
package com.quanerex.android.melidata.experiments;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.serialization.annotations.Model;

import java.util.List;

@Model
public final class Assignments {
    /**
     *  Experiment paging information.
     */
    @SerializedName("paging")
    private final Paging paging;
    /**
     *  Experiment list.
     */
    @SerializedName("results")
    private final List<Experiment> experiments;
    @SerializedName("cache_version")
    private final String cacheVersion;

    /**
     *  Experiment paging information.
     */
    public final Paging getPaging() {
        return this.paging;
    }

    /**
     *  Experiment list.
     */
    public final List getExperiments() {
        return this.experiments;
    }

    public final String getCacheVersion() {
        return this.cacheVersion;
    }

    /**
     * Throws NullPointerException if any of the three arguments is null. The list is only cast and
     * stored, not copied, so later changes to the caller's list show through getExperiments.
     */
    public Assignments(Paging paging, List<? extends Experiment> experiments, String cacheVersion) {

        if (paging == null) {
            throw new NullPointerException();
        }
        if (experiments == null) {
            throw new NullPointerException();
        }
        if (cacheVersion == null) {
            throw new NullPointerException();
        }

        this.paging = paging;

        this.experiments = (List<Experiment>) experiments;

        this.cacheVersion = cacheVersion;
    }

    /**
     * Uses compareTo, so only identical strings match: "v2" against "v2" gives true and "v2"
     * against "v3" gives false. A null argument makes String.compareTo throw NullPointerException.
     */
    public final boolean matchesCacheVersion(String cacheVersion) {

        if (this.cacheVersion.compareTo(cacheVersion) == 0) {
            return true;
        }

        return false;
    }
}
