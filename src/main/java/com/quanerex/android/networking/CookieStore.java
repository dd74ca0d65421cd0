/*
 * Deprecated storage contract that returns the current cookies and saves a given list of them.
 */
package com.quanerex.android.networking;

import java.util.List;

@Deprecated
public interface CookieStore {
    List<Cookie> getCookies();

    void save(List<Cookie> list);
}
