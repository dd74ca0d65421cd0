/*
 * Answers, per registration feature, whether it is on by asking the static
 * FeatureFlags.flagProvider with a fixed key and default. Each of the eight methods runs the same
 * steps: read the provider, keep the default when it is null, pass the key and result to
 * FeatureFlags.trackFlag, and return the result. Two checks default to on and the other six to
 * off, and each passes its own default as the third argument to isFlagEnabled. No result is
 * cached, so every call asks the provider again.
 */
package com.quanerex.android.hub.data;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

public final class HubFeatureFlagChecker {
    public final boolean isAutoSubmitCongratsLayoutEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Read from a static field on every call, so a provider set later takes effect on the next
        // check.
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean enabled = true;
        if (flagProvider != null) {
            enabled = flagProvider.isFlagEnabled(context, "is_registration_v3_auto_submit_congrats_layout_enabled", true);
        }
        // Reported even when no provider is set, so tracking records exactly the value returned,
        // default included.
        FeatureFlags.trackFlag("is_registration_v3_auto_submit_congrats_layout_enabled", enabled);
        return enabled;
    }

    /**
     * Off unless a provider is set and answers true for the DDP checkbox key.
     */
    public final boolean isDDPCheckboxEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean enabled = false;
        if (flagProvider != null) {
            enabled = flagProvider.isFlagEnabled(context, "is_registration_v3_landing_ddp_checkbox_enabled", false);
        }
        FeatureFlags.trackFlag("is_registration_v3_landing_ddp_checkbox_enabled", enabled);
        return enabled;
    }

    /**
     * Uses the landing multi-checkbox key, which is separate from the single-checkbox key checked
     * below; off when no provider is set.
     */
    public final boolean isMultiTermsAndConditionsCheckboxEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean enabled = false;
        if (flagProvider != null) {
            enabled = flagProvider.isFlagEnabled(context, "is_registration_v3_landing_tyc_multi_checkbox_enabled", false);
        }
        FeatureFlags.trackFlag("is_registration_v3_landing_tyc_multi_checkbox_enabled", enabled);
        return enabled;
    }

    /**
     * Off by default; the key is looked up again on every call.
     */
    public final boolean isPrivacyPolicyEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean enabled = false;
        if (flagProvider != null) {
            enabled = flagProvider.isFlagEnabled(context, "is_registration_v3_privacy_policy_enabled", false);
        }
        FeatureFlags.trackFlag("is_registration_v3_privacy_policy_enabled", enabled);
        return enabled;
    }

    /**
     * Off unless a provider answers true for the company key.
     */
    public final boolean isRegistrationCompanyEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean enabled = false;
        if (flagProvider != null) {
            enabled = flagProvider.isFlagEnabled(context, "is_registration_v3_company_enabled", false);
        }
        FeatureFlags.trackFlag("is_registration_v3_company_enabled", enabled);
        return enabled;
    }

    /**
     * Off by default; like the others, it reports its result to trackFlag on every call.
     */
    public final boolean isRegistrationSplitterWebViewEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean enabled = false;
        if (flagProvider != null) {
            enabled = flagProvider.isFlagEnabled(context, "is_registration_v3_webview_splitter_enabled", false);
        }
        FeatureFlags.trackFlag("is_registration_v3_webview_splitter_enabled", enabled);
        return enabled;
    }

    /**
     * Defaults to on, one of only two checks here that do, so it stays enabled when no provider is
     * set.
     */
    public final boolean isRegistrationWebViewLandingPfEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean enabled = true;
        if (flagProvider != null) {
            enabled = flagProvider.isFlagEnabled(context, "is_registration_v3_webview_landing_pf_enabled", true);
        }
        FeatureFlags.trackFlag("is_registration_v3_webview_landing_pf_enabled", enabled);
        return enabled;
    }

    /**
     * Single-checkbox counterpart to isMultiTermsAndConditionsCheckboxEnabled; the two keys are
     * read independently, so both can be on at once.
     */
    public final boolean isTermsAndConditionsCheckboxEnabled(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        boolean enabled = false;
        if (flagProvider != null) {
            enabled = flagProvider.isFlagEnabled(context, "is_registration_v3_landing_tyc_checkbox_enabled", false);
        }
        FeatureFlags.trackFlag("is_registration_v3_landing_tyc_checkbox_enabled", enabled);
        return enabled;
    }
}
