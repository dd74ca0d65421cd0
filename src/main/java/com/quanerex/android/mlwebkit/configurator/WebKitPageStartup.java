/*
 * Runs the web page setup. The caller's lambda first fills in the shared static config; the method
 * then builds a UrlValidator from its scheme and domain lists, picks a user-agent provider,
 * creates the internal deeplinks lifecycle and hands everything to WebkitAppConfigHolder through
 * an AppSetupAction. Because config is static and changed in place, a second call starts from the
 * values left by the first.
 */
package com.quanerex.android.mlwebkit.configurator;

import android.content.Context;

import com.quanerex.android.mlwebkit.configurator.internaldeeplinks.InternalDeeplinksLifecycle;
import com.quanerex.android.mlwebkit.configurator.internaldeeplinks.InternalDeeplinksManagerProvider;
import com.quanerex.android.mlwebkit.configurator.validation.UrlValidator;
import com.quanerex.android.mlwebkit.configurator.validation.ValidationPageConfig;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.UserAgentProvider;
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfigHolder;
import com.quanerex.android.mlwebkit.page.deafultqueryparams.manager.InternalDeeplinksManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WebKitPageStartup {

    public static final WebKitPageStartup INSTANCE = new WebKitPageStartup();
    public static WebkitStartupConfig config = new WebkitStartupConfig();

    public final void startConfiguration(Context context, Function1<? super WebkitStartupConfig, Unit> function1) {
        LandingUtils.checkNotNullParameter(context, "context");
        // Must come first, because every later step reads the fields this callback sets.
        function1.invoke(config);
        InternalDeeplinksManagerProvider provider = InternalDeeplinksManagerProvider.INSTANCE;
        // Fetched on each call for this context and passed only to the deeplinks lifecycle below.
        InternalDeeplinksManager internalDeeplinksManager = provider.getInternalDeeplinksManager(context);

        UrlValidator urlValidatorConfig = new UrlValidator(
                context,
                config.appScheme,
                config.externalSafeSchemes,
                config.allowedDomains
        );

        // Falls back to a default provider when none was configured.
        UserAgentProvider userAgentConfig = config.userAgentProvider;
        if (userAgentConfig == null) {
            userAgentConfig = new ValidationPageConfig(config.appName, context);
        }

        new InternalDeeplinksLifecycle(internalDeeplinksManager, config.platformId);
        // Receives the same config object the lambda edited, together with the validator and the
        // chosen provider.
        WebkitAppConfigHolder.instance.configure(
                new AppSetupAction(config, urlValidatorConfig, userAgentConfig));
    }
}
