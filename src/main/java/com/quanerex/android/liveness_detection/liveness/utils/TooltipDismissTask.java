/*
 * A Runnable that calls c() on the stored tooltip when run. The kind field picks a branch, but
 * both branches make the same call.
 */
package com.quanerex.android.liveness_detection.liveness.utils;

import com.quanerex.android.andesui.tooltip.AndesTooltip;

/**
 * Utils for set a default dismiss behaviour for tooltip
 */
public final class TooltipDismissTask implements Runnable {

    /**
     * Only chooses a switch branch; any value other than 0 takes the default branch.
     */
    public final int kind;

    /**
     * Tooltip as target
     * @property tooltip
     */
    public final AndesTooltip tooltip;

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                AndesTooltip andesTooltip = this.tooltip;
                // The call runs on whatever thread executes this task.
                andesTooltip.c();
                return;
            }
            default: {
                AndesTooltip andesTooltip = this.tooltip;
                andesTooltip.c();
                return;
            }
        }
    }

    public TooltipDismissTask(AndesTooltip tooltip, int kind) {
        this.kind = kind;
        this.tooltip = tooltip;
    }
}
