/*
 * Provides the fade-out variant of FadeEventPerformer for the fade_out key, where the end state
 * comes from the event's invisibility type. animateView fades the view out over the data's
 * duration toward that type's Android visibility. resolveVisibility returns the same type, so both
 * methods agree on the final state.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import android.view.View;

import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Visibility;
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.FadeEventData;
import com.quanerex.android.addresses.core.presentation.widgets.extensions.ViewExtensions;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

@FloxKeyArg(dataType = FadeEventData.class, key = "fade_out")
public final class FadeOutEventPerformer extends FadeEventPerformer {
    @Override
    public void animateView(View view, FadeEventData fadeEventData, Function0 onAnimationEnd) {
        ViewExtensions.fadeOut(view, fadeEventData.getDuration(), fadeEventData.getInvisibilityType().getAndroidVisibility(), onAnimationEnd);
    }

    @Override
    public Visibility resolveVisibility(FadeEventData fadeEventData) {
        LandingUtils.checkParameterNotNull(fadeEventData, "data");
        return fadeEventData.getInvisibilityType();
    }
}
