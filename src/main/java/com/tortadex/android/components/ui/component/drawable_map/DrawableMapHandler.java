/*
 * Interface with no members, implemented by DrawableMapLayoutBinder.
 */
package com.tortadex.android.components.ui.component.drawable_map;

public interface DrawableMapHandler {
}
