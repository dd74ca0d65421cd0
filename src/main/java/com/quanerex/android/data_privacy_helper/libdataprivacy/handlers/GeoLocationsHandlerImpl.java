package com.quanerex.android.data_privacy_helper.libdataprivacy.handlers;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GeoLocationsHandlerImpl {
    public final com.facebook.common.disk.a diskCache;
    public final Lazy manager$delegate;

    public GeoLocationsHandlerImpl() {
        com.facebook.common.disk.a serializer = new com.facebook.common.disk.a();
        this.diskCache = serializer;
        // The manager is built on first access, not in the constructor, and is given this
        // instance.
        this.manager$delegate = LazyKt.lazy(new GeoLocationsHandlerImpl$manager$2(this));
    }
}
