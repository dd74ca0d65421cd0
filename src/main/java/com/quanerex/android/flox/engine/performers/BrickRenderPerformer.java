/*
 * Turns a render event into a new screen. It looks up the brick named by the event, then does one
 * of three things: hands the brick to a fragment registered for its type, launches an activity
 * registered for its type, or picks one of the Flox activities from the brick's header mode and a
 * remote flag. Every launched intent carries the container brick id and the event tracking as
 * extras. On first load the intent also gets a first-activity marker and the first activity is
 * finished. Flox's first-load flag picks the transition mode and is cleared after the launch.
 */
package com.quanerex.android.flox.engine.performers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import com.quanerex.android.flox.factories.FloxOptions;

import com.quanerex.android.flox.FloxTransition;
import com.quanerex.android.flox.engine.BrickFinder;
import com.quanerex.android.flox.engine.Flox;
import com.quanerex.android.flox.engine.FloxActivity;
import com.quanerex.android.flox.engine.FloxAndesHeaderActivity;
import com.quanerex.android.flox.engine.FloxHeaderActivity;
import com.quanerex.android.flox.engine.MeliToolbarFloxActivity;
import com.quanerex.android.flox.engine.event_data_models.RenderEventData;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.HeaderBrickData;
import com.quanerex.android.flox.engine.flox_models.HeaderMode;
import com.quanerex.android.flox.engine.flox_models.StandardHeader;
import com.quanerex.android.flox.engine.header_config.StandardHeaderActionBarProvider;
import com.quanerex.android.flox.engine.tracking.FloxTracking;
import com.quanerex.android.flox.factories.IntentFactory;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;
import com.quanerex.android.remote.configuration.keepnite.FlagProvider;

/**
 * Responsible for rendering a brick.
 * It wraps the brick creation into the proper activity or fragment depending on the logic.
 */
public class BrickRenderPerformer implements Performer {

    /**
     * Shared by the header-mode lookup in perform and by hasCustomHeader, so replacing this public
     * field changes both decisions.
     */
    public BrickFinder headerHelper = new BrickFinder();

    /**
     * @param flox     the flox instance to use
     * @param floxEvent the actual event
     * @param callback call to notify on execution end.
     */
    @Override
    public final void perform(Flox flox, @NonNull FloxEvent floxEvent, PerformerCallback callback) {
        // Extracting RenderEventData
        final RenderEventData renderData = (RenderEventData) floxEvent.getData();

        // A null payload skips all rendering, but the callback below is still notified.
        if (renderData != null) {

            final FloxBrick brick = flox.getBrick(renderData.getBrickId());
            final FloxTracking floxTrackModule = floxEvent.getTracking();

            // Creating Animation data
            final FloxOptions animationData
                = new FloxOptions();
            // For example, on the first render the mode is Flox's first animation screen type; on
            // later renders it is "push", unless a subclass overrides getDefaultTransitionType.
            animationData.mode = flox.isFirstLoad() ? flox.getFirstAnimationScreenType() : getDefaultTransitionType();
            animationData.external = false;

            final FloxOptions clonedAnimationData
                = new FloxOptions(animationData);

            // Instance of class to be launched.
            Class<? extends Activity> activityClass;
            Class<? extends Fragment> fragmentClass;

            // Creating Extras
            final String brickType = brick == null ? null : brick.getType();
            // A registered activity class wins over a registered fragment class; with neither, a
            // Flox activity is chosen from the header below. A null brick passes a null type to
            // these lookups.
            activityClass = flox.getActivityClassForBrick(brickType);
            fragmentClass = flox.getFragmentClassForBrick(brickType);
            final IntentFactory intentFactory = flox.getIntentFactory(flox.getCurrentContext());

            final Bundle extras = new Bundle();
            final String brickId = brick == null ? null : brick.getId();
            extras.putString("FLOX_CONTAINER_BRICK_KEY", brickId);
            extras.putSerializable("FLOX_TRACKING", floxTrackModule);

            // Creating the intent.
            Intent intent;

            if (activityClass != null) {

                intent = intentFactory.createIntentForClass(activityClass, clonedAnimationData);

            } else if (fragmentClass != null) {

                //Do a fragment loading
                Bundle intentExtras = intentFactory.createExtras(null);
                // Bundle.putAll overwrites matching keys, so the brick id and tracking replace any
                // same-named entries from the factory extras.
                intentExtras.putAll(extras);
                flox.buildBrickFragment(brick, intentExtras);
                if (callback != null) {
                    callback.onComplete();
                }
                // The fragment path returns early. It does not set the current brick, touch the
                // first-load flag or configure a transition.
                return;
            } else {

                Class<? extends Activity> floxActivityToLaunch = MeliToolbarFloxActivity.class; //default

                // With no header brick or no standard header, mode is null and the choice falls to
                // the custom-header and flag checks.
                StandardHeader headerBrickData = headerHelper.getStandardHeader(headerHelper.getHeaderBrick(flox.getBrick(brickId)));

                HeaderMode mode = headerBrickData == null ? null : headerBrickData.getMode();
                if (mode == null) {
                    // With no mode: a custom header gives FloxActivity; otherwise the flag gives
                    // MeliToolbarFloxActivity when on and FloxActivity when off.
                    if (!hasCustomHeader(flox, brickId)) {
                        final boolean isMeliToolbarEnabled = isMeliToolbarActivityEnabled(flox.getCurrentContext());
                        if(!isMeliToolbarEnabled){
                            floxActivityToLaunch = FloxActivity.class;
                        }
                    } else {
                        floxActivityToLaunch = FloxActivity.class;
                    }
                } else {
                    switch (mode) {
                        case EXPANDED:
                            floxActivityToLaunch = FloxHeaderActivity.class;
                            break;
                        case TRANSPARENT:
                            // The style goes into a static field on the activity class, not into
                            // the intent, so each TRANSPARENT render replaces the style left by
                            // the previous one.
                            FloxAndesHeaderActivity.headerStyle =
                                new StandardHeaderActionBarProvider(headerBrickData);
                            floxActivityToLaunch = FloxAndesHeaderActivity.class;
                            break;
                        default:
                            // Any other mode follows the same custom-header and flag rule as a
                            // null mode.
                            floxActivityToLaunch = hasCustomHeader(flox, brickId) ? FloxActivity.class :
                                isMeliToolbarActivityEnabled(flox.getCurrentContext()) ?
                                    MeliToolbarFloxActivity.class : FloxActivity.class;
                            break;
                    }
                }

                intent = intentFactory.createIntentForClass(floxActivityToLaunch, clonedAnimationData);
            }

            // The marker is added and the first activity finished before the new activity starts.
            if (flox.isFirstLoad()) {
                intent.putExtra("FLOX_FIRST_ACTIVITY", true);
                flox.finishActivityIfItsFirstLoad(); //remove first activity
            }

            // The extras are added after the intent is built, so they replace same-named extras
            // the factory may have set.
            intent.putExtras(extras);
            flox.setCurrentBrick(brickId);
            final String animationType = clonedAnimationData.mode;
            // The enter transition is set up only when a non-empty mode exists and Flox can supply
            // an activity for it.
            if (animationType != null && !animationType.isEmpty() && flox.getSafeActivity() != null) {
                FloxTransition.configureEnterTransition(clonedAnimationData.mode, flox.getSafeActivity());
            }

            flox.getCurrentContext().startActivity(intent);
            // Cleared after the start, so every later render uses the default transition.
            flox.setFirstLoad(false);
        }

        if (callback != null) {
            callback.onComplete();
        }

    }

    /**
     * Reads the remote flag that enables MeliToolbarFloxActivity; enabled when no provider is set.
     */
    private static boolean isMeliToolbarActivityEnabled(Context context) {
        // The flag is read with a default of true. The result is tracked on every call, including
        // when no provider is set.
        final FlagProvider flagProvider = FeatureFlags.flagProvider;
        final boolean enabled = flagProvider == null
            || flagProvider.isFlagEnabled(context, "flox_enable_melitoolbar_new_activity", true);
        FeatureFlags.trackFlag("flox_enable_melitoolbar_new_activity", enabled);
        return enabled;
    }

    /**
     * Returns true only when the brick has a header brick, that header has data, and the data,
     * read as HeaderBrickData, names a custom header brick id.
     */
    public final boolean hasCustomHeader(Flox flox, String brickId) {
        if(headerHelper.getHeaderBrick(flox.getBrick(brickId)) == null){
            return false;
        }

        if(headerHelper.getHeaderBrick(flox.getBrick(brickId)).getData() == null){
            return false;
        }

        return ((HeaderBrickData)headerHelper.getHeaderBrick(flox.getBrick(brickId)).getData()).getCustomHeaderBrickId() != null;
    }

    /**
     * Used for every render after the first load; the class and method are not final, so a
     * subclass can change it.
     */
    public String getDefaultTransitionType() {
        return "push";
    }
}
