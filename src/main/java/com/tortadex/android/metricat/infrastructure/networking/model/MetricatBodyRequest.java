/*
 * Request body model for the metrics upload: MetricatApi.postMetrics sends one of these as its
 * body. It holds a list of MetricatDataRequest entries, each mirroring a domain MetricatData with
 * its TagResquest pairs, plus a site string, a timeToSync timestamp and a hash string.
 * MetricatBodyRequestMapper, reached through the Companion field, builds it from domain data.
 * Every object is immutable after construction, and equals and hashCode cover every field, so two
 * bodies built from the same data at different milliseconds are not equal.
 */
package com.tortadex.android.metricat.infrastructure.networking.model;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

@Model
public final class MetricatBodyRequest {

    /**
     * Shared mapper; callers build bodies through MetricatBodyRequest.Companion.toBodyRequest.
     */
    public static final MetricatBodyRequestMapper Companion = new MetricatBodyRequestMapper();

    /**
     * Caller-supplied string passed through unchanged; the mapper does not check it, but this
     * constructor does.
     */
    private final String hash;

    private final List<MetricatDataRequest> metrics;

    private final String site;

    /**
     * Milliseconds since the epoch at which the mapper built the body, one value for the whole
     * batch and separate from each entry's occurrenceTime.
     */
    private final long timeToSync;

    /**
     * Parameter order differs from field order: hash comes last here.
     */
    public MetricatBodyRequest(final List<MetricatDataRequest> metrics, final String site, final long timeToSync, final String hash) {
        LandingUtils.checkParameterNotNull(metrics, "metrics");
        LandingUtils.checkParameterNotNull(site, "site");
        LandingUtils.checkParameterNotNull(hash, "hash");
        this.metrics = metrics;
        this.site = site;
        this.timeToSync = timeToSync;
        this.hash = hash;
    }

    @Override
    public final int hashCode() {
        int hash1 = this.metrics.hashCode() * 31;
        int h = i.c(this.site, hash1, 31);
        long j = this.timeToSync;
        // The time is folded to an int by XORing its halves and added; the sum is then multiplied
        // by 31 and the hash string's hashCode is added.
        return this.hash.hashCode() + ((h + ((int) (j ^ (j >>> 32)))) * 31);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MetricatBodyRequest)) {
            return false;
        }

        MetricatBodyRequest that = (MetricatBodyRequest) o;

        if (!LandingUtils.equalsNullSafe(metrics, that.metrics)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(site, that.site)) {
            return false;
        }
        // Exact time equality, so a body rebuilt later with a different timeToSync is not equal.
        if (timeToSync != that.timeToSync) {
            return false;
        }
        return LandingUtils.equalsNullSafe(hash, that.hash);
    }

    @Override
    public String toString() {
        return "MetricatBodyRequest(metrics=" + this.metrics + ", site=" + this.site + ", timeToSync=" + this.timeToSync + ", hash=" + this.hash + ")";
    }

    @Model
    public static final class MetricatDataRequest {

        /**
         * Instance of a class that declares no members.
         */
        public static final MetricatDataRequestCompanion Companion = new MetricatDataRequestCompanion();

        private final String metricName;

        private final List<TagResquest> tags;

        private final long occurrenceTime;

        public MetricatDataRequest(final String metricName, final List<TagResquest> tags, final long occurrenceTime) {
            LandingUtils.checkParameterNotNull(metricName, "metricName");
            LandingUtils.checkParameterNotNull(tags, "tags");
            this.metricName = metricName;
            this.tags = tags;
            this.occurrenceTime = occurrenceTime;
        }

        @Override
        public final int hashCode() {
            int b = this.metricName.hashCode() * 31;
            int i2 = i.d(this.tags, b, 31);
            long j = this.occurrenceTime;
            // The occurrence time is folded to an int by XORing its high and low halves.
            return i2 + ((int) (j ^ (j >>> 32)));
        }

        @Override
        public String toString() {
            String str = this.metricName;
            List<TagResquest> list = this.tags;
            return unnamed.CameraOptionsHelper.appendLongAndString(new StringBuilder().append("MetricatDataRequest(metricName=").append(str).append(", tags=").append(list).append(", occurrenceTime="), this.occurrenceTime, ")");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MetricatDataRequest)) {
                return false;
            }

            MetricatDataRequest that = (MetricatDataRequest) o;

            if (!LandingUtils.equalsNullSafe(metricName, that.metricName)) {
                return false;
            }
            if (!LandingUtils.equalsNullSafe(tags, that.tags)) {
                return false;
            }
            // Times must match to the millisecond.
            return occurrenceTime == that.occurrenceTime;
        }

        @Model
        public static final class TagResquest {

            public static final TagResquestCompanion Companion = new TagResquestCompanion();

            private final String key;

            private final String value;

            public TagResquest(final String key, final String value) {
                LandingUtils.checkParameterNotNull(key, "key");
                LandingUtils.checkParameterNotNull(value, "value");
                this.key = key;
                this.value = value;
            }

            @Override
            public String toString() {
                return i.i("TagResquest(key=", this.key, ", value=", this.value, ")");
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof TagResquest)) {
                    return false;
                }

                TagResquest that = (TagResquest) o;

                if (!LandingUtils.equalsNullSafe(key, that.key)) {
                    return false;
                }

                return LandingUtils.equalsNullSafe(value, that.value);
            }

            @Override
            public final int hashCode() {
                // 31 times the key hash plus the value hash: key "a" and value "b" give 3105.
                return this.value.hashCode() + this.key.hashCode() * 31;
            }
        }
    }

}
