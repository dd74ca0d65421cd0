/*
 * Extends ScreenLockActivity and adds nothing of its own.
 */
package com.quanerex.android.security.security_ui;

import com.quanerex.android.security.security_preferences.ScreenLockActivity;

public class AlwaysShouldValidateScreenLockActivity extends ScreenLockActivity {
}
