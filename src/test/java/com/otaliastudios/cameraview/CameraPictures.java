package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

/**
 * Test helper: Robolectric has no camera preview, so no picture is ever taken; this plays the
 * camera's part and hands a JPEG to the camera view, which passes it to its listeners as it does a
 * picture taken (the view's callbacks are package-private).
 */
public final class CameraPictures {
    private CameraPictures() {
    }

    public static void deliver(CameraView view, byte[] jpeg, int width, int height) {
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.data = jpeg;
        stub.size = new Size(width, height);
        stub.format = PictureFormat.JPEG;
        stub.facing = Facing.BACK;
        view.mCameraCallbacks.dispatchOnPictureTaken(stub);
    }
}
