/*
 * Classifies a navigation URI into one UriTypeHandler$UriType, records a navigation event for it
 * and then runs the command mapped to that type. The configured validator decides the type in a
 * fixed order, so a URI that matches several checks gets the first match. The tracking event is
 * sent before any command runs, even when no command is mapped. The command's result is returned;
 * a missing command or a null result falls back to Unhandled.
 */
package com.quanerex.android.mlwebkit.page.interceptors.navigation;

import android.net.Uri;
import android.webkit.WebResourceRequest;


import com.quanerex.android.mlwebkit.configurator.validation.UrlValidator;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.core.interceptors.NavigationInterceptor;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.NavigationCommand;
import com.quanerex.android.mlwebkit.page.interceptors.navigation.command.NavigationParams;
import com.quanerex.android.mlwebkit.page.tracker.melidata.WebkitMelidataTracker;
import com.quanerex.android.mlwebkit.page.tracker.melidata.paths.NavigationEvent;
import com.quanerex.android.mlwebkit.page.util.ConfiguredUriValidator;
import com.quanerex.android.mlwebkit.page.util.UriTypeHandler$UriType;
import com.quanerex.android.mlwebkit.page.util.UriValidatorWrapper;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class UriNavigationInterceptor implements NavigationInterceptor {
    /**
     * Keyed by URI type; a type without an entry is still tracked but is never handled here.
     */
    public final Map<UriTypeHandler$UriType, NavigationCommand> commands;
    public final UriValidatorWrapper uriTypeHandler;
    public final WebkitMelidataTracker pageMeliDataTracker;

    public UriNavigationInterceptor(Map<UriTypeHandler$UriType, NavigationCommand> commands,
            UriValidatorWrapper uriTypeHandler, WebkitMelidataTracker pageMeliDataTracker) {
        this.commands = commands;
        this.uriTypeHandler = uriTypeHandler;
        this.pageMeliDataTracker = pageMeliDataTracker;
    }

    @Override
    public InterceptionResult intercept(String url, WebResourceRequest request) {
        Uri uri = Uri.parse(url);
        LandingUtils.checkNotNullExpressionValue(uri, "parse(url)");
        // A null request counts as not a redirect; this flag reaches both the tracking event and
        // NavigationParams.
        Pair<Uri, Boolean> pair = new Pair<>(uri, request != null && request.isRedirect());
        Uri component1 = pair.component1();
        boolean booleanValue = pair.component2().booleanValue();
        // Resolve which kind of navigation the URI represents.
        ConfiguredUriValidator validator = (ConfiguredUriValidator) uriTypeHandler.validator;
        UriTypeHandler$UriType uriType;
        // Browser URIs win over every other check: a URI that is both a browser URI and has an
        // allowed scheme becomes BROWSER, not RESERVED_SCHEMES.
        if (validator.isBrowserUri(component1)) {
            uriType = UriTypeHandler$UriType.BROWSER;
        } else if (CollectionsKt.contains(ConfiguredUriValidator.ALLOWED_SCHEMES, component1.getScheme())) {
            uriType = UriTypeHandler$UriType.RESERVED_SCHEMES;
        } else if (validator.isConfigValid(component1) && !validator.isBrowserUri(component1)) {
            uriType = UriTypeHandler$UriType.SAME_APP;
        } else {
            // With no deeplink-safe validator configured, the INTERNAL_APP case is skipped and the
            // URI falls through to the authorized-domain check.
            UrlValidator internalAppValidator = validator.config.isDeeplinkSafeValidator;
            if (internalAppValidator != null && CollectionsKt.contains(internalAppValidator.externalSafeSchemes, component1.getScheme())) {
                uriType = UriTypeHandler$UriType.INTERNAL_APP;
            } else {
                UrlValidator webViewValidator = validator.config.isUrlAuthorizedValidator;
                // Likewise, with no authorized validator configured the URI ends up UNKNOWN.
                if (webViewValidator != null && webViewValidator.isAllowedDomain(component1)) {
                    uriType = UriTypeHandler$UriType.AUTHORIZED_WEB_VIEW;
                } else {
                    uriType = UriTypeHandler$UriType.UNKNOWN;
                }
            }
        }
        NavigationCommand navigationCommand = commands.get(uriType);
        NavigationParams navigationParams = new NavigationParams(booleanValue);
        WebkitMelidataTracker webkitMelidataTracker = pageMeliDataTracker;
        // The enum constant's name, e.g. "SAME_APP", is what the event records as the navigation
        // type.
        String name = uriType.name();
        Objects.requireNonNull(webkitMelidataTracker);
        LandingUtils.checkNotNullParameter(name, "navigationType");
        webkitMelidataTracker.track(new NavigationEvent(url, booleanValue, name));
        if (navigationCommand != null) {
            // Commands receive the parsed Uri, not the raw string passed in.
            InterceptionResult result = navigationCommand.handle(component1, navigationParams);
            if (result != null) {
                return result;
            }
        }
        return InterceptionResult.Unhandled;
    }
}
