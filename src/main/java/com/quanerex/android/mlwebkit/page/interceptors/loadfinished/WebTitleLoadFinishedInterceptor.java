/*
 * After a load that finished without error, copies the web view's page title into the toolbar,
 * unless the page URI turns this off with the use_web_title query parameter.
 */
package com.quanerex.android.mlwebkit.page.interceptors.loadfinished;

import android.net.Uri;

import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.core.error.WebErrorWithData;
import com.quanerex.android.mlwebkit.core.interceptors.BeforeLoadUrlInterceptor;
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder;
import com.quanerex.android.uicomponents.toolbar.MeliToolbar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

import kotlin.Unit;

public final class WebTitleLoadFinishedInterceptor implements BeforeLoadUrlInterceptor {

    public final WebKitView webView;
    public final PageUriHolder queryParams;
    public final MeliToolbar toolbar;

    public WebTitleLoadFinishedInterceptor(@Nullable WebKitView webView, @NotNull PageUriHolder queryParams, @NotNull MeliToolbar toolbar) {
        this.webView = webView;
        this.queryParams = queryParams;
        this.toolbar = toolbar;
    }

    @Nullable
    @Override
    public final Object beforeLoadUrl(@Nullable String url, @Nullable WebErrorWithData webErrorWithData) {
        boolean webTitleEnabled;
        Uri uri = queryParams.uri;
        String useWebTitleParam;
        // The title is used by default: a null URI or a missing parameter enables it. A parameter
        // that is present enables it only when it is exactly "true", so "TRUE" or "1" disable it.
        if (uri == null || (useWebTitleParam = uri.getQueryParameter("use_web_title")) == null) {
            webTitleEnabled = true;
        } else {
            webTitleEnabled = Objects.equals(useWebTitleParam, "true");
        }
        if (webErrorWithData == null && webTitleEnabled) {
            // A null web view sets a null title on the toolbar.
            toolbar.setTitle(webView != null ? webView.getTitle() : null);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
