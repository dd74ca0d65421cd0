/*
 * Hands callers the Application and its application Context through one interface.
 */
package com.quanerex.android.login;

import android.app.Application;
import android.content.Context;

public interface ApplicationProvider {
    Application getApplication();

    Context getApplicationContext();
}
