/*
 * Shows a screen for the multiple-sessions case and sends the user to login. onCreate sets the
 * layout, binds the primary button and sends a view track for the screen path. Pressing back goes
 * straight to openLoginScreen, which replaces the whole task with the login screen.
 */
package com.quanerex.android.security.security_ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security.security_preferences.util.IntentUtils;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

public class MultipleSessionsShieldActivity extends AppCompatActivity implements ScreenBlockable {

    /**
     * The login URI comes from a string resource and goes into an intent limited to this app's
     * package. NEW_TASK with CLEAR_TASK clears the existing back stack, and zero transition
     * animations make the switch instant. The activity finishes afterwards.
     */
    public final void openLoginScreen() {
        final Intent intent = IntentUtils.getViewIntent(this, Uri.parse(getString(R.string.security_ui_login_uri)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("INTERNAL", true);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.security_ui_activity_multiple_sessions_shield);

        final ScreenLockInformationProvider screenLockInformationProvider = new ScreenLockInformationProvider();

        // The second argument, 0, is the index passed to SecurityUiClickListener for this button.
        findViewById(R.id.security_ui_primary_button).setOnClickListener(new SecurityUiClickListener(this, 0));
        // The track builder is created before the provider queries and sent after them, at the end
        // of onCreate.
        final TrackBuilder trackClose = Melidata2.trackView("/screenlock/multiple_sessions_shield");
        // The provider reads the session and lock state when asked, so nothing is refreshed first.
        screenLockInformationProvider.hasBiometrics();
        long elapsedSeconds = (System.currentTimeMillis() - screenLockInformationProvider.lockTimeTracker.lastValidatedAt) / 1000L;
        trackClose.send();
    }

    @Override
    public final void block() {}

    /**
     * Back never pops to an earlier screen; it always opens login with the task cleared.
     */
    @Override
    public final void onBackPressed() {
        openLoginScreen();
    }
}
