/*
 * Records one named metric event with its key/value tags, stamped with the wall-clock time at
 * which it is built. toMetricatData copies the name, each tag and that time into the domain
 * MetricatData and MetricatData.Tag types. Equality and hashing use only the name and tags, so the
 * timestamp never makes two metrics differ.
 */
package com.tortadex.android.metricat;

import androidx.camera.core.processing.i;

import com.tortadex.android.metricat.domain.MetricatData;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

@Model
public final class Metric {

    private final String metricName;

    private final List<Tag> tags;

    private final long occurrenceTime;

    public Metric(final String metricName, final List<Tag> tags) {
        LandingUtils.checkParameterNotNull(metricName, "metricName");
        LandingUtils.checkParameterNotNull(tags, "tags");
        this.metricName = metricName;
        // The list is kept by reference, so later changes the caller makes to it show through.
        this.tags = tags;
        // Milliseconds since the epoch at construction; it is left out of equals, hashCode and
        // toString but carried into MetricatData.
        this.occurrenceTime = System.currentTimeMillis();
    }

    public final MetricatData toMetricatData() {
        String str = this.metricName;
        List<Tag> list = this.tags;
        // The capacity is the tag count, since tags is a List and collectionSizeOrDefault falls
        // back to 10 only for non-collections.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Tags are converted in list order, one domain tag each.
            arrayList.add(((Tag) it.next()).toMetricatDataTag());
        }
        return new MetricatData(str, arrayList, this.occurrenceTime);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Metric)) {
            return false;
        }
        Metric metric = (Metric) obj;
        // Metrics with the same name and tags but made at different times are equal.
        return LandingUtils.equalsNullSafe(this.metricName, metric.metricName) && LandingUtils.equalsNullSafe(this.tags, metric.tags);
    }

    @Override
    public final int hashCode() {
        // 31 times the name hash plus the tags hash, matching equals by leaving out the time.
        return this.tags.hashCode() + this.metricName.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "Metric(metricName=" + this.metricName + ", tags=" + this.tags + ")";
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

        public final MetricatData.Tag toMetricatDataTag() {
            return new MetricatData.Tag(this.key, this.value);
        }

        @Override
        public String toString() {
            return i.i("Tag(key=", this.key, ", value=", this.value, ")");
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Tag)) {
                return false;
            }
            Tag tag = (Tag) obj;
            return LandingUtils.equalsNullSafe(this.key, tag.key) && LandingUtils.equalsNullSafe(this.value, tag.value);
        }

        @Override
        public final int hashCode() {
            // For key "a" and value "b" this is 97*31 + 98 = 3105.
            return this.value.hashCode() + this.key.hashCode() * 31;
        }
    }
}
