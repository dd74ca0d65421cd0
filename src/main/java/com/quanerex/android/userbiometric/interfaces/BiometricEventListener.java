/*
 * Receives attempt-count and step changes as ints, plus cancellation notices.
 */
package com.quanerex.android.userbiometric.interfaces;

public interface BiometricEventListener {
    void onAttemptsChanged(int i);

    void onCancel();

    void onStepChanged(int i);
}
