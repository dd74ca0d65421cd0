/*
 * Empty holder whose instance is exposed as ShowTooltipEventData.Companion.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data;

public final class ShowTooltipEventDataCompanion {
}
