/*
 * Mutable holder whose seven fields are copied one for one by the ShowBottomSheetEventData
 * constructor.
 */
package com.quanerex.android.flox.engine.event_data_models;

@SuppressWarnings("WeakerAccess")
public final class ShowBottomSheetParams {

    public BottomSheetTitle title;

    public String brickId;

    public String state;

    public int peekHeight;

    public String contentMargin;

    public boolean outSideCloseButton;

    public boolean inSideCloseButton;
}
