/*
 * Holds two fixed storage identifiers, a PropertyId and a TeamId, each built from a constant
 * string per instance.
 */
package com.quanerex.android.flox.utils;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamId;

public final class LocalStorageCatalog {
    public final PropertyId moduleStorage = new PropertyId("module_name");
    public final TeamId flowStorage = new TeamId("flox.android");
}
