package com.quanerex.android.scanner.base.camera;

/**
 * Settings object that CameraControllerDelegate hands to each camera implementation; the
 * implementations only require it to be present.
 */
public final class CameraSettings {
}
