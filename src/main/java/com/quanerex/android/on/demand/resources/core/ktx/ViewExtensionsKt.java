/*
 * Static helpers that load a named resource into a View. Each builds a fresh ResourceLoader, sets
 * the resource name, lets a builder function adjust or replace the loader, then starts loading on
 * whichever loader the function returns.
 */
package com.quanerex.android.on.demand.resources.core.ktx;

import android.view.View;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.on.demand.resources.core.render.ResourceRenderer;
import com.quanerex.android.on.demand.resources.core.support.ResourceLoader;

import kotlin.jvm.functions.Function1;

public abstract class ViewExtensionsKt {

    public static final void renderWithBuilder(final View view, final String resource,
                                               final Function1 builder) {
        LandingUtils.checkParameterNotNull(view, "<this>");
        LandingUtils.checkParameterNotNull(resource, "resource");
        // A new loader per call, so no settings carry over between renders.
        ResourceLoader loader = new ResourceLoader();
        // The resource name is set before the builder runs, so the builder sees it already filled
        // in; its return value is cast to ResourceLoader, and any other type fails with
        // ClassCastException.
        loader.withResource(resource);
        ((ResourceLoader) builder.invoke(loader)).loadInto(view);
    }

    public static void renderWithRenderer(final View view, final String resource,
                                            final ResourceRenderer renderer) {
        // Callers cannot pass a builder here; this fixed function is used in its place.
        Function1 builder = RenderIdentity.INSTANCE;
        LandingUtils.checkParameterNotNull(view, "<this>");
        LandingUtils.checkParameterNotNull(resource, "resource");
        LandingUtils.checkParameterNotNull(builder, "builder");
        ResourceLoader loader = new ResourceLoader();
        // The returned loader then loads with the given renderer rather than through loadInto.
        loader.withResource(resource);
        ((ResourceLoader)builder.invoke(loader)).loadWithRenderer(view, renderer);
    }
}
