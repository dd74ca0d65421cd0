/*
 * Immutable value that tells a navigation command whether the navigation is a server-side
 * redirect; two instances are equal exactly when their flags match.
 */
package com.quanerex.android.mlwebkit.page.interceptors.navigation.command;

public final class NavigationParams {
    public final boolean isServerSideRedirect;

    public NavigationParams(boolean isServerSideRedirect) {
        this.isServerSideRedirect = isServerSideRedirect;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NavigationParams && this.isServerSideRedirect == ((NavigationParams) obj).isServerSideRedirect;
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false, so equal instances always share a hash code.
        boolean isServerSideRedirect = this.isServerSideRedirect;
        if (isServerSideRedirect) {
            return 1;
        }
        return isServerSideRedirect ? 1 : 0;
    }

    @Override
    public String toString() {
        return "Params(isServerSideRedirect=" + this.isServerSideRedirect + ")";
    }
}
