/*
 * Turns a numeric error code into a two-character code for the error screen. It then passes that
 * code, the raw number, the source and the detail in an ErrorCodeContext with area "NRA" to k.K,
 * together with the target group and a click listener. The mapping is a fixed chain of checks with
 * no state kept between calls.
 */
package com.quanerex.android.security.native_reauth.errors;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.appevents.iap.k;
import com.quanerex.android.errorhandler.utils.ErrorCodeContext;

import kotlin.ranges.IntRange;

public abstract class ErrorDisplay
{
    public static final ErrorDisplay INSTANCE;
    public static final IntRange clientErrorRange;
    public static final IntRange serverErrorRange;
    static {
        INSTANCE = null;
        // The client range starts at 402, so 400 is caught by its own branch first and 401 matches
        // no branch, ending up as "10".
        clientErrorRange = new IntRange(402, 499);
        serverErrorRange = new IntRange(500, 599);
    }

    // Maps the error code to the error handler's code and shows the error screen in the given group.
    public static final void showError(final ViewGroup group, final Integer errorCode, final String source, final String detail, final View.OnClickListener listener) {
        final String code;
        // Order matters only where values could overlap. Traced cases: 404 gives "08", 503 gives
        // "09", 6 gives "13", 11 gives "11", and null or any unmatched value such as 200 gives
        // "10".
        if (errorCode != null && errorCode.intValue() == 400) {
            code = "01";
        } else if (errorCode != null && errorCode.intValue() == 4) {
            code = "04";
        } else if (errorCode != null && errorCode.intValue() == 5) {
            code = "07";
        } else if (errorCode != null && clientErrorRange.contains(errorCode.intValue())) {
            code = "08";
        } else if (errorCode != null && serverErrorRange.contains(errorCode.intValue())) {
            code = "09";
        } else if (errorCode != null && errorCode.intValue() == 11) {
            code = "11";
        } else if (errorCode != null && errorCode.intValue() == 6) {
            code = "13";
        } else {
            code = "10";
        }
        k.K(group, listener, new ErrorCodeContext("NRA", code, errorCode, source, detail));
    }
}
