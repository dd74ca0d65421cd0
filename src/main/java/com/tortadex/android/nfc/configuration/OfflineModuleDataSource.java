/*
 * Value object describing the offline module: name and version are fixed in the constructor, while
 * baseURL and an optional scope come from the caller. equals and hashCode both use all four
 * fields, so two instances with equal baseURL and scope are equal and hash alike.
 */
package com.tortadex.android.nfc.configuration;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class OfflineModuleDataSource {

    public final String moduleName;
    public final String moduleVersion;
    public final String baseURL;
    public final String scope;

    /**
     * baseURL must be non-null, while scope is not checked and may be null.
     */
    public OfflineModuleDataSource(String baseURL, String scope) {
        LandingUtils.checkParameterNotNull(baseURL, "baseURL");
        moduleName = "STOPS-DELIVER";
        moduleVersion = "7.1.0";
        this.baseURL = baseURL;
        this.scope = scope;
    }

    public final int hashCode() {
        // Standard 31-multiplier fold, computing ((name*31 + version)*31 + baseURL)*31 + scope,
        // where a null scope adds 0.
        int v0 = (moduleName.hashCode() * 31 + moduleVersion.hashCode()) * 31;
        v0 = (v0 + baseURL.hashCode()) * 31;

        return scope == null ? v0 + 0 : v0 + scope.hashCode();
    }

    /**
     * Prints all four fields in order, for example
     * OfflineModuleDataSource(moduleName=STOPS-DELIVER, moduleVersion=7.1.0, baseURL=...,
     * scope=null) when scope is null.
     */
    public String toString() {
        String moduleName = this.moduleName;
        String moduleVersion = this.moduleVersion;
        String baseURL = this.baseURL;
        String scope = this.scope;

        StringBuilder builder = new StringBuilder();
        builder.append("OfflineModuleDataSource(moduleName=");
        builder.append(moduleName);
        builder.append(", moduleVersion=");
        builder.append(moduleVersion);
        builder.append(", baseURL=");
        builder.append(baseURL);
        builder.append(", scope=");
        builder.append(scope);
        builder.append(")");

        return builder.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfflineModuleDataSource)) {
            return false;
        }

        OfflineModuleDataSource dataSource = (OfflineModuleDataSource) obj;
        if (!LandingUtils.equalsNullSafe(moduleName, dataSource.moduleName)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(moduleVersion, dataSource.moduleVersion)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(baseURL, dataSource.baseURL)) {
            return false;
        }

        return LandingUtils.equalsNullSafe(scope, dataSource.scope);
    }
}
