/*
 * Subscribes to dispatched Bundle events, pulls a zip code out of each bundle and hands it to a
 * callback as a Location. Only the first of the Location's five fields is set, to the zip code's
 * digits, and the other four are null. engineClass and threadMode give the dispatcher
 * ThreadedDispatchEngine and ThreadMode.CALLER.
 */
package com.quanerex.android.addresses.core.data.zipcode;

import android.os.Bundle;

import com.quanerex.android.addresses.core.commons.Location;
import com.quanerex.android.commons.data.dispatcher.ThreadMode;
import com.quanerex.android.commons.data.dispatcher.Subscriber;
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function1;

public final class ZipCodeEventListener implements Subscriber {
    /**
     * Receives each built Location, once per event, including events where no zip code was found.
     */
    public final Function1 callback;

    public ZipCodeEventListener(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final Class engineClass() {
        return ThreadedDispatchEngine.class;
    }

    @Override
    public void onEvent(Bundle bundle) {
        String digits;
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        String zipCode = bundle.getString("zip_code");
        if (zipCode == null) {
            // The "zip_code" key wins; "zipcode" is read only when the first key is absent.
            zipCode = bundle.getString("zipcode");
        }
        if (zipCode == null) {
            digits = null;
        } else {
            // Keep only the digits of the received zip code
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < zipCode.length(); i++) {
                char charAt = zipCode.charAt(i);
                if (Character.isDigit(charAt)) {
                    sb.append(charAt);
                }
            }
            // Every non-digit is dropped, so "12345-678" becomes "12345678", and a value with no
            // digits gives the empty string rather than null.
            digits = sb.toString();
            LandingUtils.checkNotNullValue(digits, "filterTo(StringBuilder(), predicate).toString()");
        }
        this.callback.invoke(new Location(digits, null, null, null, null));
    }

    @Override
    public final ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }
}
