/*
 * Callback that LoginEventSubscriber calls when it sees a successful login event.
 */
package com.quanerex.notificationcenter.mvp.presenter;

public interface LoginListener {
    void onLoginSuccess();
}
