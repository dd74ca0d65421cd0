/*
 * Callback that receives either an application token string or an ApplicationTokenError.
 */
package com.quanerex.android.authentication;

public interface ApplicationTokenCallback {

    void success(String token);

    void failure(ApplicationTokenError applicationTokenError);
}
