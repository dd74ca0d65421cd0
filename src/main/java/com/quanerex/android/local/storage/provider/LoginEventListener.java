/*
 * A Subscriber whose onEvent receives each dispatched event's payload as a Bundle.
 */
package com.quanerex.android.local.storage.provider;

import android.os.Bundle;

public interface LoginEventListener extends com.quanerex.android.commons.data.dispatcher.Subscriber {
    @Override
    void onEvent(Bundle payload);
}
