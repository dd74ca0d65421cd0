/*
 * Contract for a cache key: URI matching, a flag and a string form.
 */
package com.facebook.cache.common;

import android.net.Uri;

public interface c {
    boolean a(Uri uri);

    boolean b();

    String c();

    String toString();
}
