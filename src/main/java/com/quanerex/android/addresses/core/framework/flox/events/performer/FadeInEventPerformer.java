/*
 * Provides the fade-in variant of FadeEventPerformer for the fade_in key. animateView fades the
 * view in over the duration given in the event data and passes the end callback through.
 * resolveVisibility reports VISIBLE whatever the data holds.
 */
package com.quanerex.android.addresses.core.framework.flox.events.performer;

import android.view.View;

import com.quanerex.android.xprod_flox_components.core.framework.flox.common.Visibility;
import com.quanerex.android.addresses.core.framework.flox.core.FloxKeyArg;
import com.quanerex.android.addresses.core.framework.flox.events.data.FadeEventData;
import com.quanerex.android.addresses.core.presentation.widgets.extensions.ViewExtensions;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

@FloxKeyArg(dataType = FadeEventData.class, key = "fade_in")
public final class FadeInEventPerformer extends FadeEventPerformer {
    @Override
    public void animateView(View view, FadeEventData fadeEventData, Function0 onAnimationEnd) {
        ViewExtensions.fadeIn(view, fadeEventData.getDuration(), onAnimationEnd);
    }

    @Override
    public Visibility resolveVisibility(FadeEventData fadeEventData) {
        LandingUtils.checkParameterNotNull(fadeEventData, "data");
        // The data is checked but not read; a fade-in always targets a visible view.
        return Visibility.VISIBLE;
    }
}
