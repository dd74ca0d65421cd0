/*
 * Builds a lookup array, filled once when the class loads, that maps StorageLocation ordinals to
 * switch case numbers: PUBLIC gives 1 and PRIVATE 2. If a constant is missing at run time
 * (NoSuchFieldError), or was never listed, its slot keeps 0.
 */
package com.tortadex.android.components.ui.component.camera.storage;

import com.tortadex.delta_components.model.component.CameraComponentData;

// Ordinal lookup table used by switch statements over the storage location.
public abstract class StorageLocationSwitchMap {
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$CameraComponentData$StorageLocation;

    static {
        int[] locations = new int[CameraComponentData.StorageLocation.values().length];
        try {
            locations[CameraComponentData.StorageLocation.PUBLIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            locations[CameraComponentData.StorageLocation.PRIVATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$CameraComponentData$StorageLocation = locations;
    }
}
