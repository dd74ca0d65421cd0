/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.quanerex.android.userbiometric.interfaces;

public interface BiometricMarker {
}
