package com.facebook.share.internal;

import android.text.TextUtils;

import com.quanerex.android.login.shared.domain.model.LoginEventConfig;
import com.quanerex.android.login.shared.domain.model.LoginMode;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code): a pair of strings.
 * The login screens hold the link's transactional_id ({@link #a_3}) and login_type ({@link #b}),
 * from which {@link #a()} tells the login mode and {@link #b(boolean)} the finish event; the
 * recaptcha answer holds the token ({@link #a_3}) and its action ({@link #b}).
 */
public final class c0 {

    public String a_3;
    public String b;

    public c0() {
    }

    public c0(String first, String second) {
        this.a_3 = first;
        this.b = second;
    }

    /** A scoped login_type asks for a scoped session; a transactional id, for a grant code. */
    public LoginMode a() {
        if ("scoped".equalsIgnoreCase(b)) {
            return LoginMode.SCOPED;
        }
        return TextUtils.isEmpty(a_3) ? LoginMode.LOGIN : LoginMode.TRANSACTIONAL;
    }

    /**
     * The finish event of this mode: its topic, and the event type that its subscriber reads
     * (login_success, transactional_success or scoped_auth_success, else the matching failure).
     */
    public LoginEventConfig b(boolean success) {
        LoginMode mode = a();
        String topic;
        String event;
        switch (mode) {
            case TRANSACTIONAL:
                topic = "transactional_finish";
                event = "transactional";
                break;
            case SCOPED:
                topic = "scoped_finish";
                event = "scoped_auth";
                break;
            default:
                topic = "login_finish";
                event = "login";
                break;
        }
        return new LoginEventConfig(mode, topic, event + (success ? "_success" : "_failure"));
    }
}
