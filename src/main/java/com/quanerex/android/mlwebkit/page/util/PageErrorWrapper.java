package com.quanerex.android.mlwebkit.page.util;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageError;

/**
 * Holds a single WebkitPageError, checked for null at construction and exposed as the final
 * errorCode field.
 */
public final class PageErrorWrapper {
    public final WebkitPageError errorCode;

    public PageErrorWrapper(WebkitPageError webkitPageError) {
        LandingUtils.checkParameterNotNull(webkitPageError, "errorCode");
        errorCode = webkitPageError;
    }
}
