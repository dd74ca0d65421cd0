/*
 * Declares the shared identifiers for the screen-lock store: one team id and two property ids,
 * used by the catalog to key its definitions.
 */
package com.quanerex.android.security.security_preferences.data.localstorage;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamId;

public abstract class LocalStorageKeys {
    public static final TeamId screenLockTeamId = new TeamId("ScreenLock");

    public static final PropertyId emailProperty = new PropertyId("email");
    public static final PropertyId blockTypeProperty = new PropertyId("block_type");
}
