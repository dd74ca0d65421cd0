/*
 * Contract for serializable holders of data stored with a timestamp that can expire.
 */
package com.quanerex.android.scanner.base.internal;

import java.io.Serializable;

public interface Expiratable<T> extends Serializable {
    void expire();

    T getData();

    boolean isExpired(long timestamp);

    void setData(T data, long timestamp);
}
