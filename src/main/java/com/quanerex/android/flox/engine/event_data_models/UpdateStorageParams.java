/*
 * Mutable holder for the storage data and mode copied into UpdateStorageEventData.
 */
package com.quanerex.android.flox.engine.event_data_models;

import java.util.Map;

@SuppressWarnings("WeakerAccess")
public final class UpdateStorageParams {
    public Map storageData;

    public String mode;
}
