/*
 * Converts a domain MetricatData into a storage MetricatEntity so that MetricatDaoImpl.insert can
 * store it, copying each domain tag into a TagEntity. It is reached through
 * MetricatEntity.Companion.
 */
package com.tortadex.android.metricat.infrastructure.storage.model;

import com.tortadex.android.metricat.domain.MetricatData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * This class is used to transform a MetricatData object into a MetricatEntity.
 */
public final class MetricatEntityMapper {
    public final MetricatEntity toEntity(MetricatData metricatData) {
        LandingUtils.checkNotNullParameter(metricatData, "metricatData");
        // The domain occurrence time becomes the entity timestamp, the column deleteByTimestamps
        // matches.
        long occurrenceTime = metricatData.getOccurrenceTime();
        String metricName = metricatData.getMetricName();
        Iterable tags = metricatData.getTags();
        ArrayList<MetricatEntity.TagEntity> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
        for (MetricatData.Tag tag : (Iterable<MetricatData.Tag>) tags) {
            // Every tag is checked for null before it is copied, and an empty tag list yields an
            // empty entity list.
            LandingUtils.checkNotNullParameter(tag, "tag");
            list.add(new MetricatEntity.TagEntity(tag.getKey(), tag.getValue()));
        }
        return new MetricatEntity(occurrenceTime, metricName, list);
    }
}
