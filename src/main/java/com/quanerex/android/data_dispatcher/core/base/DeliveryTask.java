package com.quanerex.android.data_dispatcher.core.base;

import android.os.Bundle;

import com.quanerex.android.data_dispatcher.core.Subscriber;

/**
 * Task run by an executor to deliver an event: type 0 delivers on main, any other type in
 * background.
 */
public final class DeliveryTask implements Runnable {

    public final Subscriber subscriber;

    public final Bundle bundle;

    public final int deliveryType;

    public DeliveryTask(final Subscriber subscriber, final Bundle bundle, final int deliveryType) {
        this.deliveryType = deliveryType;
        this.subscriber = subscriber;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        // Only 0 selects main delivery, and any other value falls to background. EventDispatcher
        // passes 0 for MAIN and 1 for BACKGROUND. Both paths call onEvent on whatever thread runs
        // this task.
        switch (deliveryType) {
            case 0:
                EventDispatcher.deliverOnMain(subscriber, bundle);
                return;
            default:
                EventDispatcher.deliverInBackground(subscriber, bundle);
                return;
        }
    }
}
