package com.quanerex.android.authentication;

/**
 * The package of the app that asked SingleSignOnActivity for a session; only token envelopes
 * issued for it are handed back.
 */
public final class PackageMatcher {
    public final String packageName;

    public PackageMatcher(String packageName) {
        this.packageName = packageName;
    }
}
