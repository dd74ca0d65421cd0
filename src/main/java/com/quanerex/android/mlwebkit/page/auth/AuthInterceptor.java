/*
 * Config interceptor that keeps what an auth flow needs: the host activity, a callback that loads
 * the page again, the page screen and the native navigation api. All five constructor arguments go
 * through the not-null check before any field is set. The context is checked but not stored.
 */
package com.quanerex.android.mlwebkit.page.auth;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.pageinterceptors.ConfigInterceptor;
import com.quanerex.android.mlwebkit.page.ui.PageScreen;
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeStateApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AuthInterceptor implements ConfigInterceptor {
    public final FragmentActivity activity;
    /**
     * Invoked to load the page again. LoginErrorHandler hands the same kind of callback to its
     * error view as the retry action.
     */
    public final Function0<Unit> retryLoadPage;
    public final PageScreen webkitPageUi;
    public final NativeStateApi navigationNativeApi;

    public AuthInterceptor(Context context, FragmentActivity activity, Function0<Unit> retryLoadPage, PageScreen webkitPageUI, NativeStateApi navigationNativeApi) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(activity, "activity");
        LandingUtils.checkParameterNotNull(retryLoadPage, "retryLoadPage");
        LandingUtils.checkParameterNotNull(webkitPageUI, "webkitPageUI");
        LandingUtils.checkParameterNotNull(navigationNativeApi, "navigationNativeApi");
        this.activity = activity;
        this.retryLoadPage = retryLoadPage;
        this.webkitPageUi = webkitPageUI;
        this.navigationNativeApi = navigationNativeApi;
    }

}
