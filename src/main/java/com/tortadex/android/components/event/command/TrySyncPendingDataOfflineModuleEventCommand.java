/*
 * Answers a step event by publishing a bundle, with ACTION_TYPE set to TRY_SYNC, on the
 * OFFLINE_TOPIC_NAME topic of the shared DispatcherRegistry. Whatever listens on that topic can
 * then try to sync pending offline data. The command keeps no state and is used only through its
 * INSTANCE.
 */
package com.tortadex.android.components.event.command;

import android.os.Bundle;

import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.delta_components.model.event.step.TrySyncPendingDataOfflineModuleEvent;

import java.util.Map;

import unnamed.CameraOptionsHelper;

public final class TrySyncPendingDataOfflineModuleEventCommand implements StepEventCommand {
    /**
     * Bundle key and value that subscribers must match exactly.
     */
    public static final String ACTION_TYPE = "ACTION_TYPE";

    public static final String SYNC_PENDING_DATA = "TRY_SYNC";

    public static final String OFFLINE_TOPIC_NAME = "OFFLINE_TOPIC_NAME";
    /**
     * Together with the private constructor, this makes INSTANCE the sole instance.
     */
    public static final TrySyncPendingDataOfflineModuleEventCommand INSTANCE = new TrySyncPendingDataOfflineModuleEventCommand();

    private TrySyncPendingDataOfflineModuleEventCommand() {
    }

    @Override
    public void execute(StepEvent event, Map<String, ?> data) {
        LandingUtils.checkParameterNotNull(event, "event");

        TrySyncPendingDataOfflineModuleEvent offlineModuleEvent = (TrySyncPendingDataOfflineModuleEvent) event;

        Bundle normalDataBundle = CameraOptionsHelper.createBundle(ACTION_TYPE, SYNC_PENDING_DATA);

        // Nothing from the event or the data map goes into the published bundle.
        DispatcherRegistry.INSTANCE.publish(OFFLINE_TOPIC_NAME, normalDataBundle);
    }
}
