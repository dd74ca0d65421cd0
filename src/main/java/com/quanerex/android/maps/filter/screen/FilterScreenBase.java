/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.quanerex.android.maps.filter.screen;

public abstract class FilterScreenBase {

}
