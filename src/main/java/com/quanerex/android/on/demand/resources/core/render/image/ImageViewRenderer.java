/*
 * Renders a downloaded file into an ImageView by launching a coroutine on a scope tied to that
 * view. A scope already in the view's tag is reused. Otherwise a closeable scope on the main
 * dispatcher is created, bound to the view, and handed to a WindowAttachListener, which closes it
 * when the view leaves its window. Failures inside the coroutine reach the caller through the
 * RenderListener.
 */
package com.quanerex.android.on.demand.resources.core.render.image;

import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.CloseableCoroutineScope;

import com.google.mlkit.vision.common.internal.c;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.render.ResourceRenderer;
import com.quanerex.android.on.demand.resources.core.support.DispatcherProvider;
import com.quanerex.android.on.demand.resources.core.support.WindowAttachListener;
import com.quanerex.android.on.demand.resources.internal.listener.RenderListener;

import java.io.File;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CompletableJob;

import okio.Source;

/**
 * Handle the render into view responsibilities
 */
public final class ImageViewRenderer implements ResourceRenderer {

    @Override
    public void renderStream(String resourceName,
                             View view,
                             Source rawSource) {
    }

    @Override
    public void renderFile(String resourceName,
                           View view,
                           File file,
                           RenderListener renderListener) {
        ImageView imageView = (ImageView) view;
        CoroutineScope localScope;
        // The view's own id is the tag key, and only a value that is a CoroutineScope is reused.
        Object coroutineScope = imageView.getTag(imageView.getId());
        if (coroutineScope != null && coroutineScope instanceof CoroutineScope) {
            localScope = (CoroutineScope) coroutineScope;
        } else {
            CompletableJob job = c.a();
            kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain().getImmediate();
            // Main.immediate keeps the work on the main thread, where views must be touched, and
            // skips re-dispatching when the caller is already there.
            CoroutineContext scoped = ((Job) job).plus(mainDispatcher);
            CloseableCoroutineScope closeableScope = new CloseableCoroutineScope(scoped);
            localScope = closeableScope;

            DispatcherProvider.bindScope(imageView, localScope);
            ViewCompat.isAttachedToWindow(imageView);
            // Without this listener the new scope would stay open after the view is detached.
            imageView.getViewTreeObserver().addOnWindowAttachListener(new WindowAttachListener(imageView, closeableScope));
        }
        LandingUtils.startCoroutineAsync(localScope,
                kotlinx.coroutines.CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, exception) -> {
                    // A coroutine failure is wrapped in an IOException and sent through the render
                    // listener; with no listener it is dropped.
                    if (renderListener != null) {
                        ((com.google.mlkit.common.internal.model.a) renderListener).m(new java.io.IOException(exception));
                    }
                    return kotlin.Unit.INSTANCE;
                }),
                null,
                (kotlin.jvm.functions.Function2) new ImageRenderer$render$1(renderListener, imageView, file, null),
                2
                );
    }
}
