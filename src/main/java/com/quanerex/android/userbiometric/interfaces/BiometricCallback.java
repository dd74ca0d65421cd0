/*
 * Callback contract whose only method, onComplete, takes no arguments.
 */
package com.quanerex.android.userbiometric.interfaces;

public interface BiometricCallback {
    void onComplete();
}
