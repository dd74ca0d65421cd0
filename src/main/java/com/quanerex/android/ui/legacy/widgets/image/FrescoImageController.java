/*
 * Describes one Fresco image load, and its constructor builds an image request and a drawee
 * controller for the uri and installs that controller on the given DraweeView. Only the uri, view,
 * listener, resize and rotation options come from the caller. Priority, decode options,
 * postprocessor and cache choice are fixed to null, and every boolean option is fixed to false.
 * The view is held through a weak reference, and a FrescoCallback built from this object and the
 * listener becomes the controller's listener. Builder only holds a few values and prints them;
 * nothing in it builds a controller.
 */
package com.quanerex.android.ui.legacy.widgets.image;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest$CacheChoice;

import java.lang.ref.WeakReference;

import unnamed.CameraOptionsHelper;

@Deprecated
class FrescoImageController {
    public final boolean autoPlayAnimations;
    public final ImageRequest$CacheChoice cacheChoice;
    public final ImageDecodeOptions decodeOptions;
    public final FrescoCallback frescoCallback;
    public final boolean localThumbnailPreview;
    public final boolean noCache;
    public final boolean noDiskCache;
    public final boolean noMemoryCache;
    public final Priority priority;
    public final com.facebook.imagepipeline.request.c postprocessor;
    public final boolean progressiveRendering;
    public final ResizeOptions resizeOptions;
    public final RotationOptions rotationOptions;
    public final boolean tapToRetry;
    public final Uri uri;
    /**
     * Weak so this object does not keep the view alive; get() may return null once the view is
     * gone.
     */
    public final WeakReference viewReference;

    /**
     * The context is ignored; an empty Builder is returned.
     */
    @Deprecated
    public static Builder create(Context context) {
        return new Builder();
    }

    @Override
    public String toString() {
        // The view appears as the WeakReference object itself, not the view it refers to.
        return "FrescoImageController{view=" + this.viewReference + ", frescoCallback=" + this.frescoCallback + ", uri=" + this.uri + ", priority=" + this.priority + ", resizeOptions=" + this.resizeOptions + ", rotationOptions=" + this.rotationOptions + ", decodeOptions=" + this.decodeOptions + ", postprocessor=" + this.postprocessor + ", tapToRetry=" + this.tapToRetry + ", progressiveRendering=" + this.progressiveRendering + ", localThumbnailPreview=" + this.localThumbnailPreview + ", autoPlayAnimations=" + this.autoPlayAnimations + ", noCache=" + this.noCache + ", noDiskCache=" + this.noDiskCache + ", noMemoryCache=" + this.noMemoryCache + ", cacheChoice=" + this.cacheChoice + '}';
    }

    public static class Builder {
        public Uri mUri;
        public com.facebook.appevents.ondeviceprocessing.c deprecatedListener;
        public ResizeOptions resizeOptions;
        /**
         * Starts as RotationOptions.b rather than null.
         */
        public RotationOptions rotationOptions = RotationOptions.b;

        @Deprecated
        public Builder(Context context) {
        }

        public Builder() {
        }

        @Override
        public String toString() {
            // Options that Builder has no field for are printed as fixed null or false, matching
            // the values the controller constructor hard-codes.
            StringBuilder sb = CameraOptionsHelper.createStringBuilder("Builder{mUri=");
            sb.append(this.mUri);
            sb.append(", deprecatedListener=");
            sb.append((Object) this.deprecatedListener);
            sb.append(", listener=");
            sb.append((Object) null);
            sb.append(", resizeOptions=");
            sb.append(this.resizeOptions);
            sb.append(", rotationOptions=");
            sb.append(this.rotationOptions);
            sb.append(", cacheChoice=");
            sb.append((Object) null);
            sb.append(", priority=");
            sb.append((Object) null);
            sb.append(", tapToRetry=");
            sb.append(false);
            sb.append(", progressiveRendering=");
            sb.append(false);
            sb.append(", localThumbnailPreview=");
            sb.append(false);
            sb.append(", noCache=");
            sb.append(false);
            sb.append(", noDiskCache=");
            sb.append(false);
            sb.append(", noMemoryCache=");
            sb.append(false);
            sb.append(", autoPlayAnimations=");
            sb.append(false);
            sb.append(", decodeOptions=");
            sb.append((Object) null);
            sb.append(", postprocessor=");
            sb.append((Object) null);
            sb.append('}');
            return sb.toString();
        }
    }

    public FrescoImageController(Uri uri, DraweeView draweeView, com.facebook.appevents.ondeviceprocessing.c listener, ResizeOptions resizeOptions, RotationOptions rotationOptions) {
        // draweeView must not be null: besides the weak reference, it is used directly below for
        // getController and setController.
        this.viewReference = new WeakReference(draweeView);
        this.uri = uri;
        this.priority = null;
        this.resizeOptions = resizeOptions;
        this.rotationOptions = rotationOptions;
        this.decodeOptions = null;
        this.postprocessor = null;
        this.tapToRetry = false;
        this.progressiveRendering = false;
        this.localThumbnailPreview = false;
        this.autoPlayAnimations = false;
        this.noCache = false;
        this.noDiskCache = false;
        this.noMemoryCache = false;
        this.cacheChoice = null;
        // Built after every other field is assigned, so the callback receives this object with its
        // fields already set.
        this.frescoCallback = new FrescoCallback(this, listener);
        // Request builder for the uri with two single-letter flags forced false; rotation and
        // resize replace the builder's own values only when non-null.
        com.facebook.imagepipeline.request.b requestBuilder = com.facebook.imagepipeline.request.b.b(uri);
        requestBuilder.h = false;
        requestBuilder.g = false;
        RotationOptions rotation = this.rotationOptions;
        if (rotation != null) {
            requestBuilder.d = rotation;
        }
        ResizeOptions resize = this.resizeOptions;
        if (resize != null) {
            requestBuilder.c = resize;
        }
        // The controller builder gets the built request, the view's current controller,
        // frescoCallback and two false flags, and its result replaces the view's controller.
        com.facebook.drawee.controller.f controllerBuilder = Fresco.c().c(uri);
        controllerBuilder.d = requestBuilder.a();
        controllerBuilder.f = false;
        controllerBuilder.h = draweeView.getController();
        controllerBuilder.e_2 = this.frescoCallback;
        controllerBuilder.g = false;
        draweeView.setController(controllerBuilder.a());
    }
}
