package com.facebook.appevents.codeless;

import com.quanerex.android.errorhandler.v2.utils.ErrorCodeContext;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code). Written:
 * {@code v}, the errorhandler's step from its first error descriptor to the second; {@code t}, an
 * Andes colour from its colour resource.
 */
public final class d {

    /** The same owner, value, status code, screen and detail; no custom data, app or request id. */
    public static ErrorCodeContext v(com.quanerex.android.errorhandler.utils.ErrorCodeContext context) {
        return new ErrorCodeContext(context.owner, context.errorValue, context.statusCode, context.screen,
                context.detail, null, null, null);
    }

    public static com.quanerex.android.andesui.color.AndesColor t(int colorRes) {
        return new com.quanerex.android.andesui.color.AndesColor(colorRes);
    }
}
