package com.quanerex.android.mobile_permissions.permissions.extensions;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.facebook.appevents.codeless.l;
import com.quanerex.android.on.demand.resources.internal.listener.RenderListener;

import java.io.File;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/**
 * Every type value runs the same code, because the only case is 0 and default catches everything
 * else.
 */
public final class ResourceRenderer implements com.quanerex.android.on.demand.resources.core.render.ResourceRenderer {
    /**
     * Type 1 falls through to default, so this instance renders the same way as LOTTIE.
     */
    public static final ResourceRenderer ILLUSTRATION = new ResourceRenderer(1);
    public static final ResourceRenderer LOTTIE = new ResourceRenderer(0);
    public final int type;

    public ResourceRenderer(int i) {
        this.type = i;
    }

    @Override
    public final void renderFile(String resourceId, View view, File file, RenderListener renderListener) {
        switch (this.type) {
            case 0:
            default:
                // The file is rendered as a stream; a file that is gone renders nothing.
                try {
                    renderStream(resourceId, view, Okio.source(file));
                } catch (java.io.FileNotFoundException notFound) {
                    // nothing to render
                }
                return;
        }
    }

    @Override
    public final void renderStream(String resourceId, View view, Source source) {
        switch (this.type) {
            case 0:
            default:
                // The view must be a LottieAnimationView, or this cast throws.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) view;
                BufferedSource bufferedSource = Okio.buffer(source);
                // Lottie parses the stream on its own thread and closes it then, so the source is
                // closed here only when handing it over fails.
                try {
                    lottieAnimationView.setAnimation(bufferedSource.inputStream(), resourceId);
                    // The animation loops until it is stopped.
                    lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
                    lottieAnimationView.playAnimation();
                } catch (Throwable throwable) {
                    l.j(bufferedSource, throwable);
                    throw throwable;
                }
                return;
        }
    }
}
