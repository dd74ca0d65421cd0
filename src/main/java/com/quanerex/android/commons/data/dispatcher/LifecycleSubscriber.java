/*
 * Subscriber that also receives the parsed Lifecycle.Event of lifecycle-topic Bundles.
 */
package com.quanerex.android.commons.data.dispatcher;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public interface LifecycleSubscriber extends Subscriber {
    @Override
    void onEvent(Bundle bundle);
    void onEventHandled(Lifecycle.Event event);
}
