package com.quanerex.android.mlwebkit.page.config;

import android.net.Uri;

/**
 * Key of a page config registered for the pages it matches.
 */
public interface PageMatcher {
    boolean matches(Uri uri);
}
