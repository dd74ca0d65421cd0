/*
 * One history entry. Its map form always holds the index and holds only the non-null ones among
 * title, url and original URL.
 */
package com.quanerex.android.mlwebkit.core.navigation;

import com.quanerex.android.mlwebkit.core.utils.MapConvertible;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class NavigationItem implements MapConvertible {

    public final String title;
    public final String url;
    public final String originalUrl;
    public int index;

    public NavigationItem(final int index, final String url, final String originalUrl, final String title) {
        this.index = index;
        this.url = url;
        this.originalUrl = originalUrl;
        this.title = title;
    }

    @Override
    public final Map toMap() {
        // A mutable map is needed because the optional keys are added afterwards; the entry's own
        // position goes under "current_index".
        Map map = MapsKt.mutableMapOf(new Pair<String, Object>("current_index", index));

        if (title != null) {
            map.put("title", title);
        }

        if (url != null) {
            map.put("url", url);
        }

        if (originalUrl != null) {
            map.put("original_url", originalUrl);
        }

        return map;
    }
}
