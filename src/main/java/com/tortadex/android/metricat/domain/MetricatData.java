/*
 * Immutable domain form of a metric: its name, its key/value tags and the time it occurred in
 * milliseconds. Metric.toMetricatData builds it, and MetricatBodyRequestMapper reads it through
 * the getters to build network request objects. Unlike Metric, equals and hashCode include the
 * occurrence time, so the same name and tags at different times are different values.
 */
package com.tortadex.android.metricat.domain;

import androidx.camera.core.processing.i;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

@Model
public final class MetricatData {

    private final String metricName;

    private final List<Tag> tags;

    private final long occurrenceTime;

    public MetricatData(final String metricName, final List<Tag> tags, final long occurrenceTime) {
        LandingUtils.checkParameterNotNull(metricName, "metricName");
        LandingUtils.checkParameterNotNull(tags, "tags");
        this.metricName = metricName;
        // The caller's list is kept by reference, not copied.
        this.tags = tags;
        this.occurrenceTime = occurrenceTime;
    }

    @Override
    public final int hashCode() {
        int h = this.metricName.hashCode() * 31;
        int d = i.d(this.tags, h, 31);
        long j = this.occurrenceTime;
        // The 64-bit time is folded into an int by XORing its high and low halves, as
        // Long.hashCode does; times 1 and 4294967296 both fold to 1.
        return d + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public String toString() {
        String str = this.metricName;
        List<Tag> list = this.tags;
        return unnamed.CameraOptionsHelper.appendLongAndString(new StringBuilder().append("MetricatData(metricName=").append(str).append(", tags=").append(list).append(", occurrenceTime="), this.occurrenceTime, ")");
    }

    public final String getMetricName() {
        return this.metricName;
    }

    public final long getOccurrenceTime() {
        return this.occurrenceTime;
    }

    /**
     * Raw List return type, so callers must cast elements to MetricatData.Tag, as the mapper does;
     * it returns the stored list itself.
     */
    public final List getTags() {
        return this.tags;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MetricatData)) {
            return false;
        }

        MetricatData that = (MetricatData) o;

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
    public static final class Tag {

        private final String key;

        private final String value;

        public Tag(final String key, final String value) {
            LandingUtils.checkParameterNotNull(key, "key");
            LandingUtils.checkParameterNotNull(value, "value");
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return i.i("Tag(key=", this.key, ", value=", this.value, ")");
        }

        public final String getKey() {
            return this.key;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Tag)) {
                return false;
            }

            Tag tag = (Tag) o;

            if (!LandingUtils.equalsNullSafe(key, tag.key)) {
                return false;
            }
            return LandingUtils.equalsNullSafe(value, tag.value);
        }

        @Override
        public final int hashCode() {
            // Same formula as Metric.Tag, so equal pairs in the two types hash alike.
            return this.value.hashCode() + this.key.hashCode() * 31;
        }
    }
}
