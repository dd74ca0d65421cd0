package com.quanerex.android.mlwebkit.page.interceptors.navigation.command;

import android.net.Uri;

import com.quanerex.android.mlwebkit.core.interceptors.InterceptionResult;

/**
 * One way of opening a link that a page navigates to; UriNavigationInterceptor picks the command
 * by the link's type.
 */
public interface NavigationCommand {
    InterceptionResult handle(Uri uri, NavigationParams params);
}
