/*
 * Builds full-width, focusable AndesButton views for bricks of type "button" and applies
 * ButtonData to them. In onBeforeBind a missing spacing is filled in on the data itself before the
 * helper b.c runs. onBind then applies each button property that the data sets. bindView and
 * onUpdate pass straight to static helpers in b, and createView ignores the brick and returns a
 * fresh container view.
 */
package com.quanerex.android.addresses.core.framework.flox.bricks.builders;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.quanerex.android.addresses.core.framework.flox.bricks.data.ButtonData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Dimension;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.Spacing;
import com.quanerex.android.addresses.core.framework.flox.bricks.data.constraints.core.StyleData;
import com.quanerex.android.addresses.core.framework.flox.core.FloxDataKeysArg;
import com.quanerex.android.andesui.button.AndesButton;
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy;
import com.quanerex.android.andesui.button.size.AndesButtonSize;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.view_builders.BrickViewBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

@FloxDataKeysArg(dataType = ButtonData.class, keys = {"button"})
public final class ButtonBrickViewBuilder implements BrickViewBuilder, BrickViewBinder {
    @Override
    public final View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        Context currentContext = flox.getCurrentContext();
        LandingUtils.checkNotNullValue(currentContext, "flox.currentContext");
        AndesButton andesButton = new AndesButton(currentContext);
        // The button takes its parent's full width and only the height its content needs.
        andesButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        andesButton.setFocusable(true);
        return andesButton;
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick floxBrick) {
        com.datadog.android.log.internal.logger.b.b(this, flox, (AndesButton) view, floxBrick);
    }

    @Override
    public final View createView(Flox flox, FloxBrick floxBrick) {
        return createContainerView(flox);
    }

    @Override
    public final void onBeforeBind(Flox flox, View view, Object data) {
        AndesButton andesButton = (AndesButton) view;
        StyleData styleData = (ButtonData) data;
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(andesButton, "view");
        // Buttons get a default spacing when none is given
        Spacing spacing = styleData.getSpacing();
        // The default is written back into the data, so b.c and any later reader of this data see
        // Dimension.XXSMALL in the first position and Dimension.MEDIUM in the last, with the
        // middle two null.
        styleData.setSpacing(spacing == null ? new Spacing(Dimension.XXSMALL, null, null, Dimension.MEDIUM) : spacing);
        com.datadog.android.log.internal.logger.b.c(this, flox, andesButton, styleData);
    }

    @Override
    public final void onBind(Flox flox, View view, Object data) {
        AndesButton andesButton = (AndesButton) view;
        ButtonData buttonData = (ButtonData) data;
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(andesButton, "view");
        LandingUtils.checkParameterNotNull(buttonData, "data");
        com.datadog.android.log.internal.logger.b.w(flox, andesButton, buttonData);
        // Each property below is applied only when the data sets it; a null leaves the button's
        // current value, so rebinding with partial data keeps earlier values.
        String size = buttonData.getSize();
        if (size != null) {
            // Size and style strings are turned into Andes values by the companions' fromString.
            andesButton.setSize(AndesButtonSize.Companion.fromString(size));
        }
        String style = buttonData.getStyle();
        if (style != null) {
            andesButton.setHierarchy(AndesButtonHierarchy.Companion.fromString(style));
        }
        Boolean isLoading = buttonData.isLoading();
        if (isLoading != null) {
            andesButton.setLoading(isLoading.booleanValue());
        }
        String text = buttonData.getText();
        if (text != null) {
            andesButton.setText(text);
            // The text also becomes the content description, so accessibility services read the
            // same label.
            andesButton.setContentDescription(text);
        }
        Boolean disabled = buttonData.getDisabled();
        if (disabled != null) {
            // disabled is inverted: true disables the button and false enables it.
            andesButton.setEnabled(!disabled.booleanValue());
        }
        List onClick = buttonData.getOnClick();
        if (onClick != null) {
            // The whole onClick list goes to one ClickEventListener, together with the Flox and 0.
            andesButton.setOnClickListener(new ClickEventListener(onClick, flox, 0));
        }
    }

    @Override
    public final void onUpdate(Flox flox, View view, Object data, Object otherData) {
        com.datadog.android.log.internal.logger.b.v(this, flox, (AndesButton) view, (ButtonData) data);
    }
}
