package com.tortadex.android.listing.utils;

import java.util.List;

import com.facebook.appevents.integrity.a;
import com.tortadex.android.listing.ListingModule;

import kotlin.collections.CollectionsKt;

public abstract class DeliveryStatusChecker {

    /** Step names that count as delivery statuses */
    public static final List<String> deliveryStatuses = a.v(new String[]{"deliver", "not_delivered", "deliver_keyword"});

    /**
     * Checks if the step mapped to the given ID is a delivery status step.
     */
    public static final boolean isDeliveryStatus(String id) {
        String stepName;
        // The id is first translated to a step name through ListingModule.stepMap; the check runs
        // on that name, not on the id.
        stepName = (String) ListingModule.stepMap.get(id);
        return CollectionsKt.contains(deliveryStatuses, stepName);
    }

}
