/*
 * Constructing this creates the storage identifiers for the "pending_anomalies" property and the
 * "MobileSecuritySession" team.
 */
package com.quanerex.android.risk_management.riskmanagement.rmLocalStorage;

import com.quanerex.android.local.storage.catalog.PropertyId;
import com.quanerex.android.local.storage.catalog.TeamId;

public final class StorageCatalog {
    public StorageCatalog() {
        new PropertyId("pending_anomalies");
        new TeamId("MobileSecuritySession");
    }
}
