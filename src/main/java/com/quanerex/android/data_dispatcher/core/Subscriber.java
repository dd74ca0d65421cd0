package com.quanerex.android.data_dispatcher.core;

import android.os.Bundle;

/**
 * Each subscriber has to implement this interface in orden to receive event data
 */
public interface Subscriber {

    void onEvent(final Bundle data);

    /**
     * Read again on every dispatch, so the chosen thread may differ between events.
     */
    ThreadMode threadMode();

    Class engineClass();

}
