/*
 * Empty interface with no members, implemented by AndesButtonHolder.
 */
package com.quanerex.android.flox.andes_components.andes_modal.utils.andesButton;

public interface AndesButtonMarker {
}
