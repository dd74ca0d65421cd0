/*
 * Member-less marker type that NavigationBehaviour exposes as a component.
 */
package com.quanerex.android.commons.navigation;

public interface Navigator {
}
