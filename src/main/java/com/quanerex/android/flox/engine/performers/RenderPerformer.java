/*
 * Builds the render event that the base RegisterAndShowPerformer performs after registering the
 * brick; only the brick id and the filtered tracking go into it.
 */
package com.quanerex.android.flox.engine.performers;

import com.quanerex.android.flox.engine.event_data_models.RegisterAndRenderData;
import com.quanerex.android.flox.engine.event_data_models.RegisterAndShowData;
import com.quanerex.android.flox.engine.event_data_models.RenderEventData;
import com.quanerex.android.flox.engine.flox_models.FloxEvent;
import com.quanerex.android.flox.engine.flox_models.FloxEventBuilder;
import com.quanerex.android.flox.engine.tracking.FloxTracking;

public final class RenderPerformer extends RegisterAndShowPerformer {
    @Override // com.quanerex.android.flox.engine.performers.RegisterAndShowPerformer
    public FloxEvent createEvent(RegisterAndShowData data, FloxTracking tracking) {
        // Needs RegisterAndRenderData; any other register-and-show data throws ClassCastException.
        RegisterAndRenderData data2 = (RegisterAndRenderData) data;
        RenderEventData renderEventData = new RenderEventData();
        renderEventData.setBrickId(data2.getBrick().getId());
        FloxEventBuilder builder = new FloxEventBuilder();
        builder.payload = renderEventData;
        builder.tracking = tracking;
        // Differs from RenderPresentPerformer only in this path.
        return builder.withPath("render");
    }
}
