/*
 * Handles the buttons of the logout confirmation modal, with action choosing between cancel and
 * confirm. Both paths send an ask_logout analytics event built from the session's screen-lock
 * settings and dismiss the modal last. Confirming logs out, either hard through LogoutManager or
 * through AuthenticationManager, and then treats a null session as success. On success it clears
 * the user's security preferences and restarts at the login URI with a cleared task; otherwise it
 * shows an error snackbar on the root view. All session, context and view data come from the
 * AskLogoutParams given at construction.
 */
package com.quanerex.android.security.security_ui.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.h;

import com.facebook.appevents.ondeviceprocessing.e;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.modal.common.AndesModalInterface;
import com.quanerex.android.andesui.snackbar.AndesSnackbar;
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration;
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType;
import com.quanerex.android.authentication.AuthenticationManager;
import com.quanerex.android.authentication.LogoutManager;
import com.quanerex.android.authentication.logout.domain.model.LogoutMode;
import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.security.security_preferences.SecurityPreferences;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

import java.util.Map;
import java.util.Objects;

public final class AskLogoutClickListener implements View.OnClickListener {
    /**
     * Only this value cancels; every other action value, for example 1, confirms the logout.
     */
    public static final int CANCEL_MODE = 0;
    public final AskLogoutParams params;
    public final AndesModalInterface modal;
    public final int action;

    /**
     * @param params The AskLogoutParams instance with all the necessary information.
     * @param modal  The modal to dismiss after the click.
     * @param action an integer which indicates the action to execute on click;
     *               CANCEL_MODE cancels, any other value logs out.
     */
    public AskLogoutClickListener(final AskLogoutParams params, final AndesModalInterface modal, final int action) {
        this.action = action;
        this.params = params;
        this.modal = modal;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(final View v) {
        switch (action) {
            case CANCEL_MODE:
                cancel(params, modal);
                break;
            default:
                ok(params, modal);
                break;
        }

    }

    private void cancel(final AskLogoutParams params, final AndesModalInterface modal) {
        LandingUtils.checkParameterNotNull(params, "$basicModalListener");
        LandingUtils.checkParameterNotNull(modal, "$andesModalInterface");
        // The cancel event is sent before the modal is dismissed.
        trackAskLogout(params.session, "/screenlock/ask_logout/cancel");
        modal.dismiss();
    }

    private void ok(final AskLogoutParams params, final AndesModalInterface modal) {
        LandingUtils.checkParameterNotNull(params, "$basicModalListener");
        LandingUtils.checkParameterNotNull(modal, "$andesModalInterface");
        trackAskLogout(params.session, "/screenlock/ask_logout/ok");

        // The session is read once and reused for tracking, preference cleanup and holding the
        // snackbar.
        h session = params.session;
        String origin = params.origin;
        boolean hardLogout = params.hardLogout;
        Objects.requireNonNull(session);
        LandingUtils.checkParameterNotNull(origin, "origin");
        // Only hard mode passes origin on, to LogoutManager; the other path calls
        // AuthenticationManager.logout without it.
        if (hardLogout) {
            LogoutManager.getInstance().logout(LogoutMode.HARD, origin);
        } else {
            AuthenticationManager.logout();
        }
        // Success is judged only by whether a session remains afterwards, not by any result of the
        // logout calls.
        boolean loggedOut = AuthenticationManager.getSession() == null;
        if (loggedOut) {
            // session.d_2 is cast to the user id; a null or empty id skips all preference cleanup,
            // including the loginUsed removal.
            String userId = (String) session.d_2;
            if (userId != null && userId.length() > 0) {
                Objects.requireNonNull(((ScreenLockInformationProvider) session.a_3).settings);
                if (!userId.isEmpty()) {
                    // Drop every stored preference that belongs to the logged out user
                    SecurityPreferences securityPreferences = SecurityPreferences.instance;
                    Objects.requireNonNull(securityPreferences);
                    // An exception ends the loop, so the keys after it stay stored, but the
                    // loginUsed removal and the navigation below still run.
                    try {
                        for (Map.Entry<String, ?> entry : ((SharedPreferences) securityPreferences.preferences).getAll().entrySet()) {
                            String key = entry.getKey();
                            // Keys are matched by substring, so every key containing the id
                            // anywhere is removed: id "42" removes both "pin.42" and
                            // "42.enrolled".
                            if (key.contains(userId)) {
                                securityPreferences.remove(key);
                            }
                        }
                    } catch (Exception ignored) {
                        // cleanup is best effort
                    }
                }
                Objects.requireNonNull(((ScreenLockInformationProvider) session.a_3).settings);
                // This removal runs outside the try, so it happens whenever a non-empty user id
                // exists, even if the loop above failed.
                SecurityPreferences.instance.remove("user.facetec.loginUsed");
            }
        }

        Context applicationContext = params.fragmentManager.getApplicationContext();
        LandingUtils.checkExpressionValueNotNull(applicationContext, "fragmentActivity.applicationContext");
        View rootView = params.rootView;
        Objects.requireNonNull(session);
        LandingUtils.checkParameterNotNull(rootView, "rootView");
        if (loggedOut) {
            Uri uri = Uri.parse(applicationContext.getString(R.string.security_ui_login_uri));
            Intent intent = new SafeIntent(applicationContext, uri);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Starting an activity from the application context needs NEW_TASK, and CLEAR_TASK
            // drops the existing back stack so back navigation cannot return to screens from the
            // ended session.
            applicationContext.startActivity(intent);
        } else {
            AndesSnackbarType type = AndesSnackbarType.ERROR;
            String message = applicationContext.getString(R.string.security_ui_error_general);
            LandingUtils.checkExpressionValueNotNull(message, "context.getString(errorMessage)");
            AndesSnackbarDuration duration = AndesSnackbarDuration.SHORT;
            AndesSnackbar snackbar = new AndesSnackbar(applicationContext, rootView, type, message, duration);
            // The snackbar is stored in the session's e field before k is called on it.
            session.e = snackbar;
            snackbar.k();
        }
        // The modal is dismissed after either outcome, once navigation or the snackbar has been
        // started.
        modal.dismiss();
    }

    /**
     * Builds and sends the event at once with only enrollment_status and os_status. It reads them
     * from the provider's settings rather than from the preferences that ScreenLockTrackBuilder
     * uses.
     */
    private void trackAskLogout(final h session, final String path) {
        // session.b_2 and session.a_3 must hold these types or the casts throw ClassCastException;
        // a null b_2 fails at the requireNonNull below.
        e tracker = (e) session.b_2;
        ScreenLockInformationProvider provider = (ScreenLockInformationProvider) session.a_3;
        Objects.requireNonNull(tracker);
        boolean lockEnabled = provider.settings.isLockEnabled();
        boolean transactionEnabled = provider.settings.isTransactionEnabled();
        boolean enrollmentEnabled = lockEnabled || transactionEnabled;
        boolean biometricsEnabled = provider.isFingerprintEnabled();
        boolean basicScreenlockEnabled = provider.isSecureKeyguardEnabled();
        // the lock timer is read but not sent with this track
        long lockTimeSeconds = provider.lockTimer.getMilliseconds() / 1000L;
        TrackBuilder builder = Melidata2.trackEvent(path);
        builder.withData("enrollment_status", enrollmentEnabled ? "enabled" : "disabled");
        // Biometrics win over a basic screen lock, and a device with neither reports "none".
        if (biometricsEnabled) {
            builder.withData("os_status", "biometrics");
        } else if (basicScreenlockEnabled) {
            builder.withData("os_status", "basic_screenlock");
        } else {
            builder.withData("os_status", "none");
        }
        builder.send();
    }
}
