package androidx.work.impl.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.constraintlayout.widget.s;

import com.quanerex.android.accountrecovery.data.enum_.ParamKeys;
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType;
import com.quanerex.android.accountrecovery.data.model.NextChallengeResponse;
import com.quanerex.android.accountrecovery.data.model.PendingChallenge;
import com.quanerex.android.accountrecovery.data.model.RecoveryAttemptStatusResponse;

import java.util.Collections;

/**
 * The optimiser's short name for the account recovery challenge links: it opens the deeplink of
 * the challenge that the server names, with a redirect_url that brings the answer back to the
 * challenge planner of this recovery (inside the page address of a web challenge, as the landing
 * puts it).
 */
public final class i {
    /** The context that starts the intents. */
    public final Object a;
    private final String closeCallback;
    private final String userId;
    private final RecoveryType recoveryType;

    public i(Context context, String closeCallback, String userId, RecoveryType recoveryType) {
        this.a = context;
        this.closeCallback = closeCallback;
        this.userId = userId;
        this.recoveryType = recoveryType;
    }

    /**
     * The planner link that a challenge of this type calls back when it is answered: challenge_id,
     * transaction_id, user_id, close_callback and recovery_type (those known).
     */
    public String p(String challengeId, String transactionId) {
        Uri.Builder builder = Uri.parse("meli://accountrecovery/planner/").buildUpon();
        append(builder, ParamKeys.CHALLENGE_ID, challengeId);
        append(builder, ParamKeys.TRANSACTION_ID, transactionId);
        append(builder, ParamKeys.USER_ID, userId);
        append(builder, ParamKeys.CLOSE_CALLBACK, closeCallback);
        append(builder, ParamKeys.RECOVERY_TYPE, recoveryType == null ? null : recoveryType.name());
        return builder.build().toString();
    }

    /**
     * The first pending challenge of a recovery attempt, with the planner as its redirect; null
     * when no challenge is pending or the first has no deeplink.
     */
    public Intent w(RecoveryAttemptStatusResponse response) {
        if (!response.hasPendingChallenges()) {
            return null;
        }
        PendingChallenge challenge = response.getFirstPendingChallenge();
        if (challenge == null || !challenge.hasDeeplink()) {
            return null;
        }
        return open(challenge.getInfo().getDeeplink(), p(challenge.getType(), response.getTransactionId()));
    }

    /**
     * The challenge that the server sends next; with a next challenge name the planner is its
     * redirect for that challenge.
     */
    public Intent s(NextChallengeResponse response, String transactionId, String nextChallenge) {
        return open(response.getDeeplink(), nextChallenge == null ? null : p(nextChallenge, transactionId));
    }

    /**
     * The challenge's link with the planner link (when there is one) as its redirect_url. A web
     * challenge's link names its page address (url): as the landing does, the redirect_url goes
     * into that address, which takes the url param's place, last; a native challenge's link gets it.
     */
    private Intent open(String deeplink, String redirectUrl) {
        Uri link = Uri.parse(deeplink);
        String page = link.getQueryParameter(ParamKeys.URL.getValue());
        if (redirectUrl == null || page == null) {
            return s.e(deeplink, (Context) a, redirectUrl == null ? Collections.emptyMap()
                    : Collections.singletonMap(ParamKeys.REDIRECT_URL.getValue(), redirectUrl));
        }
        Uri.Builder builder = link.buildUpon().clearQuery();
        for (String name : link.getQueryParameterNames()) {
            if (!name.equals(ParamKeys.URL.getValue())) {
                builder.appendQueryParameter(name, link.getQueryParameter(name));
            }
        }
        builder.appendQueryParameter(ParamKeys.URL.getValue(), Uri.parse(page).buildUpon()
                .appendQueryParameter(ParamKeys.REDIRECT_URL.getValue(), redirectUrl).build().toString());
        return s.e(builder.build().toString(), (Context) a, Collections.emptyMap());
    }

    private static void append(Uri.Builder builder, ParamKeys key, String value) {
        if (value != null) {
            builder.appendQueryParameter(key.getValue(), value);
        }
    }
}
