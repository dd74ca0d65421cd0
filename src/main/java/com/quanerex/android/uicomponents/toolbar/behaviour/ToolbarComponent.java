/*
 * Empty marker type; ToolbarBehaviour holds one instance per behaviour.
 */
package com.quanerex.android.uicomponents.toolbar.behaviour;

public final class ToolbarComponent {
}
