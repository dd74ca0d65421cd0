/*
 * Step event asking for one photo to be uploaded, carrying the photo reference, the URL path to
 * send it to and the notification to show. Its type string appears in both the annotation and the
 * constructor, so the two must stay in step. Equality and hashing cover all three fields, so two
 * events with the same values behave as the same key.
 */
package com.tortadex.android.poe.event;

import androidx.camera.core.processing.i;

import com.tortadex.android.poe.model.NotificationData;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.StepEventType;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

@Model
@StepEventType(eventType = "INIT_UPLOAD_PHOTO_EVENT")
public final class InitUploadPhotoEvent extends StepEvent {
    private final NotificationData notification;
    private String photoToUpload;
    private String urlPath;

    /**
     * Each argument is checked for null, so a null value fails the call before any field is
     * stored.
     */
    public InitUploadPhotoEvent(String photoToUpload, String urlPath, NotificationData notification) {
        super("INIT_UPLOAD_PHOTO_EVENT");
        LandingUtils.checkNotNullParameter(photoToUpload, "photoToUpload");
        LandingUtils.checkNotNullParameter(urlPath, "urlPath");
        LandingUtils.checkNotNullParameter(notification, "notification");
        this.photoToUpload = photoToUpload;
        this.urlPath = urlPath;
        this.notification = notification;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitUploadPhotoEvent)) {
            return false;
        }
        InitUploadPhotoEvent initUploadPhotoEvent = (InitUploadPhotoEvent) obj;
        // Only this class's three fields are compared; nothing from StepEvent takes part.
        if (!LandingUtils.areEqual(this.photoToUpload, initUploadPhotoEvent.photoToUpload) || !LandingUtils.areEqual(this.urlPath, initUploadPhotoEvent.urlPath) || !LandingUtils.areEqual(this.notification, initUploadPhotoEvent.notification)) {
            return false;
        }
        return true;
    }

    public final NotificationData getNotification() {
        return this.notification;
    }

    public final String getPhotoToUpload() {
        return this.photoToUpload;
    }

    public final String getUrlPath() {
        return this.urlPath;
    }

    @Override
    public final int hashCode() {
        // photoToUpload and notification are dereferenced directly, and all three fields feed the
        // result so it agrees with equals.
        return this.notification.hashCode() + i.c(this.urlPath, this.photoToUpload.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        String photoToUpload = this.photoToUpload;
        String urlPath = this.urlPath;
        NotificationData notification = this.notification;
        StringBuilder builder = i.v("InitUploadPhotoEvent(photoToUpload=", photoToUpload, ", urlPath=", urlPath, ", notification=");
        // The notification is rendered through its own toString.
        builder.append(notification);
        builder.append(")");
        return builder.toString();
    }
}
