/*
 * Lists the two results an error screen interceptor can report: Handled or UnHandled.
 */
package com.quanerex.android.mlwebkit.page.config.pageinterceptors;

public enum ErrorScreenInterceptor$Result {
    Handled,
    UnHandled
}
