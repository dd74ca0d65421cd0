/*
 * Handles the results of a camera capture. On a failed capture it reports the exception to crash
 * tracking and, if configured, fires an error event with a running error count. On a successful
 * capture it clears the layout's in-progress flag and decodes the picture to a bitmap. It then
 * starts a coroutine on the layout that applies the watermark. The constructor's four values are
 * passed unchanged to both paths, and the error path also updates the layout's shared counter.
 */
package com.tortadex.android.components.ui.component.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.camera.core.processing.i;

import com.tortadex.android.components.ui.EventTrigger2;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.CameraComponentData;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.PictureResult;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.CameraOptionsHelper;

public final class PhotoCaptureCallback extends CameraListener {
    public final CameraComponentLayout layout;
    /**
     * Weak reference to the preview, forwarded to the watermark task so this callback does not
     * keep the preview alive.
     */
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
     * Bitmap callback body: a null bitmap from a failed decode is dropped silently, and no
     * watermark task starts.
     */
    public static void onBitmapDecoded(CameraComponentLayout layout, WeakReference previewWeak, CameraComponentData data, String id, Bitmap bitmap) {
        if (bitmap != null) {
            // The layout itself serves as the coroutine scope, so the watermark job runs in the
            // layout's context with default start.
            BuildersKt.launch(layout, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> PhotoWatermarkTaskKt.updatePhotoWithWatermark(layout, bitmap, previewWeak, data, id, continuation));
        }
    }

    @Override
    public final void onCameraError(CameraException exception) {
        // lastFlashIndex serves here as the error counter and is incremented before it is read
        // below. For example, after two errors starting from 0, the event carries "2".
        this.layout.lastFlashIndex++;
        CrashTracker.notifyException(new TrackableException("Error while taking picture", exception));
        // The event is sent only when the component data defines a postable event under
        // ERROR_TAKING_PHOTO_EVENT and the listener is still reachable; otherwise only the crash
        // report happens.
        Map<String, String> postableEvents = this.data.getPostableEvents();
        if (postableEvents != null) {
            String event = postableEvents.get("ERROR_TAKING_PHOTO_EVENT");
            if (event != null) {
                Reference listenerReference = this.layout.listenerRef;
                if (listenerReference != null) {
                    EventTriggerListener listener = (EventTriggerListener) listenerReference.get();
                    if (listener != null) {
                        // The trigger carries this component's id, the configured event name, and
                        // the counter converted to text with the key "error_count".
                        listener.trigger(new EventTrigger2(this.id, event, i.y("error_count", String.valueOf(this.layout.lastFlashIndex))));
                    }
                }
            }
        }
    }

    @Override
    public final void onPictureTaken(PictureResult result) {
        // Cleared before any decoding, so the flag is reset even if the format check below throws.
        this.layout.pictureInProgress = false;
        BitmapCallback callback = bitmap -> onBitmapDecoded(layout, previewWeak, data, id, bitmap);
        PictureFormat format = result.getFormat();
        // JPEG is decoded on every API level; every other format goes to the check below.
        if (format == PictureFormat.JPEG) {
            result.toBitmap(callback);
        } else {
            // DNG decoding is only available from API 24
            if (format != PictureFormat.DNG || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Any format other than JPEG or DNG, or DNG below API 24, ends here with the
                // format named in the message.
                throw new UnsupportedOperationException(CameraOptionsHelper.createStringBuilder("PictureResult.toBitmap() does not support this picture format: ")
                        .append(result.getFormat()).toString());
            }
            result.toBitmap(callback);
        }
    }
}
