/*
 * Holds an Android Context and has no other behaviour.
 */
package com.quanerex.android.security.security_preferences.data.network;

import android.content.Context;

public class ConnectionStatus {
    public Context context;

    public ConnectionStatus(Context context) {
        this.context = context;
    }
}
