/*
 * Handles a URI that leads to an error page. An empty URI renders the empty-URL error and returns
 * at once. Otherwise, the "url" query parameter, when present with a scheme that starts with
 * "http", is opened in an ACTION_VIEW intent, and a server-side redirect navigates back through
 * the closer. Every path returns Handled.
 */
package com.quanerex.android.mlwebkit.page.interceptors.navigation.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;
import com.quanerex.android.mlwebkit.page.navigation.BackNavigation;
import com.quanerex.android.mlwebkit.page.navigation.FragmentBackNavigation;
import com.quanerex.android.mlwebkit.page.ui.ErrorDescriptorHolder;
import com.quanerex.android.mlwebkit.page.ui.GenericErrorDescriptor;
import com.quanerex.android.mlwebkit.page.ui.PageScreen;
import com.quanerex.android.mlwebkit.page.ui.WebKitPageScreen;
import com.quanerex.android.mlwebkit.page.ui.WebkitPageError;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

public final class ErrorPageCommand implements NavigationCommand {
    public final Context context;
    public final PageScreen pageUiModifier;
    public final BackNavigation closer;

    public ErrorPageCommand(Context context, PageScreen pageUiModifier, BackNavigation closer) {
        this.context = context;
        this.pageUiModifier = pageUiModifier;
        this.closer = closer;
    }

    @Override
    public InterceptionResult handle(@NotNull Uri uri, @NotNull NavigationParams params) {
        // This early return skips the navigate-back below, even for a server-side redirect.
        if (uri.toString().length() == 0) {
            ((WebKitPageScreen) pageUiModifier).render(new ErrorDescriptorHolder(new GenericErrorDescriptor(WebkitPageError.EMPTY_URL_ERROR, null, null, null, 14)));
            return InterceptionResult.Handled;
        }
        String queryParameter = uri.getQueryParameter("url");
        if (queryParameter != null) {
            Uri parse = Uri.parse(queryParameter);
            String scheme = parse.getScheme();
            if (scheme != null && StringsKt.startsWith(scheme, "http", false)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                context.startActivity(intent);
            }
        }
        if (params.isServerSideRedirect) {
            ((FragmentBackNavigation) closer).navigateBack();
        }
        return InterceptionResult.Handled;
    }
}
