/*
 * App-wide webkit settings held in mutable public fields: url validators, app schema, user agent
 * provider, native actions, page interceptors and two navigation strategies. WebkitAppConfigHolder
 * creates a blank instance, lets a configuration block fill it, and merges the result into the
 * current config. Value equality, hash and string form cover eight fields. navigationStrategy is
 * left out of all three, so two configs that differ only there are equal and hash alike.
 */
package com.quanerex.android.mlwebkit.page.config;

import com.quanerex.android.mlwebkit.configurator.validation.UrlValidator;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.navigation.BackNavigation;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class WebkitAppConfig {
    /**
     * Neither constructor sets this field, so it starts null and is assigned directly, as the
     * holder's merge does.
     */
    public BackNavigation navigationStrategy;
    public String appSchema;
    public UrlValidator isDeeplinkSafeValidator;
    public UrlValidator isInternalDeeplinkValidator;
    public WebkitPageInterceptors interceptors;
    /**
     * Passed through the not-null check at construction; the blank config uses Kotlin's empty
     * list.
     */
    public List nativeActions;
    public Function1 defaultNavigationStrategy;
    public UrlValidator isUrlAuthorizedValidator;
    public UserAgentProvider userAgentProvider;

    /**
     * Blank config: every nullable field is null, there are no native actions, and the
     * interceptors are a default WebkitPageInterceptors. The holder fills this kind of object in
     * configure and pageSetup.
     */
    public WebkitAppConfig() {
        this(null, null, null, null, null, EmptyList.INSTANCE, new WebkitPageInterceptors(null, null, null, null, null, 127), null);
    }

    public WebkitAppConfig(
            String appSchema,
            UrlValidator isInternalDeeplinkValidator,
            UrlValidator isDeeplinkSafeValidator,
            UserAgentProvider userAgentProvider,
            UrlValidator isUrlAuthorizedValidator,
            List nativeActions,
            WebkitPageInterceptors interceptors,
            Function1 defaultNavigationStrategy) {
        // Only nativeActions and interceptors are checked. Any other argument may be null, and the
        // holder's merge reads null as "keep the previous value".
        LandingUtils.checkParameterNotNull(nativeActions, "nativeActions");
        LandingUtils.checkParameterNotNull(interceptors, "interceptors");
        this.appSchema = appSchema;
        this.isInternalDeeplinkValidator = isInternalDeeplinkValidator;
        this.isDeeplinkSafeValidator = isDeeplinkSafeValidator;
        this.userAgentProvider = userAgentProvider;
        this.isUrlAuthorizedValidator = isUrlAuthorizedValidator;
        this.nativeActions = nativeActions;
        this.interceptors = interceptors;
        this.defaultNavigationStrategy = defaultNavigationStrategy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebkitAppConfig)) {
            return false;
        }
        WebkitAppConfig webkitAppConfig = (WebkitAppConfig) obj;
        // Fields are compared in constructor-argument order with a null-safe check, and the first
        // mismatch returns false.
        if (!LandingUtils.equalsNullSafe(appSchema, webkitAppConfig.appSchema)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(isInternalDeeplinkValidator, webkitAppConfig.isInternalDeeplinkValidator)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(isDeeplinkSafeValidator, webkitAppConfig.isDeeplinkSafeValidator)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(userAgentProvider, webkitAppConfig.userAgentProvider)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(isUrlAuthorizedValidator, webkitAppConfig.isUrlAuthorizedValidator)) {
            return false;
        }
        // Lists compare element by element, so equal actions in the same order match even when the
        // list objects differ.
        if (!LandingUtils.equalsNullSafe(nativeActions, webkitAppConfig.nativeActions)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(interceptors, webkitAppConfig.interceptors)) {
            return false;
        }
        if (!LandingUtils.equalsNullSafe(defaultNavigationStrategy, webkitAppConfig.defaultNavigationStrategy)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash, or 0 for null, is added to the running value, which is then
        // multiplied by 31, and int overflow wraps silently. For example, with appSchema hashing
        // to 5 and the next four fields null, the steps give 155, 4805, 148955, 4617605 and
        // 143145755, which is 5·31^5.
        String str = appSchema;
        int i = 0;
        int schemaHash = (str == null ? 0 : str.hashCode()) * 31;
        UrlValidator internalValidator = isInternalDeeplinkValidator;
        int i2 = (schemaHash + (internalValidator == null ? 0 : internalValidator.hashCode())) * 31;
        UrlValidator safeValidator = isDeeplinkSafeValidator;
        int i3 = (i2 + (safeValidator == null ? 0 : safeValidator.hashCode())) * 31;
        UserAgentProvider agentProvider = this.userAgentProvider;
        int i4 = (i3 + (agentProvider == null ? 0 : agentProvider.hashCode())) * 31;
        UrlValidator authorizedValidator = isUrlAuthorizedValidator;
        int i5 = (i4 + (authorizedValidator == null ? 0 : authorizedValidator.hashCode())) * 31;
        int actionsHash = androidx.camera.core.processing.i.d(nativeActions, i5, 31);
        // interceptors is hashed without a null check, so setting the public field to null makes
        // hashCode throw NullPointerException.
        int hashCode = (interceptors.hashCode() + actionsHash) * 31;
        Function1 strategy = defaultNavigationStrategy;
        // The last field is added without a final multiply by 31.
        if (strategy != null) {
            i = strategy.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        String str = appSchema;
        UrlValidator internalValidator = isInternalDeeplinkValidator;
        UrlValidator safeValidator = isDeeplinkSafeValidator;
        UserAgentProvider agentProvider = this.userAgentProvider;
        UrlValidator authorizedValidator = isUrlAuthorizedValidator;
        List list = nativeActions;
        WebkitPageInterceptors webkitPageInterceptors = interceptors;
        Function1 strategy = defaultNavigationStrategy;
        // The output has the form WebkitAppConfig(appSchema=..., ...,
        // defaultNavigationStrategy=...), and null fields print as the text null.
        StringBuilder sb = new StringBuilder("WebkitAppConfig(appSchema=");
        sb.append(str);
        sb.append(", isInternalDeeplinkValidator=");
        sb.append(internalValidator);
        sb.append(", isDeeplinkSafeValidator=");
        sb.append(safeValidator);
        sb.append(", userAgentProvider=");
        sb.append(agentProvider);
        sb.append(", isUrlAuthorizedValidator=");
        sb.append(authorizedValidator);
        sb.append(", nativeActions=");
        sb.append(list);
        sb.append(", interceptors=");
        sb.append(webkitPageInterceptors);
        sb.append(", defaultNavigationStrategy=");
        sb.append(strategy);
        sb.append(")");
        return sb.toString();
    }
}
