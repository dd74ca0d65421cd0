/*
 * Converts a batch of domain MetricatData into one MetricatBodyRequest for upload. Each metric's
 * name, tags and occurrence time are copied, in input order, into MetricatDataRequest and
 * TagResquest objects, and the whole batch is then stamped with the current time as timeToSync.
 * The site and hash strings pass through unchanged.
 */
package com.tortadex.android.metricat.infrastructure.networking.model;

import com.tortadex.android.metricat.domain.MetricatData;
import com.tortadex.android.metricat.infrastructure.networking.model.MetricatBodyRequest.MetricatDataRequest;
import com.tortadex.android.metricat.infrastructure.networking.model.MetricatBodyRequest.MetricatDataRequest.TagResquest;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class MetricatBodyRequestMapper {

	public MetricatBodyRequestMapper() {
	}

	public final MetricatBodyRequest toBodyRequest(final List<MetricatData> metricatData, final String site, final String hash) {

		LandingUtils.checkParameterNotNull(metricatData, "metricatData");
		LandingUtils.checkParameterNotNull(site, "site");

        // The capacity matches the input size; an empty list yields a body with no metrics that
        // still carries a timestamp.
        ArrayList<MetricatBodyRequest.MetricatDataRequest> metricRequests = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(metricatData, 10));
        for (MetricatData item : metricatData) {
            MetricatDataRequestCompanion companion = MetricatDataRequest.Companion;
            Objects.requireNonNull(companion);

            LandingUtils.checkParameterNotNull(item, "metricatData");
            final String metricName = item.getMetricName();

            // getTags returns a raw List, hence the casts to Iterable here and in the loop below.
            final List<TagResquest> tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) item.getTags(), 10));
            for (MetricatData.Tag tag : (Iterable<MetricatData.Tag>) item.getTags()) {
                TagResquestCompanion companionResquest = TagResquest.Companion;
                Objects.requireNonNull(companionResquest);
                LandingUtils.checkParameterNotNull(tag, "tag");
                // Key and value are copied, keeping tag order.
                final TagResquest tagResquest = new TagResquest(tag.getKey(), tag.getValue());
                tags.add(tagResquest);
            }
            final long occurrenceTime = item.getOccurrenceTime();

            MetricatDataRequest metricRequest = new MetricatDataRequest(metricName, tags, occurrenceTime);
            metricRequests.add(metricRequest);
        }

        // Taken once after every item is converted, so all entries share this sync time while each
        // keeps its own occurrenceTime.
        final long timeToSync = System.currentTimeMillis();
		return new MetricatBodyRequest(metricRequests, site, timeToSync, hash);
	}
}
