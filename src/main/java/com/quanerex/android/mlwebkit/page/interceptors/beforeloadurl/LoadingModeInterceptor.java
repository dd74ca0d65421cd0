package com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl;

import android.net.Uri;

import com.quanerex.android.mlwebkit.core.interceptors.ResourceRequestInterceptor;
import com.quanerex.android.mlwebkit.core.utils.WebKitRequest;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder;
import com.quanerex.android.mlwebkit.page.ui.NoOpStateHolder;
import com.quanerex.android.mlwebkit.page.ui.PageScreen;

import kotlin.coroutines.Continuation;

/**
 * Class that manages the loading mode of the WebKit page.
 */
public final class LoadingModeInterceptor implements ResourceRequestInterceptor {

    public final PageUriHolder queryParamsProvider;
    public final PageScreen webkitPageUiModifier;

    /**
     * Constructor for LoadingModeInterceptor.
     * @param queryParamsProvider the query parameters provider to use for the loading mode interceptor
     * @param webkitPageUiModifier the WebKit page UI modifier to use for the loading mode interceptor
     */
    public LoadingModeInterceptor(PageUriHolder queryParamsProvider, PageScreen webkitPageUiModifier) {
        LandingUtils.checkParameterNotNull(queryParamsProvider, "queryParamsProvider");
        LandingUtils.checkParameterNotNull(webkitPageUiModifier, "webkitPageUiModifier");
        this.queryParamsProvider = queryParamsProvider;
        this.webkitPageUiModifier = webkitPageUiModifier;
    }

    /**
     * @param webKitRequest the request to be processed before being loaded
     * @param continuation continuation to mark the function as a suspendable function
     * @return an altered state of the request that will be used to load the URL
     */
    @Override
    public Object intercept(WebKitRequest webKitRequest, Continuation continuation) {
        // Rendering is a side effect of intercepting, so every load re-renders the chosen loading
        // mode, not just the first.
        boolean isSpinner = getIsSpinner();

        if (isSpinner) {
            // Set the spinner mode
            webkitPageUiModifier.render(NoOpStateHolder.PRIMARY);
        } else {
            // Set the skeleton mode
            webkitPageUiModifier.render(NoOpStateHolder.SECONDARY);
        }
        return webKitRequest;
    }

    /**
     * @return true if the loading mode is spinner or not given, false otherwise
     */
    private boolean getIsSpinner() {
        boolean isSpinner;
        // The uri is read at intercept time, so a uri set on the holder after construction is
        // still honoured.
        Uri uri = queryParamsProvider.uri;
        if (uri != null) {
            String mode =  uri.getQueryParameter("loading_mode");
            isSpinner = mode == null || LandingUtils.equalsNullSafe(mode, "spinner");
        } else {
            isSpinner = true;
        }
        return isSpinner;
    }
}
