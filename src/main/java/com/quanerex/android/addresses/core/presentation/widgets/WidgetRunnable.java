/*
 * A deferred UI step that is posted to a view's queue and picks its work by action. Action 0
 * places the map's tooltip just above the pin and shows it. Action 1 removes the map's tooltip
 * duplicate and clears that field. Any other value makes the footer and container of a
 * CheckboxLayoutHolder wrap their content height. The type of target must match the action,
 * because each branch casts it.
 */
package com.quanerex.android.addresses.core.presentation.widgets;

import android.view.View;
import com.quanerex.android.addresses.core.presentation.widgets.extensions.ViewExtensions;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class WidgetRunnable implements Runnable {
    // Selects which deferred action runs on the target
    public final int action;
    public final Object target;

    public WidgetRunnable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                AddressesSelectorMap addressesSelectorMap = (AddressesSelectorMap) this.target;
                int i = AddressesSelectorMap.ZERO;
                LandingUtils.checkNotNullParameter(addressesSelectorMap, "this$0");
                // This puts the tooltip's bottom edge on the pin's top: with the pin top at 400
                // and a tooltip height of 120, y becomes 280.
                addressesSelectorMap.tooltip.setY(((float) addressesSelectorMap.pin.getTop()) - addressesSelectorMap.tooltip.getHeight());
                addressesSelectorMap.tooltip.setVisibility(View.VISIBLE);
                return;
            case 1:
                AddressesSelectorMap addressesSelectorMap2 = (AddressesSelectorMap) this.target;
                int i2 = AddressesSelectorMap.ZERO;
                LandingUtils.checkNotNullParameter(addressesSelectorMap2, "this$0");
                addressesSelectorMap2.removeView(addressesSelectorMap2.tooltipDuplicate);
                // Clearing the field makes the null check on tooltipDuplicate skip it on a later
                // transition end.
                addressesSelectorMap2.tooltipDuplicate = null;
                return;
            default:
                // Every action other than 0 and 1 needs a CheckboxLayoutHolder as target.
                CheckboxLayoutHolder checkboxLayoutHolder = (CheckboxLayoutHolder) this.target;
                int i3 = AddressesBody.Height.WRAP_CONTENT.ordinal();
                LandingUtils.checkNotNullParameter(checkboxLayoutHolder, "$bodyChildren");
                ViewExtensions.wrapContentHeight(checkboxLayoutHolder.footer);
                ViewExtensions.wrapContentHeight(checkboxLayoutHolder.container);
                return;
        }
    }
}
