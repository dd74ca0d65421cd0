/*
 * Creates a full-width AndesSwitch and binds AndesSwitchViewData onto it. bindView applies the
 * text, horizontal alignment, enabled state, checked status and vertical alignment one by one,
 * each only when its data value is non-null. It turns the data's enums and booleans into the
 * switch's own enum types, then installs a status-change listener built from the switch, the data
 * and flox. With null brick data nothing is set, not even the listener.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesSwitchView.viewBuilder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.quanerex.android.andesui.switchandes.AndesSwitch;
import com.quanerex.android.andesui.switchandes.align.AndesSwitchAlign;
import com.quanerex.android.andesui.switchandes.align.AndesSwitchVerticalAlign;
import com.quanerex.android.andesui.switchandes.status.AndesSwitchStatus;
import com.quanerex.android.andesui.switchandes.type.AndesSwitchType;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.liveness_detection.liveness.activities.ValueHolder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesSwitchView.data.AndesSwitchViewData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.BrickUiType;

import kotlin.NoWhenBranchMatchedException;

/**
 * Registered for the "xprodfe_switch" brick type. The switch spans the full width
 * (MATCH_PARENT) with WRAP_CONTENT height.
 */
@BrickUiType(uiType = "xprodfe_switch")
public final class AndesSwitchViewBuilder implements BrickViewBuilder {
    @Override
    public View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        Context currentContext = flox.getCurrentContext();
        LandingUtils.checkNotNullValue(currentContext, "flox.currentContext");
        AndesSwitch andesSwitch = new AndesSwitch(currentContext);
        andesSwitch.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return andesSwitch;
    }

    @Override
    public void bindView(Flox flox, View view, FloxBrick floxBrick) {
        AndesSwitchAlign andesSwitchAlign;
        AndesSwitchType andesSwitchType;
        AndesSwitchStatus andesSwitchStatus;
        AndesSwitchVerticalAlign andesSwitchVerticalAlign;
        AndesSwitch andesSwitch = (AndesSwitch) view;
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(andesSwitch, "andesSwitch");
        LandingUtils.checkParameterNotNull(floxBrick, "brick");
        // Data that is not AndesSwitchViewData throws ClassCastException at this cast.
        AndesSwitchViewData andesSwitchViewData = (AndesSwitchViewData) floxBrick.getData();
        if (andesSwitchViewData != null) {
            String text = andesSwitchViewData.getText();
            if (text != null) {
                andesSwitch.setText(text);
            }
            AndesSwitchViewData.SwitchAlign align = andesSwitchViewData.getAlign();
            if (align != null) {
                // LEFT and RIGHT map to the matching AndesSwitchAlign constant. Any other
                // SwitchAlign constant reaches the default branch and throws
                // NoWhenBranchMatchedException before setAlign is called.
                switch (align) {
                    case LEFT:
                        andesSwitchAlign = AndesSwitchAlign.LEFT;
                        break;
                    case RIGHT:
                        andesSwitchAlign = AndesSwitchAlign.RIGHT;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                andesSwitch.setAlign(andesSwitchAlign);
            }
            Boolean disabled = andesSwitchViewData.getDisabled();
            // disabled true gives DISABLED and false gives ENABLED. A null Boolean skips setType
            // and leaves the switch's existing type.
            if (disabled != null) {
                boolean booleanValue = disabled.booleanValue();
                if (booleanValue) {
                    andesSwitchType = AndesSwitchType.DISABLED;
                } else if (!booleanValue) {
                    andesSwitchType = AndesSwitchType.ENABLED;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                andesSwitch.setType(andesSwitchType);
            }
            Boolean checked = andesSwitchViewData.getChecked();
            // checked true gives CHECKED and false gives UNCHECKED. A null value skips setStatus,
            // so a reused switch keeps its previous status.
            if (checked != null) {
                boolean checkedValue = checked.booleanValue();
                if (checkedValue) {
                    andesSwitchStatus = AndesSwitchStatus.CHECKED;
                } else if (!checkedValue) {
                    andesSwitchStatus = AndesSwitchStatus.UNCHECKED;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                andesSwitch.setStatus(andesSwitchStatus);
            }
            AndesSwitchViewData.SwitchVerticalAlign verticalAlign = andesSwitchViewData.getVerticalAlign();
            if (verticalAlign != null) {
                // TOP and CENTER are the only vertical alignments handled; any other
                // SwitchVerticalAlign constant throws NoWhenBranchMatchedException.
                switch (verticalAlign) {
                    case TOP:
                        andesSwitchVerticalAlign = AndesSwitchVerticalAlign.TOP;
                        break;
                    case CENTER:
                        andesSwitchVerticalAlign = AndesSwitchVerticalAlign.CENTER;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                andesSwitch.setVerticalAlign(andesSwitchVerticalAlign);
            }
            // The listener receives the switch, the data object and flox together with the
            // constant 1. It is installed on every bind whose data is non-null.
            andesSwitch.setOnStatusChangeListener(new ValueHolder(andesSwitch, andesSwitchViewData, flox, 1));
        }
    }

    @Override
    public View createView(Flox flox, FloxBrick floxBrick) {
        // Ignores the brick and returns a fresh switch with no data applied.
        return createContainerView(flox);
    }
}
