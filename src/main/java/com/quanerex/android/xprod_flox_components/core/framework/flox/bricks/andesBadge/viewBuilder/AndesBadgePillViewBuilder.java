/*
 * Builds and configures an AndesBadgePill view for bricks with ui type xprodfe_badge_pill.
 * createView and createContainerView both return a fresh wrap-content pill. bind, onPrepare and
 * bindView cast their arguments and forward them to static methods of a. onRelease builds a
 * configuration from the brick data with AndesBadgePillConfigurationFactory and applies it to the
 * pill. The view must be an AndesBadgePill and the data an AndesBadgePillData; any other type
 * fails with ClassCastException at the casts.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.viewBuilder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.quanerex.android.andesui.badge.AndesBadgePill;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.FloxBrick2;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.config.AndesBadgePillConfiguration;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.config.AndesBadgePillConfigurationFactory;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.data.AndesBadgePillData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.BrickUiType;

@BrickUiType(uiType = "xprodfe_badge_pill")
public final class AndesBadgePillViewBuilder implements FloxBrick2 {
    @Override
    public final void bind(Flox flox, View view, Object obj, Object obj2) {
        // The casts run before the call, so a wrong view or data type throws ClassCastException
        // here rather than inside a.Z.
        com.facebook.appevents.integrity.a.Z(this, flox, (AndesBadgePill) view, (AndesBadgePillData) obj);
    }

    @Override
    public final void onPrepare(Flox flox, View view, Object obj) {
        com.facebook.appevents.integrity.a.d(this, flox, (AndesBadgePill) view, (AndesBadgePillData) obj);
    }

    @Override
    public final void onRelease(Flox flox, View view, Object obj) {
        AndesBadgePill andesBadgePill = (AndesBadgePill) view;
        AndesBadgePillData andesBadgePillData = (AndesBadgePillData) obj;
        LandingUtils.checkParameterNotNull(flox, "flox");
        LandingUtils.checkParameterNotNull(andesBadgePill, "view");
        com.facebook.appevents.integrity.a.Y(flox, andesBadgePill, andesBadgePillData);
        AndesBadgePillConfigurationFactory andesBadgePillConfigurationFactory = AndesBadgePillConfigurationFactory.INSTANCE;
        Context currentContext = flox.getCurrentContext();
        LandingUtils.checkNotNullValue(currentContext, "flox.currentContext");
        // andesBadgePillData is not null-checked in this method, and getTextStyleDefault is called
        // on it below. A null data argument therefore ends in a NullPointerException there at the
        // latest.
        AndesBadgePillConfiguration create = AndesBadgePillConfigurationFactory.create(currentContext, andesBadgePillData);
        andesBadgePill.setText(create.text);
        andesBadgePill.setPillType(create.type);
        andesBadgePill.setPillSize(create.size);
        andesBadgePill.setPillBorder(create.border);
        andesBadgePill.setPillHierarchy(create.hierarchy);
        Boolean textStyleDefault = andesBadgePillData.getTextStyleDefault();
        // A null textStyleDefault leaves the pill's current text style setting as it is instead of
        // forcing a value.
        if (textStyleDefault != null) {
            andesBadgePill.setTextStyleDefault(textStyleDefault.booleanValue());
        }
        andesBadgePill.setPillIcon(create.icon);
    }

    @Override
    public View createContainerView(Flox flox) {
        LandingUtils.checkParameterNotNull(flox, "flox");
        Context currentContext = flox.getCurrentContext();
        LandingUtils.checkNotNullValue(currentContext, "flox.currentContext");
        // With a null AttributeSet the pill starts from its own defaults, with no XML attributes
        // applied.
        View view = new AndesBadgePill(currentContext, null);
        // The pill sizes itself to its content.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final void bindView(Flox flox, View view, FloxBrick floxBrick) {
        com.facebook.appevents.integrity.a.c(this, flox, (AndesBadgePill) view, floxBrick);
    }

    @Override
    public final View createView(Flox flox, FloxBrick floxBrick) {
        // Ignores the brick, so the returned pill carries no brick data until one of the bind
        // methods runs on it.
        return createContainerView(flox);
    }
}
