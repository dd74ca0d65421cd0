/*
 * Empty abstract base type for filter-bar models, with no state.
 */
package com.tortadex.android.maps.filter.bar.models;

public abstract class FilterBarModel {
    public FilterBarModel() {
    }
}
