package com.quanerex.android.scanner.base.camera;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Runs when CameraX hands out its provider: keeps it on the controller and binds the camera to the
 * lifecycle owner given to createView.
 */
final class CameraXProviderReady implements Runnable {
    private final CameraXController controller;
    private final ListenableFuture<ProcessCameraProvider> providerFuture;
    private final LifecycleOwner lifecycleOwner;

    CameraXProviderReady(CameraXController controller, ListenableFuture<ProcessCameraProvider> providerFuture,
                         LifecycleOwner lifecycleOwner) {
        this.controller = controller;
        this.providerFuture = providerFuture;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void run() {
        try {
            controller.cameraProvider = providerFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            controller.imageProcessor.error(e);
            return;
        }
        controller.bindCamera(controller.cameraProvider, lifecycleOwner);
    }
}
