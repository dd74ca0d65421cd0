package com.tortadex.android.components.ui.component.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.camera.camera2.internal.j2;
import androidx.camera.core.processing.i;

import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.CameraComponentData;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.k;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.CameraOptionsHelper;

/**
 * Keeps the preview through a weak reference so this callback does not keep it alive after the
 * layout is gone.
 */
public final class PhotoCaptureCallback extends com.otaliastudios.cameraview.a {
    public final CameraComponentLayout layout;
    public final WeakReference previewWeak;
    public final CameraComponentData data;
    public final String id;

    public PhotoCaptureCallback(CameraComponentLayout layout, WeakReference previewWeak, CameraComponentData data, String id) {
        this.layout = layout;
        this.previewWeak = previewWeak;
        this.data = data;
        this.id = id;
    }

    /**
     * A null bitmap ends the flow here with nothing launched.
     */
    public static void onBitmapDecoded(CameraComponentLayout layout, WeakReference previewWeak, CameraComponentData data, String id, Bitmap bitmap) {
        if (bitmap != null) {
            LandingUtils.launch(layout, null, null, new CameraComponentLayout$onBind$2$onPictureTaken$1$1$1(layout, bitmap, previewWeak, data, id, null), 3);
        }
    }

    @Override
    public final void c(CameraException exception) {
        // Incremented before the event is sent, so the first failure reports error_count "1".
        this.layout.lastFlashIndex++;
        CrashTracker.notifyException(new TrackableException("Error while taking picture", exception));
        Map<String, String> postableEvents = this.data.getPostableEvents();
        // The event goes out only if the postable events, the ERROR_TAKING_PHOTO_EVENT entry, the
        // listener reference and its listener all exist; otherwise only the crash report is made.
        if (postableEvents != null) {
            String event = postableEvents.get("ERROR_TAKING_PHOTO_EVENT");
            if (event != null) {
                Reference listenerReference = this.layout.listenerReference;
                if (listenerReference != null) {
                    EventTriggerListener listener = (EventTriggerListener) listenerReference.get();
                    if (listener != null) {
                        listener.trigger(new EventTrigger2(this.id, event, i.y("error_count", String.valueOf(this.layout.lastFlashIndex))));
                    }
                }
            }
        }
    }

    @Override
    public final void d(k result) {
        // Cleared first, so the flag is reset even when an unsupported format throws below.
        this.layout.pictureInProgress = false;
        j2 callback = new j2(this.layout, this.previewWeak, this.data, this.id);
        PictureFormat format = (PictureFormat) result.g;
        if (format == PictureFormat.JPEG) {
            CameraUtils.a((byte[]) result.f, new BitmapFactory.Options(), result.c_2, callback);
        } else {
            // DNG decoding is only available from API 24
            if (format != PictureFormat.DNG || Build.VERSION.SDK_INT < 24) {
                // Reached for any format other than JPEG, and for DNG below API 24.
                throw new UnsupportedOperationException(CameraOptionsHelper.newBuilder("PictureResult.toBitmap() does not support this picture format: ")
                        .append((PictureFormat) result.g).toString());
            }
            CameraUtils.a((byte[]) result.f, new BitmapFactory.Options(), result.c_2, callback);
        }
    }
}
