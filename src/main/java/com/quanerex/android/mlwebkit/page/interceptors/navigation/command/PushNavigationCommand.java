/*
 * Opens a URI either through the app's own navigation or as an external intent, chosen by the
 * URI's scheme. URIs whose scheme doesn't start with "http" go to the navigator as a Push
 * transition together with the redirect flag. http and https URIs start a SafeIntent and then
 * navigate back on a server-side redirect. Any Exception from either path is logged and rendered
 * as the redirect-unavailable error with the URI text. Every path returns Handled, including
 * failures.
 */
package com.quanerex.android.mlwebkit.page.interceptors.navigation.command;

import android.content.Context;
import android.net.Uri;

import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.navigation.BackNavigation;
import com.quanerex.android.mlwebkit.page.navigation.FragmentBackNavigation;
import com.quanerex.android.mlwebkit.page.navigation.Navigator2;
import com.quanerex.android.mlwebkit.page.ui.ErrorDescriptorHolder;
import com.quanerex.android.mlwebkit.page.ui.GenericErrorDescriptor;
import com.quanerex.android.mlwebkit.page.ui.PageScreen;
import com.quanerex.android.mlwebkit.page.ui.WebKitPageScreen;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageError;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeStateApi;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NavigationTransition;
import com.quanerex.android.mlwebkit.utils.logger.Logger2;
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

public final class PushNavigationCommand implements NavigationCommand {
    public final Context context;
    public final PageScreen pageUiModifier;
    public final BackNavigation closer;
    public final NativeStateApi navigationNativeApi;
    public final Logger2 webkitLogger;

    public PushNavigationCommand(Context context, PageScreen pageUiModifier, BackNavigation closer,
            NativeStateApi navigationNativeApi, Logger2 webkitLogger) {
        this.context = context;
        this.pageUiModifier = pageUiModifier;
        this.closer = closer;
        this.navigationNativeApi = navigationNativeApi;
        this.webkitLogger = webkitLogger;
    }

    @Override
    public InterceptionResult handle(@NotNull Uri uri, @NotNull NavigationParams params) {
        try {
            if (!StringsKt.startsWith(String.valueOf(uri.getScheme()), "http", false)) {
                NavigationTransition navigationTransition = NavigationTransition.Push;
                ((Navigator2) navigationNativeApi).navigate(uri, params.isServerSideRedirect, null, navigationTransition);
            } else {
                SafeIntent safeIntent = new SafeIntent(context, uri);
                context.startActivity(safeIntent);
                // Reached only when startActivity didn't throw; a failed start skips navigating
                // back and shows the error instead.
                if (params.isServerSideRedirect) {
                    ((FragmentBackNavigation) closer).navigateBack();
                }
            }
        } catch (Exception unused) {
            // Any Exception lands here, including a failed cast to Navigator2 or
            // FragmentBackNavigation.
            Logger2 logger2 = webkitLogger;
            ((WebkitLogger) logger2).logError("Failed to open the provided deeplink with the current application. Provided deeplink: " + uri + ".");
            String uri2 = uri.toString();
            LandingUtils.checkNotNullExpressionValue(uri2, "uri.toString()");
            ((WebKitPageScreen) pageUiModifier).render(new ErrorDescriptorHolder(new GenericErrorDescriptor(WebkitPageError.REDIRECT_UNAVAILABLE_WEB_VIEW_ERROR, uri2, null, null, 12)));
        }
        return InterceptionResult.Handled;
    }
}
