/*
 * Callbacks a login content loader needs from its host screen: standard Activity methods plus
 * attempt-start, error and show-content hooks, which the login activities here implement.
 */
package com.quanerex.android.login;

import android.app.Application;
import android.content.Context;

import com.quanerex.android.login.api.LoginRequestException;

public interface ContentLoader {
    void finish();

    Application getApplication();

    Context getApplicationContext();

    void onAttemptStart();

    void onLoginError(LoginRequestException loginRequestException);

    void overridePendingTransition(int i, int i2);

    void showContent();
}
