/*
 * Hands a URI to another app and reports it as handled. With the cross-app links flag on, it wraps
 * the URI in the app's own cross-link URI and starts that in a new task; with the flag off, it
 * starts a plain ACTION_VIEW intent for the URI. After a successful start, a server-side redirect
 * also navigates back through the closer.
 */
package com.quanerex.android.mlwebkit.page.interceptors.navigation.command;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.commons.utils.intent.SafeIntent;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig;
import com.quanerex.android.mlwebkit.page.navigation.BackNavigation;
import com.quanerex.android.mlwebkit.page.navigation.FragmentBackNavigation;
import com.quanerex.android.mlwebkit.page.util.PageFeatureFlagChecker;

import org.jetbrains.annotations.NotNull;

public final class CrossAppLinkCommand implements NavigationCommand {
    public final Context context;
    public final BackNavigation closer;
    public final WebkitAppConfig config;
    public final PageFeatureFlagChecker featureFlagChecker;

    public CrossAppLinkCommand(Context context, BackNavigation closer, WebkitAppConfig config) {
        this.context = context;
        this.closer = closer;
        this.config = config;
        this.featureFlagChecker = new PageFeatureFlagChecker();
    }

    @Override
    public InterceptionResult handle(@NotNull Uri uri, @NotNull NavigationParams params) {
        if (featureFlagChecker.isCrossAppLinksSupportEnable(context)) {
            Context context2 = this.context;
            String appSchema = this.config.appSchema;
            // The app schema must be set whenever the flag is on; the flag-off path never reads
            // it.
            LandingUtils.checkNotNull(appSchema);
            LandingUtils.checkNotNullParameter(context2, "context");
            Uri.Builder builder = new Uri.Builder().scheme(appSchema).authority("cross-link");
            builder.appendQueryParameter("deeplink", uri.toString());
            builder.appendQueryParameter("from", "webkit");
            SafeIntent safeIntent = new SafeIntent(context2, builder.build());
            // Needed to start an activity from a context that is not itself an activity.
            safeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context2.startActivity(safeIntent);
        } else {
            // startActivity throws ActivityNotFoundException here when no activity handles the
            // URI; in that case nothing is started and the page stays open.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                return InterceptionResult.Handled;
            }
        }
        // The closer must be a FragmentBackNavigation, since it is cast here.
        if (params.isServerSideRedirect) {
            ((FragmentBackNavigation) closer).navigateBack();
        }
        return InterceptionResult.Handled;
    }
}
