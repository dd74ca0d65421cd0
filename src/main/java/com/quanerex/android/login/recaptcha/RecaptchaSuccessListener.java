/*
 * Takes the reCAPTCHA result, extracts its token and passes it to the login callback's launchUrl.
 * An empty token is replaced by the marker string empty_token, so the callback is called in either
 * case.
 */
package com.quanerex.android.login.recaptcha;

import com.google.android.gms.recaptcha.RecaptchaResultData;
import com.google.android.gms.tasks.OnSuccessListener;
import com.quanerex.android.commons.utils.logging.Logger2;
import com.quanerex.android.login.PlatformStyler;

/**This class represent the succesfull case when an event occurs getting a token from ReCaptcha */
public final class RecaptchaSuccessListener implements OnSuccessListener {

    public final PlatformStyler loginCallback;

    public RecaptchaSuccessListener(PlatformStyler callback) {

        this.loginCallback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The task's result must be a RecaptchaResultData, or this cast fails.
        RecaptchaResultData recaptchaResultData = (RecaptchaResultData)obj;
        String str = recaptchaResultData.getTokenResult();

        if (str.isEmpty())
            this.loginCallback.launchUrl("empty_token");
        else {
            Logger2.logDebug("RECAPTCHA ACTIVITY");
            this.loginCallback.launchUrl(str);
        }
    }
}
