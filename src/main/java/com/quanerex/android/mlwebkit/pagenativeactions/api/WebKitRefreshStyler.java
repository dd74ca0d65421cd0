/*
 * Holds the pull-to-refresh configurator, refresh listener and web view for a page. It sets the
 * activity's status bar color from a hex string supplied by the page. When the remote flag
 * webkit_status_bar_content_contrast_enabled is on, it also picks dark or light status bar content
 * to contrast with that color.
 */
package com.quanerex.android.mlwebkit.pagenativeactions.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Window;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerex.android.mlwebkit.core.WebKitView;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.pagenativeactions.config.PullRefreshConfigurator;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

public final class WebKitRefreshStyler {

    public final PullRefreshConfigurator refreshConfigurator;

    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    public final WebKitView webKitView;

    public WebKitRefreshStyler(final PullRefreshConfigurator pullRefreshConfigurator,
        final SwipeRefreshLayout.OnRefreshListener pageRefreshListener,
        final WebKitView webKitView) {
        LandingUtils.checkParameterNotNull(pullRefreshConfigurator, "webKitRefreshConfigurator");
        LandingUtils.checkParameterNotNull(pageRefreshListener, "onRefreshListener");
        this.refreshConfigurator = pullRefreshConfigurator;
        this.refreshListener = pageRefreshListener;
        this.webKitView = webKitView;
    }

    public final void applyStatusBarColor(final String argColor, final Activity activity) {
        LandingUtils.checkParameterNotNull(activity, "activity");
        Window window = activity.getWindow();
        // argColor arrives without the leading #, so "FF6600" becomes "#FF6600". Color.parseColor
        // throws IllegalArgumentException for text it cannot parse, so a bad string fails this
        // call.
        window.setStatusBarColor(Color.parseColor("#" + argColor));

        final WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
        final Context applicationContext = activity.getApplicationContext();
        final Window currentWindow = activity.getWindow();
        LandingUtils.checkNotNullValue(applicationContext, "context");

        // Stays false when no flag provider is set; trackFlag records the value actually used.
        boolean shouldUpdateStyle = false;
        FlagProvider flagProvider = FeatureFlags.flagProvider;
        if (flagProvider != null) {
            shouldUpdateStyle = flagProvider.isFlagEnabled(applicationContext, "webkit_status_bar_content_contrast_enabled", false);
        }
        FeatureFlags.trackFlag("webkit_status_bar_content_contrast_enabled", shouldUpdateStyle);
        if (shouldUpdateStyle) {
            // Light status bar content style is chosen from the luminance of the new color
            windowInsetsController.setAppearanceLightStatusBars(ColorUtils.calculateLuminance(currentWindow.getStatusBarColor()) > 0.5);
        }
    }
}
