/*
 * Stores the fetched stimulus events under the events_cache property. It supplies the full generic
 * list type so that Gson can rebuild the StimulusEventData elements.
 */
package com.tortadex.android.stimulator.storage;

import com.google.gson.reflect.TypeToken;
import com.tortadex.android.stimulator.storage.catalogs.StimulatorCatalogs;
import com.tortadex.stimulator.model.StimulusEventData;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.lang.reflect.Type;
import java.util.List;

public final class EventCacheStorage extends CatalogStorage<StimulusEventData> {
    public EventCacheStorage() {
        super(StimulatorCatalogs.eventsCache);
    }

    @Override // com.tortadex.android.stimulator.storage.TypeProvider
    public final Type getType() {
        // The empty anonymous subclass keeps the generic argument at runtime. A plain List.class
        // would lose the element type to erasure.
        Type type = new TypeToken<List<? extends StimulusEventData>>() {
        }.getType();
        LandingUtils.checkNotNullExpressionValue(type, "object : TypeToken<List<\u2026ulusEventData>>() {}.type");
        return type;
    }
}
