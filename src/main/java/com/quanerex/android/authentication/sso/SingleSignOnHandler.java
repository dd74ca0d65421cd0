/*
 * Callback contract for acting on an SSO intent on behalf of a named application package.
 */
package com.quanerex.android.authentication.sso;

import android.content.Intent;

public interface SingleSignOnHandler {
    void handle(Intent intent, String applicationPackage);
}
