/*
 * Opens a navigation URI through the in-app browser native action instead of the WebView. handle
 * builds a NativeActionRequest from the URI's string and hands it to openCustomTab on the given
 * coroutine scope, together with this command and the native action context. It returns Handled
 * whatever that call does, and on a server-side redirect it also navigates back through the
 * closer.
 */
package com.quanerex.android.mlwebkit.page.interceptors.navigation.command;

import android.net.Uri;

import androidx.camera.core.processing.i;

import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.core.action.ReadOnlyMap;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.navigation.BackNavigation;
import com.quanerex.android.mlwebkit.page.navigation.FragmentBackNavigation;
import com.quanerex.android.mlwebkit.page.ui.PageScreen;
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext;
import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.OpenInAppBrowserAction;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CustomTabCommand implements NavigationCommand {
    public final CoroutineScope scope;
    public final PageScreen pageUiModifier;
    public final PageNativeActionContext nativeActionApi;
    public final BackNavigation closer;
    public final CoroutineDispatcher dispatcher;
    public final OpenInAppBrowserAction actionsHandler;

    public CustomTabCommand(CoroutineScope coroutineScope, PageScreen pageScreen, PageNativeActionContext pageNativeActionContext, BackNavigation backNavigation) {
        // All four dependencies are required, so a null one fails at construction instead of
        // during a navigation.
        LandingUtils.checkNotNullParameter(coroutineScope, "scope");
        LandingUtils.checkNotNullParameter(pageScreen, "pageUiModifier");
        LandingUtils.checkNotNullParameter(pageNativeActionContext, "nativeActionApi");
        LandingUtils.checkNotNullParameter(backNavigation, "closer");
        this.scope = coroutineScope;
        this.pageUiModifier = pageScreen;
        this.nativeActionApi = pageNativeActionContext;
        this.closer = backNavigation;
        // Fixed to the IO dispatcher at construction rather than injected.
        this.dispatcher = Dispatchers.getIO();
        this.actionsHandler = new OpenInAppBrowserAction();
    }

    @Override
    public InterceptionResult handle(@NotNull Uri uri, @NotNull NavigationParams params) {
        Map actionParams = i.y("url", uri.toString());
        NativeActionRequest nativeActionRequest = new NativeActionRequest("", new ReadOnlyMap(actionParams));
        PageNativeActionContext pageNativeActionContext = nativeActionApi;
        // handle's return value doesn't depend on openCustomTab's outcome; the call is only handed
        // to the scope here.
        LandingUtils.startCoroutineAsync(scope, null, null, (coroutineScope, continuation) -> UnknownInternalNavigationOpenCustomTabKt.openCustomTab(this, nativeActionRequest, pageNativeActionContext, (kotlin.coroutines.Continuation) continuation), 3);
        // The closer must be a FragmentBackNavigation, since it is cast here.
        if (params.isServerSideRedirect) {
            ((FragmentBackNavigation) closer).navigateBack();
        }
        return InterceptionResult.Handled;
    }
}
