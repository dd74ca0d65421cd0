/*
 * Switch status listener whose three untyped slots are cast according to kind. Only kind 1 is
 * handled, and any other kind ignores status changes.
 */
package com.quanerex.android.liveness_detection.liveness.activities;

import com.quanerex.android.andesui.switchandes.AndesSwitch;
import com.quanerex.android.andesui.switchandes.SwitchStatusListener;
import com.quanerex.android.andesui.switchandes.status.AndesSwitchStatus;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesSwitchView.data.AndesSwitchViewData;

import java.util.List;

public final class ValueHolder implements SwitchStatusListener {
    /**
     * Decides how first, second and third are cast; kind 1 needs an AndesSwitch, its
     * AndesSwitchViewData and a Flox, in that order.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 1, the xprod switch brick (the switch, its data, the flow): the switch shows the text of
     * its new status and the flow performs that status's events.
     */
    @Override
    public void onStatusChange(AndesSwitchStatus status) {
        if (kind == 1) {
            AndesSwitch andesSwitch = (AndesSwitch) first;
            AndesSwitchViewData data = (AndesSwitchViewData) second;
            // Any status other than CHECKED is treated as unchecked.
            boolean checked = status == AndesSwitchStatus.CHECKED;
            String text = checked ? data.getTextChecked() : data.getTextUnchecked();
            // A null text leaves the switch's current label in place.
            if (text != null) {
                andesSwitch.setText(text);
            }
            List events = checked ? data.getOnChecked() : data.getOnUnchecked();
            // With no events for the new status, the flow is not touched.
            if (events != null) {
                ((Flox) third).performEvents(events);
            }
        }
    }
}
