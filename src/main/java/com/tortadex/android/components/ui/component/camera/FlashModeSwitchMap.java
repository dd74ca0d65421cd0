/*
 * Builds lookup arrays, indexed by enum ordinal, that turn each camera flash mode and each camera
 * library flash value into a small case number for switch statements. Both arrays are filled once,
 * when the class is first loaded, and are only read after that. Each entry is written inside its
 * own try block, so a constant missing at run time (NoSuchFieldError) leaves its slot at 0 and the
 * other entries still get their numbers.
 */
package com.tortadex.android.components.ui.component.camera;

import com.tortadex.delta_components.model.component.CameraComponentData;
import com.otaliastudios.cameraview.controls.Flash;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class FlashModeSwitchMap {
    /**
     * Maps FlashMode ordinals to case numbers: ON gives 1, OFF 2, AUTO 3 and TORCH 4.
     */
    public static final int[] $SwitchMap$com$tortadex$delta_components$model$component$CameraComponentData$FlashMode;
    public static final int[] $SwitchMap$com$otaliastudios$cameraview$controls$Flash;

    static {
        // The array is sized from values(), so any FlashMode constant not listed below keeps the
        // default 0.
        int[] flashModes = new int[CameraComponentData.FlashMode.values().length];
        try {
            flashModes[CameraComponentData.FlashMode.ON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            flashModes[CameraComponentData.FlashMode.OFF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            flashModes[CameraComponentData.FlashMode.AUTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            flashModes[CameraComponentData.FlashMode.TORCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$tortadex$delta_components$model$component$CameraComponentData$FlashMode = flashModes;
        // The second table numbers the library's own Flash values in a different order: OFF gives
        // 1 and ON gives 2.
        int[] flashes = new int[Flash.values().length];
        try {
            flashes[Flash.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            flashes[Flash.ON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$otaliastudios$cameraview$controls$Flash = flashes;
    }
}
