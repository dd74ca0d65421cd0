/*
 * Turns register-and-show data for a bottom sheet into a show_bottom_sheet event, which the base
 * RegisterAndShowPerformer performs right after registering the brick. The sheet's display
 * settings are copied one by one into ShowBottomSheetParams, wrapped in ShowBottomSheetEventData,
 * and sent with the tracking the base class already filtered.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.flox.engine.event_data_models.RegisterAndShowBottomSheetEventData;
import com.quanerex.android.flox.engine.event_data_models.RegisterAndShowData;
import com.quanerex.android.flox.engine.event_data_models.ShowBottomSheetEventData;
import com.quanerex.android.flox.engine.event_data_models.ShowBottomSheetParams;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder;
import com.quanerex.android.flox.engine.tracking.FloxTracking;

public final class BottomSheetPerformer extends RegisterAndShowPerformer {
    @Override // com.quanerex.android.flox.engine.performers.RegisterAndShowPerformer
    public FloxEvent createEvent(RegisterAndShowData data, FloxTracking tracking) {
        // The cast assumes bottom sheet data; any other RegisterAndShowData subtype throws
        // ClassCastException here.
        RegisterAndShowBottomSheetEventData data2 = (RegisterAndShowBottomSheetEventData) data;
        ShowBottomSheetParams params = new ShowBottomSheetParams();
        // Only the brick id goes into the params, because the brick itself travels in the separate
        // register_bricks event.
        params.brickId = data2.getBrick().getId();
        params.title = data2.getTitle();
        params.peekHeight = data2.getPeekHeight();
        params.state = data2.getState();
        params.contentMargin = data2.getContentMargin();
        params.outSideCloseButton = data2.isOutSideCloseButton();
        params.inSideCloseButton = data2.isInSideCloseButton();
        ShowBottomSheetEventData showBottomSheetEventData = new ShowBottomSheetEventData(params);
        FloxEventBuilder builder = new FloxEventBuilder();
        builder.payload = showBottomSheetEventData;
        // May be null when the original event had no tracking.
        builder.tracking = tracking;
        return builder.withPath("show_bottom_sheet");
    }
}
