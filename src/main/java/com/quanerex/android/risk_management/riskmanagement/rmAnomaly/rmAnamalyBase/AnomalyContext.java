/*
 * Bundles the application and authentication manager that anomaly reporting needs. It derives the
 * app version name from the package manager and the numeric user id from the current session. Only
 * the authentication manager is null-checked on construction.
 */
package com.quanerex.android.risk_management.riskmanagement.rmAnomaly.rmAnamalyBase;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quanerex.android.authentication.AuthenticationManager;
import com.quanerex.android.authentication.Session;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

public final class AnomalyContext {
    public final Application application;
    public final AuthenticationManager authenticationService;

    public AnomalyContext(Application application, AuthenticationManager authenticationService) {
        LandingUtils.checkParameterNotNull(authenticationService, "authenticationService");
        this.application = application;
        this.authenticationService = authenticationService;
    }

    public final AuthenticationManager getAuthenticationService() {
        return this.authenticationService;
    }

    public final String getAppVersion() {
        // "1" survives only when the package lookup throws NameNotFoundException.
        String version = "1";
        try {
            PackageInfo packageInfo = this.application.getPackageManager().getPackageInfo(this.application.getPackageName(), 0);
            if (packageInfo != null) {
                version = packageInfo.versionName;
            } else {
                // A null PackageInfo sets version to null rather than keeping the "1" default, and
                // that null then reaches the checkNotNull call below.
                version = null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // keeps the default version
        }
        LandingUtils.checkNotNull(version);
        return version;
    }

    /**
     * Returns 0 with no session or no user id. Long.parseLong throws on a non-numeric id.
     */
    public final long getUserId() {
        // authenticationService is only null-checked here. The session itself comes from
        // SessionManager2's static accessor, not from this manager.
        Objects.requireNonNull(this.authenticationService);
        Session session = SessionManager2.getSession();
        if (session != null) {
            String userId = session.getUserId();
            if (userId != null) {
                // For example, a session user id "12345" yields 12345L.
                return Long.parseLong(userId);
            }
        }
        return 0;
    }
}
