/*
 * Lets a host register page interceptors using the given error screen information.
 */
package com.quanerex.android.cx.support.yoshi.util.errorshandler;

import com.quanerex.android.mlwebkit.page.config.pageinterceptors.ErrorScreenInfo;

public interface PageInterceptorHost {
    void registerPageInterceptors(ErrorScreenInfo errorScreenInfo);
}
