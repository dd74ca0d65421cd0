/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesSwitchView.data;

public final class AndesSwitchDataHolder {
}
