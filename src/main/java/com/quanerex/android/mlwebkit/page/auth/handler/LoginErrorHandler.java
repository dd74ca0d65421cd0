/*
 * On refresh, shows a login error on the page screen. It builds a generic error descriptor of type
 * LOGIN_ERROR whose retry action is the reload callback, wraps it in a holder and asks the screen
 * to render it. The screen passed in must be a WebKitPageScreen, because refresh casts it and
 * otherwise throws ClassCastException.
 */
package com.quanerex.android.mlwebkit.page.auth.handler;

import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.ui.ErrorDescriptorHolder;
import com.quanerex.android.mlwebkit.page.ui.GenericErrorDescriptor;
import com.quanerex.android.mlwebkit.page.ui.PageScreen;
import com.quanerex.android.mlwebkit.page.ui.WebKitPageScreen;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginErrorHandler extends ComponentLayoutUtils {
    public final PageScreen webkitPageUi;
    public final Function0<Unit> retryLoadPage;

    public LoginErrorHandler(PageScreen webkitPageUiModifier, Function0<Unit> retryLoadPage) {
        super();
        LandingUtils.checkParameterNotNull(webkitPageUiModifier, "webkitPageUiModifier");
        LandingUtils.checkParameterNotNull(retryLoadPage, "retryLoadPage");
        this.webkitPageUi = webkitPageUiModifier;
        this.retryLoadPage = retryLoadPage;
    }

    @Override
    public final void refresh() {
        GenericErrorDescriptor errorDescriptor = new GenericErrorDescriptor(
                WebkitPageError.LOGIN_ERROR,
                null,
                null,
                retryLoadPage,
                6
        );
        WebKitPageScreen webKitPageScreen = (WebKitPageScreen) webkitPageUi;
        ErrorDescriptorHolder descriptorHolder = new ErrorDescriptorHolder(errorDescriptor);
        // Nothing is cached, so each refresh builds a new descriptor and renders it again.
        webKitPageScreen.render(descriptorHolder);
    }

}
