/*
 * Runnable that looks up the addresses body view in the Flox activity and asks it to refresh its
 * layout, doing nothing if the activity or that view is absent.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;
import com.quanerex.android.addresses.core.presentation.widgets.AddressesBody;
import com.quanerex.android.flox.engine.Flox;

public final class FloxBodyRunnable implements Runnable {
    public final Flox flox;

    public FloxBodyRunnable(final Flox param) {
        this.flox = param;
    }

    @Override
    public void run() {
        // The activity is read when run() executes, not at construction.
        final AppCompatActivity activity = flox.getActivity();
        if (activity != null) {
            final AddressesBody addressesBody = activity.findViewById(R.id.addresses_flox_flow_body);
            if (addressesBody != null) {
                addressesBody.refreshBodyLayout();
            }
        }
    }
}
