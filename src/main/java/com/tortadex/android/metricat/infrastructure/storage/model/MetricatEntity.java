/*
 * Holds one stored metric: a timestamp, a metric name and a list of key/value tags, each tag a
 * nested TagEntity. Rows read by MetricatDaoImpl become these objects, and toMetricatData converts
 * one into the domain MetricatData. The Companion mapper does the reverse. equals and hashCode use
 * the same three fields, so two entities with equal values compare and hash alike.
 */
package com.tortadex.android.metricat.infrastructure.storage.model;

import androidx.camera.core.processing.i;

import com.tortadex.android.metricat.domain.MetricatData;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

@Model
public final class MetricatEntity {
    public static final MetricatEntityMapper Companion = new MetricatEntityMapper();
    private final long timestamp;
    private final String metricName;
    private final List<TagEntity> tags;

    public MetricatEntity(long timestamp, String metricName, List<TagEntity> tags) {
        // Name and tags are checked at construction, so the getters and toMetricatData can rely on
        // them.
        LandingUtils.checkNotNullParameter(metricName, "metricName");
        LandingUtils.checkNotNullParameter(tags, "tags");
        this.timestamp = timestamp;
        this.metricName = metricName;
        this.tags = tags;
    }

    public final MetricatData toMetricatData() {
        String metricName = this.metricName;
        Iterable tags = this.tags;
        // collectionSizeOrDefault presizes the list to the tag count, or to 10 when tags is not a
        // Collection.
        ArrayList<MetricatData.Tag> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
        for (TagEntity entity : (Iterable<TagEntity>) tags) {
            list.add(entity.toTag());
        }
        long timestamp = this.timestamp;
        // MetricatData takes name, tags, timestamp, a different argument order from this class's
        // constructor.
        return new MetricatData(metricName, list, timestamp);
    }

    @Override
    public final int hashCode() {
        long timestamp = this.timestamp;
        // The long timestamp is folded into an int the way Long.hashCode does: for 0x100000002 the
        // high word 1 XOR the low word 2 gives 3, and 3 * 31 = 93 feeds the name step.
        int result = i.c(metricName, (int) (timestamp ^ timestamp >>> 32) * 31, 31);
        return tags.hashCode() + result;
    }

    public final String getMetricName() {
        return metricName;
    }

    public final List getTags() {
        return tags;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MetricatEntity)) {
            return false;
        }
        MetricatEntity entity = (MetricatEntity) o;
        // Timestamps are compared first as plain longs, then name and tags, the same fields
        // hashCode combines.
        if (timestamp != entity.timestamp) {
            return false;
        }
        if (!LandingUtils.areEqual(metricName, entity.metricName)) {
            return false;
        }
        if (!LandingUtils.areEqual(tags, entity.tags)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "MetricatEntity(timestamp=" + timestamp + ", metricName=" + metricName + ", tags=" + tags + ")";
    }

    @Model
    public static final class TagEntity {
        /**
         * The Companion here is an instance of the memberless MetricatEntityHelper.
         */
        public static final MetricatEntityHelper Companion = new MetricatEntityHelper();
        private final String key;
        private final String value;

        public TagEntity(String key, String value) {
            LandingUtils.checkNotNullParameter(key, "key");
            LandingUtils.checkNotNullParameter(value, "value");
            this.key = key;
            this.value = value;
        }

        public final MetricatData.Tag toTag() {
            return new MetricatData.Tag(key, value);
        }

        @Override
        public String toString() {
            return i.i("TagEntity(key=", key, ", value=", value, ")");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof TagEntity)) {
                return false;
            }
            TagEntity entity = (TagEntity) o;
            if (!LandingUtils.areEqual(key, entity.key)) {
                return false;
            }
            if (!LandingUtils.areEqual(value, entity.value)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the two strings as 31 * key hash + value hash, consistent with equals
            // comparing key and value.
            int result = key.hashCode() * 31;
            return value.hashCode() + result;
        }
    }
}
