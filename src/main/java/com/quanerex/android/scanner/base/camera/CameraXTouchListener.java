package com.quanerex.android.scanner.base.camera;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.view.PreviewView;

/**
 * Tap to focus on the CameraX preview: while analysis runs, a tap focuses and meters on the
 * touched point. The event is always consumed.
 */
final class CameraXTouchListener implements View.OnTouchListener {
    private final CameraXController controller;

    CameraXTouchListener(CameraXController controller) {
        this.controller = controller;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (controller.analyzing) {
            MeteringPoint meteringPoint = null;
            PreviewView previewView = controller.previewView;
            if (previewView != null) {
                MeteringPointFactory meteringPointFactory = previewView.getMeteringPointFactory();
                if (meteringPointFactory != null) {
                    // 0.15 is the metering point size as a fraction of the preview.
                    meteringPoint = meteringPointFactory.createPoint(motionEvent.getX(), motionEvent.getY(), 0.15f);
                }
            }
            Camera camera = controller.camera;
            if (meteringPoint != null && camera != null) {
                CameraControl cameraControl = camera.getCameraControl();
                if (cameraControl != null) {
                    // 7 is AF | AE | AWB.
                    cameraControl.startFocusAndMetering(new FocusMeteringAction.Builder(meteringPoint, 7).build());
                }
            }
        }
        return true;
    }
}
