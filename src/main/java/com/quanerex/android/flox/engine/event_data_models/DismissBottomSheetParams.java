/*
 * Mutable holder whose brick id is copied into DismissBottomSheetEventData.
 */
package com.quanerex.android.flox.engine.event_data_models;

@SuppressWarnings("WeakerAccess")
public final class DismissBottomSheetParams {

    public String brickId;

}
