/*
 * Either styles a login button for a fixed set of platforms or, when built with a
 * ChallengeLoginActivity, submits that activity's input together with a URL.
 */
package com.quanerex.android.login;

import android.content.Context;

import com.tortadex.driver.R;

import java.util.List;

public final class PlatformStyler {

    // Either the list of styled platforms or the owning ChallengeLoginActivity, depending on the constructor
    public final Object target;

    public PlatformStyler() {
        // Only the platforms with ids "mp" and "sp" count as supported.
        final Platform[] platformArray = new Platform[]
                {
                        Platform.MERCADO_PAGO,
                        Platform.MERCADO_PAGO_SMART_POS
                };
        final List list = com.facebook.appevents.integrity.a.v(platformArray);
        target = list;
    }

    /**
     * Works only on an instance made with the no-argument constructor; otherwise the cast to List
     * throws ClassCastException.
     */
    public final boolean isSupportedPlatform(final Platform platform) {
        return ((List) target).contains(platform);
    }

    public final int getButtonColor(final Platform platform, final boolean isVisible,
                                    final Context context) {
        // White needs both a supported platform and isVisible; every other case gets the dark
        // gray.
        if (isSupportedPlatform(platform) && isVisible) {
            return context.getColor(R.color.andes_bg_color_white);
        }
        return context.getColor(R.color.login_gray_dark);
    }

    /**
     * Works only on an instance made with the activity constructor; it reads the activity's
     * current input text and recaptcha action before submitting.
     */
    public final void launchUrl(final String url) {
        final String inputText =
                ((ChallengeLoginActivity) target).getInputText();
        final com.facebook.share.internal.c0 c0Var = new com.facebook.share.internal.c0(url,
                ((ChallengeLoginActivity) target).getRecaptchaAction());
        final LoginInput loginInput = new LoginInput(inputText, c0Var);
        ((ChallengeLoginActivity) target).submitRequest(loginInput);
    }

    public PlatformStyler(final ChallengeLoginActivity val) {
        this.target = val;
    }
}
