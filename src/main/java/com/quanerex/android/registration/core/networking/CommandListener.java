/*
 * Receives a command's single outcome: success, error code, or release.
 */
package com.quanerex.android.registration.core.networking;

public interface CommandListener {

    void onError(Object errorCode);

    void onSuccess(Object result);

    void release();

}
