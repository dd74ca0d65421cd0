/*
 * Declares the team and property ids under which LocalStorageRepository opens its storage
 * transaction; changing either string points the repository at different stored data.
 */
package com.quanerex.android.reauth_native_adapter.reauth_adapter.data.catalog;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamCatalog;
import com.quanerex.android.local.storage.catalog.TeamId;

public abstract class ReauthCatalog implements TeamCatalog {
    public static final PropertyId resultId = new PropertyId("ReauthResult");
    public static final TeamId adapterId = new TeamId("ReauthAdapter");
}
