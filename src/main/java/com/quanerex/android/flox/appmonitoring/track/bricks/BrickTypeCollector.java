package com.quanerex.android.flox.appmonitoring.track.bricks;

import android.content.Context;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.flox.appmonitoring.sender.AppMonitoringSender;
import com.quanerex.android.flox.appmonitoring.sender.FloxAppMonitoringSender;
import com.quanerex.android.flox.appmonitoring.model.FloxBricksRecord;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Util class that will return the whole internal bricks from one specific root.
 * The results will be only the brick type (brick.getType()) from each element
 */
public final class BrickTypeCollector {

    public final FeatureFlags configuration;
    public final AppMonitoringSender sender;

    public BrickTypeCollector() {
        configuration = FeatureFlags.instance;
        sender = new FloxAppMonitoringSender(k.i);
    }

    /**
     * Collects the type of the given brick followed by the types of all its descendants.
     *
     * @param brick root of the bricks tree
     * @return list of the brick types found under the root
     */
    public List<String> collectBrickTypes(final FloxBrick brick) {
        //Get nested children
        List<String> items = new ArrayList<>();
        // A null children list marks a leaf. The brick itself must not be null, since it is
        // dereferenced here before anything else.
        List<FloxBrick> bricks = brick.getBricks();
        // Recursion goes as deep as the tree, collecting each child's whole subtree in the order
        // the children are listed.
        if (bricks != null) {
            for (FloxBrick child : bricks) {
                items.addAll(collectBrickTypes(child));
            }
        }

        List<String> result = new ArrayList<>();
        // The root type goes first, then the descendants in depth-first pre-order. For example,
        // root A with children B (which holds C) and D gives A, B, C, D.
        result.add(brick.getType());
        result.addAll(items);
        return CollectionsKt.distinct(result);
    }

    /**
     * Sends the types of the registered bricks and of all their descendants to app monitoring,
     * while the remote flag for it is on.
     */
    public void trackBricks(final String module, final List<FloxBrick> bricks, final Context context) {
        if (context == null || !configuration.isFlagEnabledInContext(context,
                "flox_android_is_tracking_bricks_appMonitoring_enabled", false)) {
            return;
        }
        List<String> types = new ArrayList<>();
        for (FloxBrick brick : bricks) {
            types.addAll(collectBrickTypes(brick));
        }
        sender.send(new FloxBricksRecord(module, CollectionsKt.distinct(types)));
    }
}
