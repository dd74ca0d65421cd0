/*
 * Callback told, without details, that a dispatcher operation failed.
 */
package com.quanerex.android.commons.data.dispatcher;

public interface ErrorListener {
    void onError();
}
