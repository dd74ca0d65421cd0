/*
 * Declares a single callback, onIntercept, which takes no arguments and returns nothing.
 */
package com.quanerex.android.mlwebkit.page.config.pageinterceptors;

public interface InterceptorCallback {
    void onIntercept();
}
