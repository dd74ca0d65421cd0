/*
 * Ties the host context to the default greenrobot EventBus. During onCreate it registers the
 * context unless k.C returns true for it. During onDestroy it passes the context to k.P when k.C
 * returns true. Both steps read the context from the inherited weak reference, so the behaviour
 * must be attached before either lifecycle call.
 */
package com.quanerex.android.commons.core.behaviour.eventbus;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.appevents.iap.k;
import com.quanerex.android.authchallenges.phonevalidation.data.model.ModelParcelCreator;
import com.quanerex.android.commons.core.behaviour.Behaviour;

import de.greenrobot.event.EventBus;

import java.util.Objects;

public class EventBusWrapperBehaviour extends Behaviour {

    /**
     * Parcelling goes through ModelParcelCreator with this argument.
     */
    public static final Parcelable.Creator<EventBusWrapperBehaviour> CREATOR = new ModelParcelCreator(17);

    public EventBusWrapperBehaviour() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Throws NullPointerException when no host is attached or the host has been reclaimed.
        Objects.requireNonNull(context);
        if (!k.C(context)) {
            // Any exception from registration is swallowed, so creation carries on without the
            // subscription.
            try {
                EventBus.getDefault().register(getContext());
            } catch (final Exception e) {
                // Registration failures are ignored.
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Context context = getContext();
        Objects.requireNonNull(context);
        if (k.C(context)) {
            k.P(getContext());
        }
    }

    public EventBusWrapperBehaviour(final Parcel in) {
        super(in);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        // no-op
    }
}
