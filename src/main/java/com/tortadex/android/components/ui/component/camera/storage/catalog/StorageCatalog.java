/*
 * Declares the local-storage entries for one team: a property id and a data definition for each of
 * three caches. All of them use app scope and TTL settings built from the same arguments.
 * getDefinitions pairs each id with its definition, and getTeamId returns the shared team id. Both
 * methods return the same static objects on every call, and all the definitions are built once in
 * the static initializer.
 */
package com.tortadex.android.components.ui.component.camera.storage.catalog;

import com.google.crypto.tink.proto.o2;
import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.Scope;
import com.quanerex.android.local.storage.catalog.ScopedDataDefinition;
import com.quanerex.android.local.storage.catalog.SecurityType;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;
import com.quanerex.android.local.storage.catalog.Ttl;
import com.quanerex.android.local.storage.catalog.UnsecureDataDefinition;
import com.quanerex.android.local.storage.repository.CacheStorableType;
import com.quanerex.android.local.storage.repository.InternalStorableType;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class StorageCatalog implements TeamCatalog {
    public static final o2 defaultOptions = new o2(null, 17);
    /**
     * Team id passed to every definition below and returned by getTeamId, so all three entries
     * belong to this one team.
     */
    public static final TeamId teamId = new TeamId("driver.experience");
    public static final PropertyId photoCustomCache = new PropertyId("photo_custom_cache");
    public static final PropertyId photoNoCache = new PropertyId("photo_no_cache");
    public static final PropertyId distanceCache = new PropertyId("distance_cache");
    /**
     * The only scoped definition. It alone takes an empty string, the number 200 and an explicit
     * unsecure security type.
     */
    public static final ScopedDataDefinition distanceCacheDefinition;
    public static final UnsecureDataDefinition photoCustomCacheDefinition;
    public static final UnsecureDataDefinition photoNoCacheDefinition;

    static {
        // One scope value is reused, so changing it here moves all three definitions together.
        Scope scope = Scope.APP;
        distanceCacheDefinition = new ScopedDataDefinition(distanceCache, teamId, "", 200, new Ttl(false, false, false, 15), scope, SecurityType.Unsecure.INSTANCE);
        // The two photo definitions differ only in storable type: the custom cache uses the cache
        // type and the no-cache entry uses the internal type.
        photoCustomCacheDefinition = new UnsecureDataDefinition(photoCustomCache, teamId, new Ttl(false, false, false, 15), scope, CacheStorableType.INSTANCE);
        photoNoCacheDefinition = new UnsecureDataDefinition(photoNoCache, teamId, new Ttl(false, false, false, 15), scope, InternalStorableType.INSTANCE);
    }

    @Override
    public final Map getDefinitions() {
        // Keys are the PropertyId constants above. Each id must match the id inside its own
        // definition, or lookups by key would return a definition describing another property.
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair<>(photoCustomCache, photoCustomCacheDefinition);
        pairs[1] = new Pair<>(photoNoCache, photoNoCacheDefinition);
        pairs[2] = new Pair<>(distanceCache, distanceCacheDefinition);
        return MapsKt.mapOf(pairs);
    }

    @Override
    public final TeamId getTeamId() {
        return teamId;
    }
}
