/*
 * Holds one shared instance that turns app resources into ready-to-use values: the home and
 * security deep links as parsed Uris, the location title string, and the location frame drawable.
 * Each method reads only from the Context it is given and keeps no state.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.driver.R;

public final class StringResourcesManager {
    /**
     * The class has no fields, so this shared instance carries no state between calls; callers use
     * it rather than creating instances.
     */
    public static final StringResourcesManager instance = new StringResourcesManager();

    /**
     * Parses the string resource as-is into a Uri; the resource text decides where the home deep
     * link points.
     */
    public final Uri deepLinkHome(Context context) {
        LandingUtils.checkNotNullParameter(context, "context");
        Uri parse = Uri.parse(context.getString(R.string.security_two_fa_totpinapp_deep_link_home));
        LandingUtils.checkNotNullExpressionValue(parse, "parse(context.getString(…otpinapp_deep_link_home))");
        return parse;
    }

    /**
     * Same approach as deepLinkHome, but with the security deep-link string resource.
     */
    public final Uri deepLinkSecurity(Context context) {
        LandingUtils.checkNotNullParameter(context, "context");
        Uri parse = Uri.parse(context.getString(R.string.security_two_fa_totpinapp_deep_link_security));
        LandingUtils.checkNotNullExpressionValue(parse, "parse(context.getString(…napp_deep_link_security))");
        return parse;
    }

    /**
     * Returns the localized title for the location step, resolved against the given context's
     * configuration.
     */
    public final String locationTitle(Context context) {
        LandingUtils.checkNotNullParameter(context, "context");
        String string = context.getString(R.string.security_two_fa_totpinapp_qr_conformity_location_title);
        LandingUtils.checkNotNullExpressionValue(string, "context.getString(R.stri…onformity_location_title)");
        return string;
    }

    /**
     * Only looks up and returns the location frame drawable; it assigns it to nothing.
     */
    public final Drawable setIconLocation(Context context) {
        LandingUtils.checkNotNullParameter(context, "context");
        return context.getDrawable(R.drawable.security_two_fa_totpinapp_ic_asset_frame_ubication);
    }
}
