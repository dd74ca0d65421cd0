/*
 * Turns the query parameters of an optional Uri into an InAppBrowserConfig, reading url,
 * topbar_color, show_title and keep_on_stack. A topbar_color that is not accepted as given is
 * looked up as a color resource in the context's package. When that parameter is missing or names
 * no resource, the code falls back to a brand color chosen by the Uri scheme. A null Uri yields a
 * null URL, the andes_brand_color, no title and keep-on-stack on.
 */
package com.quanerex.android.mlwebkit.inappbrowser.config;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import androidx.constraintlayout.widget.s;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.text.StringsKt;

public final class InAppBrowserConfigProvider {
    public final Context context;
    public final Uri uri;

    public InAppBrowserConfigProvider(Uri uri2, Context context2) {
        LandingUtils.checkParameterNotNull(context2, "context");
        this.uri = uri2;
        this.context = context2;
    }

    /**
     * Only the "mercadopago" scheme selects andes_blue_mp_500; a null Uri, a null scheme or any
     * other scheme selects andes_brand_color.
     */
    public final String defaultColor() {
        String str;
        Uri uri2 = this.uri;
        if (uri2 != null) {
            str = uri2.getScheme();
        } else {
            str = null;
        }
        if (str == null) {
            return resolveColor("andes_brand_color");
        }
        if (LandingUtils.equalsNullSafe(str, "mercadopago")) {
            return resolveColor("andes_blue_mp_500");
        }
        return resolveColor("andes_brand_color");
    }

    public final String resolveColor(String str) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException, which buildConfig catches.
        int identifier = this.context.getResources().getIdentifier(str, "color", this.context.getPackageName());
        String string = this.context.getResources().getString(identifier);
        LandingUtils.checkNotNullValue(string, "context.resources.getString(color)");
        // Keeps the text after the first '#', so "#ff3483fa" becomes "ff3483fa"; text without a
        // '#' is returned whole.
        return StringsKt.substringAfter(string, "#", string);
    }

    public final InAppBrowserConfig buildConfig() {
        String str;
        String str2;
        String str3;
        boolean z;
        String color = null;
        String str4;
        boolean z2;
        Uri uri2 = this.uri;
        if (uri2 != null) {
            str = uri2.getQueryParameter("url");
        } else {
            str = null;
        }
        Uri uri3 = this.uri;
        if (uri3 != null) {
            str2 = uri3.getQueryParameter("topbar_color");
        } else {
            str2 = null;
        }
        // an accepted value is used as is, otherwise it is looked up as a color resource name
        if (str2 != null) {
            if (s.D(str2)) {
                color = str2;
            }
        }
        if (color == null) {
            try {
                if (str2 == null) {
                    color = defaultColor();
                } else {
                    color = resolveColor(str2);
                }
            } catch (Resources.NotFoundException unused) {
                color = defaultColor();
            }
        }
        Uri uri4 = this.uri;
        if (uri4 != null) {
            str3 = uri4.getQueryParameter("show_title");
        } else {
            str3 = null;
        }
        // Case-sensitive: only the exact text "true" enables the title, so "TRUE" or "1" leave it
        // off.
        if (str3 != null) {
            z = LandingUtils.equalsNullSafe(str3, "true");
        } else {
            z = false;
        }
        Uri uri5 = this.uri;
        if (uri5 != null) {
            str4 = uri5.getQueryParameter("keep_on_stack");
        } else {
            str4 = null;
        }
        // keep_on_stack defaults to true when absent, but any present value other than "true",
        // such as "1", turns it off.
        if (str4 != null) {
            z2 = LandingUtils.equalsNullSafe(str4, "true");
        } else {
            z2 = true;
        }
        return new InAppBrowserConfig(str, color, z, z2);
    }
}
