/*
 * Builds, caches and resets the one configurator that the loyalty flow screens share, and plugs
 * the loyalty feature into the app's module system. getConfiguration assembles the fragment
 * configuration on first use and stores it in the static sharedConfiguration. The configuration
 * combines a step-to-destination map, the flow's layout and row-type classes, its two custom event
 * classes and an API address that embeds the current site id. Fragments read the configurator
 * through the static instance when they are created. clearSessionModuleData resets the session and
 * drops the cache, so the next call rebuilds with the site id then in effect.
 */
package com.tortadex.android.loyalty.core;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.tortadex.android.echo_modules.FeatureModule;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.configuration.FluxClientFragmentConfiguration;
import com.tortadex.android.fluxclient.configuration.FragmentNavOption;
import com.tortadex.android.loyalty.core.ui.AnimationLayout;
import com.tortadex.android.loyalty.core.ui.CardAndesComponentLayout;
import com.tortadex.android.loyalty.core.ui.CardBenefitsLayout;
import com.tortadex.android.loyalty.core.ui.CardEmptyBenefitsLayout;
import com.tortadex.android.loyalty.core.ui.CardImageUserLayout;
import com.tortadex.android.loyalty.core.ui.CardLineTextIconLayout;
import com.tortadex.android.loyalty.core.ui.CardNextLevelLayout;
import com.tortadex.android.loyalty.core.ui.CheckBoxLayout;
import com.tortadex.android.loyalty.core.ui.GoToLayout;
import com.tortadex.android.loyalty.core.ui.ImageUserLayout;
import com.tortadex.android.loyalty.core.ui.ItemBenefitAspirationalLayout;
import com.tortadex.android.loyalty.core.ui.LevelsLineLayout;
import com.tortadex.android.loyalty.core.ui.MetricsStatusLayout;
import com.tortadex.android.loyalty.core.ui.ParagraphRowLayout;
import com.tortadex.android.loyalty.core.ui.ParagraphsCenterImageLayout;
import com.tortadex.android.loyalty.core.ui.PointsStatesLayout;
import com.tortadex.android.loyalty.core.ui.ProgressLineIconLayout;
import com.tortadex.android.loyalty.core.ui.ProgressLineLayout;
import com.tortadex.android.loyalty.core.ui.TwoParagraphLayout;
import com.tortadex.android.loyalty.core.ui.TwoParagraphRowType;
import com.tortadex.android.loyalty.core.ui.CardMetricsRowType;
import com.tortadex.android.loyalty.core.ui.GoToRowType;
import com.tortadex.android.loyalty.core.ui.BannerBenefitRowType;
import com.tortadex.android.loyalty.core.ui.AspirationalRowType;
import com.tortadex.android.loyalty.core.ui.BenefitsRowType;
import com.tortadex.android.loyalty.core.ui.LevelCardRowType;
import com.tortadex.android.loyalty.core.ui.MetricsStatusRowType;
import com.tortadex.android.loyalty.core.ui.ParagraphRowType;
import com.tortadex.android.loyalty.core.ui.ParagraphsCenterImageRowType;
import com.tortadex.android.loyalty.core.ui.AdvicesRowType;
import com.tortadex.driver.R;
import com.tortadex.loyalty.model.events.LocalBifurcationEvent;
import com.tortadex.loyalty.model.events.SaveKeyEvent;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

public final class ShippingLoyaltyModule implements FeatureModule {

    /**
     * Null before the first getConfiguration call and again after clearSessionModuleData; a null
     * value is the only thing that triggers a rebuild.
     */
    public static FluxClientConfigurator sharedConfiguration;

    public static final ArrayList cachedItems = new ArrayList<>();

    /**
     * Static final, so every fragment reaches getConfiguration through this same module object.
     */
    public static final ShippingLoyaltyModule instance = new ShippingLoyaltyModule();

    /**
     * The first call builds and stores the configuration. Every later call returns that same
     * stored object until the session is cleared.
     */
    public FluxClientConfigurator getConfiguration() {
        if (sharedConfiguration == null) {
            // The site id is read from the session active at this build.
            String api = "https://api.service.example/shipping/" + SessionManager2.getSiteId() + "/loyalty/mobile";
            String idFlow = com.facebook.imagepipeline.bitmaps.c.v(this);
            // Passed as the action-event class list and left empty; LocalBifurcationEvent and
            // SaveKeyEvent are handed over in a separate argument further down.
            ArrayList<Class<?>> actionEvents = new ArrayList();
            // Keys are step names, and all three values point to the same destination id,
            // loyalty_flow_user_step, each built with false; the loyalty_flow_step option is
            // passed on its own as the next argument.
            Map<String,FragmentNavOption> fragmentMap = MapsKt.mapOf(new Pair[]{new Pair<>("loyalty_user_step", new FragmentNavOption(R.id.loyalty_flow_user_step, false)), new Pair<>("metrics_rework_detail_step", new FragmentNavOption(R.id.loyalty_flow_user_step, false)), new Pair<>("loyalty_user_step_rework", new FragmentNavOption(R.id.loyalty_flow_user_step, false))});
            // Arguments are positional: step map, separate navigation option, module name (the
            // same string getModuleName returns, so change both together), the 4.1.1 string, API
            // address, flow id, layout classes, event classes, two empty lists, the action-event
            // list and row-type classes.
            FluxClientFragmentConfiguration fragmentConfiguration = new FluxClientFragmentConfiguration(
                    fragmentMap,
                    new FragmentNavOption(R.id.loyalty_flow_step, false),
                    "SHIPPING-LOYALTY",
                    "4.1.1",
                    api,
                    idFlow,
                    com.facebook.appevents.integrity.a.v(new Class[]{CardImageUserLayout.class,
                            GoToLayout.class,
                            ImageUserLayout.class,
                            LevelsLineLayout.class,
                            ParagraphRowLayout.class,
                            AnimationLayout.class,
                            CardAndesComponentLayout.class,
                            CardBenefitsLayout.class,
                            CheckBoxLayout.class,
                            TwoParagraphLayout.class,
                            ParagraphsCenterImageLayout.class,
                            CardLineTextIconLayout.class,
                            ProgressLineLayout.class,
                            PointsStatesLayout.class,
                            CardNextLevelLayout.class,
                            ItemBenefitAspirationalLayout.class,
                            CardEmptyBenefitsLayout.class,
                            MetricsStatusLayout.class,
                            ProgressLineIconLayout.class
                            }),
                    com.facebook.appevents.integrity.a.D(new Class[]{LocalBifurcationEvent.class, SaveKeyEvent.class}),
                    EmptyList.INSTANCE,
                    EmptyList.INSTANCE,
                    actionEvents,
                    com.facebook.appevents.integrity.a.v(new Class[]{BenefitsRowType.class,
                            ParagraphRowType.class,
                            TwoParagraphRowType.class,
                            AdvicesRowType.class,
                            MetricsStatusRowType.class,
                            ParagraphsCenterImageRowType.class,
                            LevelCardRowType.class,
                            CardMetricsRowType.class,
                            BannerBenefitRowType.class,
                            AspirationalRowType.class,
                            GoToRowType.class
                            })
            );

            /// Set shared configuration.
            sharedConfiguration = new FluxClientConfigurator(fragmentConfiguration , null);

            return sharedConfiguration;
        } else {
            FluxClientConfigurator checkNotNull = sharedConfiguration;
            // Checks the local copy rather than re-reading the static field, so the value checked
            // and the value returned are the same reference.
            LandingUtils.checkNotNull(checkNotNull);
            return checkNotNull;
        }
    }

    /**
     * A URI whose host equals loyalty yields the loyalty_navigation id paired with the caller's
     * own bundle, unchanged; any other host yields null. Both arguments are checked before the
     * host is read.
     */
    @Override
    public Pair<Integer, Bundle> getFragmentNavigationForUri(Uri uri, Bundle bundle) {
        LandingUtils.checkParameterNotNull(uri, "uri");
        LandingUtils.checkParameterNotNull(bundle, "bundle");
        if (LandingUtils.equalsNullSafe(uri.getHost(), "loyalty")) {
            return new Pair<>(R.id.loyalty_navigation, bundle);
        }
        return null;
    }

    /**
     * Order matters: the session is reset on the current configurator before the cache is cleared,
     * because clearing first would make getConfiguration build a fresh object and reset that one
     * instead. If nothing was cached yet, this builds a configuration only to reset it. Fragments
     * holding the old configurator in fields keep it.
     */
    @Override
    public void clearSessionModuleData(Application application) {
        LandingUtils.checkParameterNotNull(application, "application");
        getConfiguration().resetSession(application);
        sharedConfiguration = null;
    }

    /**
     * Must match the module name string passed into the fragment configuration.
     */
    @Override
    public String getModuleName() {
        return "SHIPPING-LOYALTY";
    }
}
