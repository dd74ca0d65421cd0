/*
 * Declares an empty interface with no methods.
 */
package com.quanerex.android.security.security_preferences.presentation.presenter;

public interface ScreenLockPresenter {
}
