/*
 * Sends one analytics event named "/error/generic" for an error, built from the error context and
 * its visual type. track adds the error fields first. It then takes the application id and screen
 * from the error, and uses the active screen read through k.k when either is null or blank. Last
 * it adds the status code and sends the event.
 */
package com.quanerex.android.errorhandler.v2.tracks.sources;

import android.content.Context;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;
import com.quanerex.android.errorhandler.v2.tracks.ErrorTrackingSource;
import com.quanerex.android.errorhandler.v2.tracks.traceability.TraceabilityDataModel;
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class ErrorGenericTrackSource implements ErrorTrackingSource {

    public final k site;

    public ErrorGenericTrackSource(k siteProvider) {
        this.site = siteProvider;
    }

    @Override
    public final void track(Context context, ErrorContext errorContext, ErrorVisualType errorVisualType, TraceabilityDataModel traceabilityData) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(errorContext, "errorContext");
        LandingUtils.checkParameterNotNull(errorVisualType, "errorVisualType");
        // The chain starts with team, id, visual type, formatted number and the raw screen field.
        // screen goes to withData a second time below, after the blank fallback, so the final
        // screen value depends on how the builder treats a repeated key.
        TrackBuilder baseTrack = Melidata2.trackEvent("/error/generic").withData("team", errorContext.team).withData("id", errorContext.getCodeId()).withData("visual_type", errorVisualType.getValue()).withData("number", errorContext.formatNumber()).withData("screen", errorContext.screen);
        String str = errorContext.applicationId;
        // Fall back to the site's values when the error carries none
        if (str == null || StringsKt.isBlank(str)) {
            // Throws NullPointerException when there is no site, even though the fallback value is
            // read statically.
            Objects.requireNonNull(this.site);
            str = k.k.activeScreen().module;
        }
        TrackBuilder applicationTrack = baseTrack.withData("fury_application_id", str);
        String str2 = errorContext.screen;
        // This is the same test as for the application id: null, empty or whitespace-only text
        // such as "  " switches to the active screen's name.
        if (str2 == null || StringsKt.isBlank(str2)) {
            Objects.requireNonNull(this.site);
            str2 = k.k.activeScreen().name;
        }
        // error_code takes statusCode unchanged, and send() ends the chain; track keeps no
        // reference to the builder.
        applicationTrack.withData("screen", str2).withData("error_code", errorContext.statusCode).send();
    }
}
