/*
 * Empty abstract base type for filter bar models; it declares no members.
 */
package com.quanerex.android.maps.filter.bar.models;

public abstract class FilterModel {
}
