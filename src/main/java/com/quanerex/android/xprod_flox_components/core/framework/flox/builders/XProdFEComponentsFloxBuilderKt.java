/*
 * Registers this module's view builders and event performers on a Flox FloxBuilder. Two static
 * maps pair each builder or performer class with its data class. Each register method walks its
 * map, reads the type key from the class annotation and registers the key, the class and the data
 * class. A class with no annotation stops registration with an exception, and both methods return
 * the builder they were given so calls can be chained.
 */
package com.quanerex.android.xprod_flox_components.core.framework.flox.builders;

import androidx.annotation.Keep;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.flox.engine.FloxBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.data.AndesBadgePillData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesBadge.viewBuilder.AndesBadgePillViewBuilder;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesCard.data.AndesCardData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesCard.viewBuilder.AndesCardViewBuilder;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesSwitchView.data.AndesSwitchViewData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesSwitchView.viewBuilder.AndesSwitchViewBuilder;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesTextView.data.AndesTextViewData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.andesTextView.viewBuilder.AndesTextViewViewBuilder;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.cardWithThumbnails.data.CardWithThumbnailsData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.bricks.cardWithThumbnails.viewBuilder.CardWithThumbnailsViewBuilder;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.BrickUiType;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.FloxEventType;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.IllegalComponentTypeClassException;
import com.quanerex.android.xprod_flox_components.core.framework.flox.common.IllegalEventTypeClassException;
import com.quanerex.android.xprod_flox_components.core.framework.flox.events.goBack.data.BackEventData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.events.goBack.performer.BackEventPerformer;
import com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.data.ShowTooltipEventData;
import com.quanerex.android.xprod_flox_components.core.framework.flox.events.showTooltip.performer.ShowTooltipEventPerformer;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class XProdFEComponentsFloxBuilderKt {

    /**
     * There are five builder-to-data-class pairs. Kotlin's mapOf keeps insertion order, so the
     * bricks are registered in the order listed here.
     */
    public static final Map viewBuilderClasses = MapsKt.mapOf(new Pair<>(AndesCardViewBuilder.class, AndesCardData.class),
            new Pair<>(AndesSwitchViewBuilder.class, AndesSwitchViewData.class),
            new Pair<>(AndesTextViewViewBuilder.class, AndesTextViewData.class),
            new Pair<>(CardWithThumbnailsViewBuilder.class, CardWithThumbnailsData.class),
            new Pair<>(AndesBadgePillViewBuilder.class, AndesBadgePillData.class));

    /**
     * Two performer-to-data-class pairs, registered in the order shown.
     */
    public static final Map eventPerformerClasses = MapsKt.mapOf(new Pair<>(BackEventPerformer.class, BackEventData.class), new Pair<>(ShowTooltipEventPerformer.class, ShowTooltipEventData.class));

    @Keep
    public static final FloxBuilder registerViewBuilders(FloxBuilder floxBuilder) {
        LandingUtils.checkNotNullParameter(floxBuilder, "<this>");
        for (Map.Entry entry : (Set<Map.Entry>) viewBuilderClasses.entrySet()) {
            Class key = (Class) entry.getKey();
            // Every view builder must declare its ui type through @BrickUiType
            BrickUiType annotation = (BrickUiType) key.getAnnotation(BrickUiType.class);
            if (annotation != null) {
                String uiType = annotation.uiType();
                if (uiType != null) {
                    // Both classes are read straight from the map entry, so the data class paired
                    // above is the one the engine links to this uiType.
                    floxBuilder.registerBrick(uiType, (Class) entry.getKey(), (Class) entry.getValue());
                    continue;
                }
            }
            // This exception is thrown in the middle of the loop, so entries already handled stay
            // registered. For example, if the third class had no annotation, the first two would
            // already be on the builder.
            throw new IllegalComponentTypeClassException(key);
        }
        // The same builder instance comes back, so a caller can chain registerEventPerformers onto
        // it.
        return floxBuilder;
    }

    @Keep
    public static final FloxBuilder registerEventPerformers(FloxBuilder floxBuilder) {
        LandingUtils.checkNotNullParameter(floxBuilder, "<this>");
        for (Map.Entry entry : (Set<Map.Entry>) eventPerformerClasses.entrySet()) {
            Class key = (Class) entry.getKey();
            // Every event performer must declare its event type through @FloxEventType
            FloxEventType annotation = (FloxEventType) key.getAnnotation(FloxEventType.class);
            if (annotation != null) {
                String eventType = annotation.eventType();
                if (eventType != null) {
                    // registerEvent receives the annotation's eventType along with the performer
                    // class and its paired data class.
                    floxBuilder.registerEvent(eventType, (Class) entry.getKey(), (Class) entry.getValue());
                    continue;
                }
            }
            // As with bricks, an unannotated performer aborts the loop and leaves earlier
            // performers registered.
            throw new IllegalEventTypeClassException(key);
        }
        return floxBuilder;
    }
}
