/*
 * Marker interface with no methods, used as the type that component lookups match against.
 */
package com.quanerex.android.navigation_manager.core.behaviour.component;

public interface LogComponent {
}
