/*
 * Marker interface with no methods; the delegate checks its context against it, and completion
 * casts the host to RegistrationScreen.
 */
package com.quanerex.android.registration.core.view.custom.animation;

public interface LoadingHost {
}
