package com.quanerex.android.ui.utils.facebook.fresco;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads uri into a DraweeView through Fresco's pipeline. Creating one replaces the view's
 * controller; the view's previous controller is handed on so Fresco can reuse it.
 */
public final class FrescoImageController {
    public final Uri uri;
    public final boolean autoPlayAnimations;
    public final RotationOptions options;

    public FrescoImageController(Uri uri, DraweeView draweeView, boolean autoPlayAnimations, RotationOptions options) {
        this.uri = uri;
        this.autoPlayAnimations = autoPlayAnimations;
        this.options = options;
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        // A null rotation leaves the request builder's default in place.
        if (options != null) {
            request.setRotationOptions(options);
        }
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setAutoPlayAnimations(autoPlayAnimations)
                .setOldController(draweeView.getController())
                .build());
    }

    /**
     * Collects the uri and options; starts with the default rotation options, like Fresco's own
     * request builder.
     */
    public static final class Builder {
        public Uri uri;
        public boolean uriSet;
        public RotationOptions options = RotationOptions.autoRotate();
    }
}
