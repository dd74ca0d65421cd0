/*
 * Empty interface with no members, implemented by DefaultButtonProvider.
 */
package com.quanerex.android.flox.andes_components.andes_modal.utils.andesButton;

public interface AndesButtonProvider {
}
