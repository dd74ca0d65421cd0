package com.quanerex.android.scanner.base.behaviour;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.appevents.iap.k;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;

import java.util.Objects;

/**
 * The error-screen role of the merged ScannerBehaviour2 (which stays out of the build): shows the
 * registration ("REG") error inside a container.
 */
public final class ScannerErrorBehaviour {

    /**
     * Shows an error inside the given container. Each set bit of defaults makes the matching
     * argument take its default value: bit 2 code "01", bit 4 status 500, bit 8 a null module,
     * bit 0x20 a null listener.
     */
    public static void showError(ScannerErrorBehaviour behaviour, ViewGroup container, String errorType, int cls,
                                 String module, View.OnClickListener onClickListener, int defaults) {
        String code = (defaults & 2) != 0 ? "01" : errorType;
        int status = (defaults & 4) != 0 ? 500 : cls;
        String requestModule = (defaults & 8) != 0 ? null : module;
        View.OnClickListener listener = (defaults & 0x20) != 0 ? null : onClickListener;
        // Throws NullPointerException for a null behaviour before anything is shown.
        Objects.requireNonNull(behaviour);
        k.K(container, listener, new ErrorCodeContext("REG", code, status, null, requestModule));
    }
}
