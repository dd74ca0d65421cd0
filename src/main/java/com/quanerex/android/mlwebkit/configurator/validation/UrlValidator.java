/*
 * Decides how web navigation is treated. shouldOpenExternally checks whether a URI should leave
 * the web view, using the app's own scheme and the activities the package manager resolves for it.
 * isAllowedDomain checks a URI's host against a list of allowed domains. Both methods read only
 * the values fixed in the constructor, so one instance can serve many calls.
 */
package com.quanerex.android.mlwebkit.configurator.validation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Patterns;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

import kotlin.text.StringsKt;

public final class UrlValidator {

    public final Context context;
    public final String appScheme;
    public final List<String> externalSafeSchemes;
    public final List<String> allowedDomains;

    /**
     * Context, externalSafeSchemes and allowedDomains must be non-null; appScheme may be null or
     * blank, which turns off the own-scheme shortcut.
     */
    public UrlValidator(
            Context context,
            String appScheme,
            List<String> externalSafeSchemes,
            List<String> allowedDomains
    ) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(externalSafeSchemes, "externalSafeSchemes");
        LandingUtils.checkParameterNotNull(allowedDomains, "allowedDomains");

        this.context = context;
        this.appScheme = appScheme;
        this.externalSafeSchemes = externalSafeSchemes;
        this.allowedDomains = allowedDomains;
    }

    public boolean shouldOpenExternally(Uri url) {
        String appScheme = this.appScheme;

        // Unless the uri uses the app's own scheme, it passes only when the top resolved
        // activity outranks the catcher priority
        if (appScheme == null || StringsKt.isBlank(appScheme)
                || !LandingUtils.equalsNullSafe(this.appScheme, url.getScheme())) {
            Context context = this.context;
            LandingUtils.checkParameterNotNull(context, "<this>");
            SafeIntent safeIntent = new SafeIntent(context, url);
            PackageManager packageManager = this.context.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(safeIntent, PackageManager.MATCH_DEFAULT_ONLY);
            LandingUtils.checkNotNullValue(activities, "packageManager.queryInte\u2026nager.MATCH_DEFAULT_ONLY)");

            // An empty result gives false; otherwise only the first resolved activity's priority
            // is compared, and it must be strictly greater than the catcher priority resource, so
            // a tie stays false.
            return !activities.isEmpty()
                    && activities.get(0).priority > this.context.getResources().getInteger(R.integer.webkit_page_configurator_catcher_priority);
        }
        return true;
    }

    public boolean isAllowedDomain(Uri url) {
        String str = url.toString();
        LandingUtils.checkNotNullValue(str, "uri.toString()");
        List<String> allowedDomains = this.allowedDomains;
        LandingUtils.checkParameterNotNull(allowedDomains, "allowedDomains");

        String host;
        try {
            host = Uri.parse(str).getHost();
        } catch (RuntimeException unused) {
            host = null;
        }

        if (host != null
                && Patterns.WEB_URL.matcher(str).matches()
                && Patterns.DOMAIN_NAME.matcher(host).matches()) {
            for (String str2 : allowedDomains) {
                // A host passes when it equals an allowed domain or ends with a dot plus that
                // domain, case-sensitively: for allowed example.com, shop.example.com passes but
                // badexample.com fails.
                if (LandingUtils.equalsNullSafe(str2, host) || StringsKt.endsWith(host, "." + str2, false)) {
                    return true;
                }
            }
        }

        return false;
    }
}
