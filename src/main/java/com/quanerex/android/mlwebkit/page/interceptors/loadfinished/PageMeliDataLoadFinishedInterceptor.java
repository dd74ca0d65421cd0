/*
 * Sends a RenderedEvent for the loaded URL after a load that finished without error, if the page
 * URI asks for it or a remote feature flag allows it. Failed loads track nothing.
 */
package com.quanerex.android.mlwebkit.page.interceptors.loadfinished;

import android.net.Uri;

import com.quanerex.android.mlwebkit.core.error.WebErrorWithData;
import com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor;
import com.quanerex.android.mlwebkit.page.tracker.melidata.WebkitMelidataTracker;
import com.quanerex.android.mlwebkit.page.tracker.melidata.paths.RenderedEvent;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class PageMeliDataLoadFinishedInterceptor implements BeforeLoadUrlInterceptor {

    public final WebkitMelidataTracker pageMeliDataTracker;

    public PageMeliDataLoadFinishedInterceptor(@NotNull WebkitMelidataTracker pageMeliDataTracker) {
        this.pageMeliDataTracker = pageMeliDataTracker;
    }

    @Nullable
    @Override
    public final Object beforeLoadUrl(@Nullable String url, @Nullable WebErrorWithData webErrorWithData) {
        if (webErrorWithData == null) {
            // The rendered event is tracked when the page asks for it or the feature flag is on
            Uri uri = pageMeliDataTracker.queryParamsProvider.uri;
            // getBooleanQueryParameter reads a missing parameter, "false" or "0" as false, and any
            // other value as true. So "?rendered_track_enabled=1" tracks at once, while a null URI
            // or "=0" leaves the decision to the flag.
            if (!(uri != null && uri.getBooleanQueryParameter("rendered_track_enabled", false))) {
                if (!FeatureFlags.isFlagEnabled("is_rendered_track_on_webkit_enabled", false)) {
                    return Unit.INSTANCE;
                }
            }
            pageMeliDataTracker.track(new RenderedEvent(url));
        }
        return Unit.INSTANCE;
    }
}
