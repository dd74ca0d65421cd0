/*
 * Receives authentication result messages on the thread of the looper passed in. It reads the
 * "result" string from the message's data bundle and, for each of the three known outcomes, pulls
 * the matching serializable extra ("transaction", "error" or "session") and requires the manager
 * to be non-null.
 */
package com.quanerex.android.authentication;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Objects;

public final class AuthResultHandler extends Handler {
    public final AuthenticationManager manager;

    public AuthResultHandler(AuthenticationManager authenticationManager, Looper looper) {
        super(looper);
        this.manager = authenticationManager;
    }

    @Override
    public final void handleMessage(Message message) {
        // A message with no "result" key, or with any value other than the three handled ones,
        // falls through without touching the manager.
        String string = message.getData().getString("result");
        if (string != null) {
            switch (string) {
                case "ACCESS_TOKEN_TRANSACTION": {
                    AuthenticationTransaction authenticationTransaction = (AuthenticationTransaction) message.getData().getSerializable("transaction");
                    Objects.requireNonNull(this.manager);
                    break;
                }
                case "ACCESS_TOKEN_FAILURE": {
                    AuthenticationError authenticationError = (AuthenticationError) message.getData().getSerializable("error");
                    Objects.requireNonNull(this.manager);
                    break;
                }
                case "ACCESS_TOKEN_SUCCESS": {
                    Session session = (Session) message.getData().getSerializable("session");
                    Objects.requireNonNull(this.manager);
                    break;
                }
                default:
                    break;
            }
        }
    }
}
