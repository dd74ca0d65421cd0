package android.support.v4.media;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.login.ChallengeLoginActivity;
import com.quanerex.android.login.GrantCodeResult;
import com.quanerex.android.login.PlatformStyler;
import com.quanerex.android.login.TaskRunnable;
import com.quanerex.android.login.recaptcha.RecaptchaHolder;
import com.quanerex.android.login.shared.domain.model.LoginEventConfig;

/**
 * Merged runnable of the login flow. Type 14 publishes the end of a login on its finish topic
 * (with the grant code of a transactional login). Type 15 waits for the reCAPTCHA client's init,
 * keeps its handle and shows the screen's form again.
 */
public final class f implements Runnable {
    private final Object first;
    private final Object second;
    private final Object third;
    private final int type;

    public f(Object first, Object second, Object third, int type) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 14) {
            LoginEventConfig config = (LoginEventConfig) second;
            GrantCodeResult result = (GrantCodeResult) third;
            Bundle bundle = new Bundle();
            bundle.putString("event_type", config.getEventType());
            if (result != null) {
                bundle.putString("grant_code", result.code);
                if (result.authorizationInformation != null) {
                    bundle.putString("authorization_type", result.authorizationInformation.type);
                    bundle.putString("authorization_token", result.authorizationInformation.token);
                }
            }
            Dispatcher2.dispatch(config.getLoginTopic(), bundle);
            return;
        }
        PlatformStyler styler = (PlatformStyler) third;
        try {
            ((RecaptchaHolder) first).b_2 = Tasks.await((Task<?>) second);
        } catch (Exception e) {
            // Without a handle the screen submits without a reCAPTCHA token.
        }
        ((ChallengeLoginActivity) styler.target).runOnUiThread(new TaskRunnable(styler, 0));
    }
}
