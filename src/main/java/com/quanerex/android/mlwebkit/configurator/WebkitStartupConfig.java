/*
 * Mutable settings filled in by the startup lambda in WebKitPageStartup. The three strings and the
 * provider start as null, and the three lists start as Kotlin's shared EmptyList. equals, hashCode
 * and toString each cover all seven fields, so two configs are equal only when every field
 * matches.
 */
package com.quanerex.android.mlwebkit.configurator;

import androidx.camera.core.processing.i;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.UserAgentProvider;
import unnamed.CameraOptionsHelper;

import java.util.List;

import kotlin.collections.EmptyList;

public final class WebkitStartupConfig {

    /**
     * Passed to UrlValidator; null until the startup lambda sets it.
     */
    public String appScheme;

    /**
     * Passed to InternalDeeplinksLifecycle in startConfiguration.
     */
    public String platformId;

    /**
     * Read in startConfiguration only to build the default ValidationPageConfig.
     */
    public String appName;

    /**
     * Optional; when it is null, startConfiguration substitutes a ValidationPageConfig built from
     * appName and the context.
     */
    public UserAgentProvider userAgentProvider;

    /**
     * Passed to UrlValidator together with allowedDomains.
     */
    public List externalSafeSchemes;

    public List allowedDomains;

    /**
     * Not read directly in startConfiguration; it reaches later setup only through the whole
     * config handed to AppSetupAction.
     */
    public List nativeActionList;

    public WebkitStartupConfig() {
        // One immutable instance backs all three lists, so assign a new list rather than adding to
        // these; EmptyList rejects mutation.
        EmptyList emptyList = EmptyList.INSTANCE;
        LandingUtils.checkNotNullParameter(emptyList, "externalSafeSchemes");
        LandingUtils.checkNotNullParameter(emptyList, "allowedDomains");
        LandingUtils.checkNotNullParameter(emptyList, "nativeActionList");
        this.appScheme = null;
        this.platformId = null;
        this.appName = null;
        this.userAgentProvider = null;
        this.externalSafeSchemes = emptyList;
        this.allowedDomains = emptyList;
        this.nativeActionList = emptyList;
    }

    @Override
    public final int hashCode() {
        String str = this.appScheme;
        // Null fields contribute 0: when appScheme, platformId, appName and userAgentProvider are
        // all null, the running value is still 0 before the lists are folded in.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.platformId;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.appName;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        UserAgentProvider config = this.userAgentProvider;
        // The lists are combined last, in declaration order, and nativeActionList's hash is added
        // at the very end.
        return this.nativeActionList.hashCode() + i.d(this.allowedDomains, i.d(this.externalSafeSchemes, (hashCode3 + (config != null ? config.hashCode() : 0)) * 31, 31), 31);
    }

    @Override
    public String toString() {
        String str = this.appScheme;
        String str2 = this.platformId;
        String str3 = this.appName;
        UserAgentProvider config = this.userAgentProvider;
        List list = this.externalSafeSchemes;
        List list2 = this.allowedDomains;
        List list3 = this.nativeActionList;
        // Prints every field in declaration order inside "WebkitStartupConfig(...)".
        StringBuilder p = i.v("WebkitStartupConfig(appScheme=", str, ", platformId=", str2, ", appName=");
        p.append(str3);
        p.append(", userAgentProvider=");
        p.append(config);
        p.append(", externalSafeSchemes=");
        com.google.maps.android.clustering.c.r(p, list, ", allowedDomains=", list2, ", nativeActionList=");
        return CameraOptionsHelper.appendListAndString(p, list3, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        // Same-instance shortcut; after it, any non-WebkitStartupConfig, including null, compares
        // unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebkitStartupConfig)) {
            return false;
        }
        WebkitStartupConfig webkitStartupConfig = (WebkitStartupConfig) obj;
        // Compares the same seven fields that hashCode combines, so equal configs always produce
        // equal hashes.
        return LandingUtils.equalsNullSafe(this.appScheme, webkitStartupConfig.appScheme) && LandingUtils.equalsNullSafe(this.platformId, webkitStartupConfig.platformId) && LandingUtils.equalsNullSafe(this.appName, webkitStartupConfig.appName) && LandingUtils.equalsNullSafe(this.userAgentProvider, webkitStartupConfig.userAgentProvider) && LandingUtils.equalsNullSafe(this.externalSafeSchemes, webkitStartupConfig.externalSafeSchemes) && LandingUtils.equalsNullSafe(this.allowedDomains, webkitStartupConfig.allowedDomains) && LandingUtils.equalsNullSafe(this.nativeActionList, webkitStartupConfig.nativeActionList);
    }
}
