/*
 * Turns a navigation into a launch of the host app through a deeplink that wraps the target URL.
 * The current page's URI can opt out with the query parameter allow_internal_navigation=true, and
 * server-side redirects are never launched; both of these cases return Unhandled. Otherwise the
 * URL is URL-encoded and placed, together with the configured app schema, into the
 * webkit_2_deeplink string resource. The result is started as an ACTION_VIEW intent.
 */
package com.quanerex.android.mlwebkit.page.interceptors.navigation.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig;
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder;

import org.jetbrains.annotations.NotNull;

import java.net.URLEncoder;
import java.util.Arrays;

public final class AppDeeplinkCommand implements NavigationCommand {
    public final Context context;
    public final PageUriHolder queryParams;
    public final WebkitAppConfig config;

    public AppDeeplinkCommand(Context context, PageUriHolder queryParams, WebkitAppConfig config) {
        this.context = context;
        this.queryParams = queryParams;
        this.config = config;
    }

    @Override
    public InterceptionResult handle(@NotNull Uri uri, @NotNull NavigationParams params) {
        try {
            Uri uri2 = queryParams.uri;
            // A missing page URI or a missing parameter compares as null, so it keeps the deeplink
            // path.
            if (!LandingUtils.areEqual(uri2 != null ? uri2.getQueryParameter("allow_internal_navigation") : null, "true")) {
                if (!params.isServerSideRedirect) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String appSchema = config.appSchema;
                    String encode = URLEncoder.encode(uri.toString(), "utf-8");
                    String string = context.getString(R.string.webkit_2_deeplink);
                    LandingUtils.checkNotNullExpressionValue(string, "context.getString(R.string.webkit_2_deeplink)");
                    Object[] formatArgs = {appSchema, encode};
                    String deeplink = String.format(string, Arrays.copyOf(formatArgs, 2));
                    Uri deeplinkUri = Uri.parse(deeplink);
                    LandingUtils.checkNotNullExpressionValue(deeplinkUri, "parse(deeplink)");
                    intent.setData(deeplinkUri);
                    context.startActivity(intent);
                    return InterceptionResult.Handled;
                }
                return InterceptionResult.Unhandled;
            }
            return InterceptionResult.Unhandled;
        } catch (Throwable throwable) {
            // Rethrows unchanged, including the checked exception URLEncoder.encode declares and
            // any failure from startActivity.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
