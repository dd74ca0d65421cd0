/*
 * Serializable event data that copies only a brick id from DismissBottomSheetParams when it is
 * built. The field is final and has no getter in this class.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@SuppressWarnings({"unused"})
@Model
public class DismissBottomSheetEventData implements Serializable {
    private static final long serialVersionUID = 5049790571083430518L;

    public DismissBottomSheetEventData(DismissBottomSheetParams params) {
        brickId = params.brickId;
    }

    private final String brickId;
}
