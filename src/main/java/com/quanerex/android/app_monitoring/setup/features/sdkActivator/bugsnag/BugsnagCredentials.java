/*
 * Holds the key, project package list and optional denylist that the Bugsnag setup and error
 * mapper read, with value-based equals, hashCode and toString over those three fields.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag;

import com.quanerex.android.app_monitoring.setup.infra.credential.Credential;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class BugsnagCredentials implements Credential {
    public final String bugsnagKey;
    public final List projectPackages;
    public final List denylist;

    /**
     * Default credentials used when no BugsnagCredentials is supplied: a fixed key literal, two
     * package prefixes and no denylist.
     */
    public BugsnagCredentials() {
        List projectPackages = com.facebook.appevents.integrity.a.v(new String[]{"com.mercadopago", "com.quanerex"});
        this.bugsnagKey = "YOUR_BUGSNAG_API_KEY";
        this.projectPackages = projectPackages;
        this.denylist = null;
    }

    @Override
    public String toString() {
        String bugsnagKey = this.bugsnagKey;
        List projectPackages = this.projectPackages;
        List denylist = this.denylist;
        StringBuilder sb = new StringBuilder ();
        sb.append ("BugsnagSDKCredentials(bugsnagKey=");
        sb.append (bugsnagKey);
        sb.append (", projectPackages=");
        sb.append (projectPackages);
        sb.append (", denylist=");
        // Finishes the string with the denylist and the closing parenthesis.
        return unnamed.CameraOptionsHelper.appendListAndString (sb, denylist, ")");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BugsnagCredentials)) {
            return false;
        }
        BugsnagCredentials credentials = (BugsnagCredentials) other;
        // Compares field by field and stops at the first mismatch. The null-safe comparisons let
        // two null lists count as equal.
        boolean equal = LandingUtils.equalsNullSafe (this.bugsnagKey, credentials.bugsnagKey);
        if (!equal) {
            return false;
        }
        equal = LandingUtils.equalsNullSafe (this.projectPackages, credentials.projectPackages);
        if (!equal) {
            return false;
        }
        return LandingUtils.equalsNullSafe (this.denylist, credentials.denylist);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31*(31*keyHash + packagesHash) + denylistHash, with 0 for a null
        // list. For example, a key hash of 1 with both lists null gives (31*1+0)*31+0 = 961. This
        // uses the same three fields as equals.
        int hashCode = this.bugsnagKey.hashCode ();
        List projectPackages = this.projectPackages;
        int iHashCode = 0;
        int iHashCode2 = (projectPackages != null ? projectPackages.hashCode () : 0) + (hashCode * 31);
        List list = this.denylist;
        if (list != null) {
            iHashCode = list.hashCode ();
        }
        return (iHashCode2 * 31) + iHashCode;
    }
}
