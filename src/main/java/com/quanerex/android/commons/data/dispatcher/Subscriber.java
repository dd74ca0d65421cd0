/*
 * Receives Bundles and picks the engine class and delivery thread.
 */
package com.quanerex.android.commons.data.dispatcher;

import android.os.Bundle;

public interface Subscriber {
    Class engineClass();
    void onEvent(Bundle bundle);
    ThreadMode threadMode();
}
