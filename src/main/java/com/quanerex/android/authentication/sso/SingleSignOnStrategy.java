/*
 * Contract for delivering an intent to a service within a named package.
 */
package com.quanerex.android.authentication.sso;

import android.content.Intent;

public interface SingleSignOnStrategy {
    void launch(Intent intent, String packageName);
}
