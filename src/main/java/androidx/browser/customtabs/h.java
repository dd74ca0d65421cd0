package androidx.browser.customtabs;

import android.app.Activity;
import android.view.View;

import com.quanerex.android.authentication.AuthenticationManager;
import com.quanerex.android.authentication.logout.domain.model.LogoutMode;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;
import com.quanerex.android.security.security_ui.track.SecurityUiTracker;

/**
 * A merged class of the tree; only its screen-lock logout role is written: the lock screen's
 * logout offer logs the user out (hard when the remote setting asks for it) and tracks it.
 */
public final class h {
    public final ScreenLockInformationProvider provider;
    public final SecurityUiTracker tracker;
    public final RemoteConfig remoteConfig;

    public h(ScreenLockInformationProvider provider, SecurityUiTracker tracker, RemoteConfig remoteConfig) {
        this.provider = provider;
        this.tracker = tracker;
        this.remoteConfig = remoteConfig;
    }

    public final void e(Activity activity, View rootView, String origin, boolean hardLogout) {
        Melidata2.trackEvent("/screenlock/ask_logout/ok").withData("origin", origin).send();
        AuthenticationManager.getInstance().logout(hardLogout ? LogoutMode.HARD : LogoutMode.SOFT, origin);
        activity.finish();
    }
}
