/*
 * Bundles an activity, a tooltip view and its TooltipDTO with an action code so that showing the
 * tooltip can be queued as a Runnable. run() passes all three to one of two static
 * MeliDriverFlowActivity methods.
 */
package com.tortadex.driver.presenterview.flow;

import android.view.View;

import com.tortadex.driver.model.tooltip.TooltipDTO;

public final class FlowTooltipRunnable implements Runnable {

    public final int action;
    public final MeliDriverFlowActivity activity;
    public final View tooltipView;
    public final TooltipDTO tooltip;

    public FlowTooltipRunnable(MeliDriverFlowActivity activity, View tooltipView, TooltipDTO tooltip, int action) {
        this.action = action;
        this.activity = activity;
        this.tooltipView = tooltipView;
        this.tooltip = tooltip;
    }

    @Override
    public final void run() {
        // Action 0 takes the delayed path, and any other value takes the immediate one. The same
        // view and tooltip are passed either way.
        switch (action) {
            case 0:
                MeliDriverFlowActivity.forwardShowTooltipDelayed(activity, tooltipView, tooltip);
                return;
            default:
                MeliDriverFlowActivity.forwardShowTooltipImmediate(activity, tooltipView, tooltip);
        }
    }
}
