/*
 * Deprecated result contract with one method for a failed request and one for a typed success
 * value.
 */
package com.quanerex.android.networking;

import com.quanerex.android.networking.exception.RequestException;

@Deprecated
public interface Callback<T> {
    void failure(RequestException requestException);

    void success(T t);
}
