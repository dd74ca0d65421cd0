/*
 * Subscribes to the auth_secret_key topic on construction. On the first event whose bundle carries
 * a byte array under auth_secret_bundle_key, it saves the array through AuthenticationManager and
 * unsubscribes. Events without that array leave the subscription in place. engineClass and
 * threadMode select EventDispatcher and ThreadMode.CALLER for delivery.
 */
package com.quanerex.android.authentication;

import android.content.Context;
import android.os.Bundle;

import com.quanerex.android.data_dispatcher.core.DataDispatcher;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

public final class SingleSecretKeyManager implements Subscriber {

    public final Context applicationContext;

    public SingleSecretKeyManager(Context context) {
        this.applicationContext = context;
        DataDispatcher.subscribe("auth_secret_key", this);
    }

    @Override
    public void onEvent(Bundle bundle) {
        byte[] byteArray = bundle.getByteArray("auth_secret_bundle_key");
        if (byteArray != null) {
            AuthenticationManager.getInstance().saveSecretKey(byteArray);
            DataDispatcher.unsubscribe("auth_secret_key", this);
        }
    }

    @Override
    public final Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
