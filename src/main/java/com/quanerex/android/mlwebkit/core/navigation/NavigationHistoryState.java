/*
 * Snapshot of navigation history: the current position plus the ordered entries, turned into a
 * nested map for the bridge.
 */
package com.quanerex.android.mlwebkit.core.navigation;

import com.quanerex.android.mlwebkit.core.utils.MapConvertible;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class NavigationHistoryState implements MapConvertible {
    public final int currentIndex;
    public final List<NavigationItem> items;

    public NavigationHistoryState(final int currentIndex, final List<NavigationItem> items) {
        LandingUtils.checkParameterNotNull(items, "items");
        this.currentIndex = currentIndex;
        this.items = items;
    }


    @Override
    public final Map toMap() {
        // Each item becomes its own map, in list order; an empty list yields an empty "items"
        // list.
        List<Map> mapList = new ArrayList<>();
        for (NavigationItem item : items) {
            mapList.add(item.toMap());
        }

        // current_index is sent as a string here (2 becomes "2"), while each item map holds its
        // index as an int.
        return MapsKt.mapOf(
            new Pair("current_index", String.valueOf(currentIndex)),
            new Pair("items", CollectionsKt.toList(mapList))
        );
    }
}
