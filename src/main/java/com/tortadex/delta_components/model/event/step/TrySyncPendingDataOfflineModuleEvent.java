/*
 * Shared step event: the private constructor leaves INSTANCE, built at class load with the
 * TRY_SYNC_OFFLINE_MODULE type string, as the one object this class creates.
 */
package com.tortadex.delta_components.model.event.step;

import com.quanerex.android.commons.serialization.annotations.Model;

@StepEventType(eventType = "TRY_SYNC_OFFLINE_MODULE")
@Model
public final class TrySyncPendingDataOfflineModuleEvent extends StepEvent {

	public static final TrySyncPendingDataOfflineModuleEvent INSTANCE =
			new TrySyncPendingDataOfflineModuleEvent();

	private TrySyncPendingDataOfflineModuleEvent() {
		super("TRY_SYNC_OFFLINE_MODULE");
	}
}
