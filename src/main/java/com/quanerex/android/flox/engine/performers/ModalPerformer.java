/*
 * Builds the show_modal event that the base RegisterAndShowPerformer performs right after
 * registering the brick, copying the brick id, title and modal type into ShowModalParams.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.flox.engine.event_data_models.RegisterAndShowData;
import com.quanerex.android.flox.engine.event_data_models.RegisterAndShowModalData;
import com.quanerex.android.flox.engine.event_data_models.ShowModalEventData;
import com.quanerex.android.flox.engine.event_data_models.ShowModalParams;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder;
import com.quanerex.android.flox.engine.tracking.FloxTracking;

public final class ModalPerformer extends RegisterAndShowPerformer {
    @Override // com.quanerex.android.flox.engine.performers.RegisterAndShowPerformer
    public FloxEvent createEvent(RegisterAndShowData data, FloxTracking tracking) {
        // Throws ClassCastException if the register-and-show data is not modal data.
        RegisterAndShowModalData data2 = (RegisterAndShowModalData) data;
        ShowModalParams params = new ShowModalParams();
        params.brickId = data2.getBrick().getId();
        params.title = data2.getTitle();
        params.type = data2.getType();
        ShowModalEventData showModalEventData = new ShowModalEventData(params);
        FloxEventBuilder builder = new FloxEventBuilder();
        builder.payload = showModalEventData;
        // Carries the tracks the base class kept, or null when the original event had none.
        builder.tracking = tracking;
        return builder.withPath("show_modal");
    }
}
