/*
 * Keeps webkit configuration in static state. config holds the current app config, and registry
 * maps page matchers to page configs. configure layers a new block onto the current config instead
 * of replacing it outright. pageSetup stores one page config per matcher.
 */
package com.quanerex.android.mlwebkit.page.config;

import java.util.HashMap;
import java.util.List;

import com.quanerex.android.mlwebkit.configurator.validation.UrlValidator;
import com.quanerex.android.mlwebkit.page.navigation.BackNavigation;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class WebkitAppConfigHolder {
    public static WebkitAppConfig config = new WebkitAppConfig();
    public static final WebkitAppConfigHolder instance;

    public static HashMap<PageMatcher, WebkitPageConfig> registry;

    static {
        WebkitAppConfigHolder holder = new WebkitAppConfigHolder();
        instance = holder;
        registry = new HashMap<>();
    }

    public final void configure(Function1<? super WebkitAppConfig, Unit> configuration) {
        WebkitAppConfig newConfig = new WebkitAppConfig();
        // The block starts from a blank config, so anything it leaves null is taken from the
        // current config below.
        configuration.invoke(newConfig);
        WebkitAppConfig oldConfig = config;

        // values set by the new configuration win; unset ones keep the previous value
        String appSchema = newConfig.appSchema == null ? oldConfig.appSchema : newConfig.appSchema;
        UrlValidator internalValidator = newConfig.isInternalDeeplinkValidator == null
                ? oldConfig.isInternalDeeplinkValidator : newConfig.isInternalDeeplinkValidator;
        UrlValidator safeValidator = newConfig.isDeeplinkSafeValidator == null
                ? oldConfig.isDeeplinkSafeValidator : newConfig.isDeeplinkSafeValidator;
        UserAgentProvider agentProvider = newConfig.userAgentProvider == null
                ? oldConfig.userAgentProvider : newConfig.userAgentProvider;
        UrlValidator authorizedValidator = newConfig.isUrlAuthorizedValidator == null
                ? oldConfig.isUrlAuthorizedValidator : newConfig.isUrlAuthorizedValidator;
        // Native actions accumulate, old ones first and then new ones. Calling configure twice,
        // each time adding the list [a], gives [a, a].
        List nativeActions = CollectionsKt.plus(oldConfig.nativeActions, newConfig.nativeActions);
        // Interceptors are combined by calling merge on the current set, so the conflict rule
        // lives in WebkitPageInterceptors.merge.
        WebkitPageInterceptors interceptors = oldConfig.interceptors.merge(newConfig.interceptors);
        Function1 defaultNavigationStrategy = newConfig.defaultNavigationStrategy == null
                ? oldConfig.defaultNavigationStrategy : newConfig.defaultNavigationStrategy;
        BackNavigation navigationStrategy = newConfig.navigationStrategy == null
                ? oldConfig.navigationStrategy : newConfig.navigationStrategy;
        WebkitAppConfig merged = new WebkitAppConfig(appSchema, internalValidator, safeValidator, agentProvider,
                authorizedValidator, nativeActions, interceptors, defaultNavigationStrategy);
        // navigationStrategy is not a constructor argument, so it is copied onto the merged object
        // here; without this line every configure would drop it.
        merged.navigationStrategy = navigationStrategy;
        // The previous config object is not modified, so code still holding it keeps the earlier
        // values.
        config = merged;
    }

    /**
     * Registers the page config that the block fills for the pages that the matcher matches; the
     * page reads it from registry when its url matches.
     */
    public static void pageSetup(PageMatcher matcher, Function1<? super WebkitPageConfig, Unit> setup) {
        // Mask 3 sets both bits, giving an empty action list and default interceptors before the
        // block runs.
        WebkitPageConfig pageConfig = new WebkitPageConfig(null, 3);
        setup.invoke(pageConfig);
        // HashMap.put overwrites an entry whose matcher is equal, so the last pageSetup for that
        // matcher wins.
        registry.put(matcher, pageConfig);
    }
}
