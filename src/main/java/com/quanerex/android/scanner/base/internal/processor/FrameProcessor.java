/*
 * Contract for a consumer of camera frames, started and stopped explicitly. A frame arrives either
 * as raw bytes or as an Image, each with its FrameMetadata and a GraphicOverlay to draw on, and
 * failures are reported through error.
 */
package com.quanerex.android.scanner.base.internal.processor;

import android.media.Image;

import com.quanerex.android.scanner.base.ui.FrameMetadata;
import com.quanerex.android.scanner.base.ui.GraphicOverlay;

import kotlin.jvm.functions.Function0;

public interface FrameProcessor {
    void error(Exception exception);

    void processBytes(byte[] bytes, FrameMetadata metadata,
                      GraphicOverlay graphicOverlay);

    void processImage(Image image, FrameMetadata metadata,
                      GraphicOverlay graphicOverlay,
                      Function0 function0);

    void start();

    void stop();
}
