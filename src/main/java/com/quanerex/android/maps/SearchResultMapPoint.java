/*
 * A MapPoint that adds an icon id and a subtitle, both exposed read-only.
 */
package com.quanerex.android.maps;

public class SearchResultMapPoint extends MapPoint {
    private int icon;

    private String mapPointId;
    private CharSequence subtitle;

    public int getIcon() {
        return this.icon;
    }

    public CharSequence getSubtitle() {
        return this.subtitle;
    }
}
