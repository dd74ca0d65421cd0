/*
 * Empty marker type; the shown callers cast it to FragmentBackNavigation to go back.
 */
package com.quanerex.android.mlwebkit.page.navigation;

public interface BackNavigation {
}
