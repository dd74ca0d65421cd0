package com.quanerex.android.login.loading;

import com.facebook.internal.q0;
import com.google.android.material.snackbar.Snackbar;

/**
 * Clears the host's flag when dismissed with any event other than 3 or 4.
 */
public final class LoadingBottomSheetCallback extends Snackbar.Callback {
    public final q0 host;

    public LoadingBottomSheetCallback(final q0 host) {
        this.host = host;
    }

    @Override
    public final void onDismissed(final Snackbar snackbar, final int i) {
        // Events 3 and 4 leave the host's flag as it is; every other dismiss event sets it to
        // false.
        if (!(i == 3 || i == 4)) {
            host.b_2 = false;
        }
    }
}
