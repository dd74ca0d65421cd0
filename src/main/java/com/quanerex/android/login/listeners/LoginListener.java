/*
 * Callbacks that LoginResultSubscriber invokes once per login result event.
 */
package com.quanerex.android.login.listeners;

public interface LoginListener {

    public void onLoginSuccess();

    public void onLoginFailure();
}
