package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@SuppressWarnings({"unused"})
@Model
public class ShowBottomSheetEventData implements Serializable {
    private static final long serialVersionUID = -5006952933630051527L;

    // Copies every ShowBottomSheetParams field, and a null params throws NullPointerException.
    // state and contentMargin stay raw strings rather than the enums in this package. The two
    // close-button flags are the only non-final fields.
    public ShowBottomSheetEventData(ShowBottomSheetParams params) {
        title = params.title;
        brickId = params.brickId;
        peekHeight = params.peekHeight;
        state = params.state;
        contentMargin = params.contentMargin;
        outSideCloseButton = params.outSideCloseButton;
        inSideCloseButton = params.inSideCloseButton;
    }

    /**
     * Flox reference to be used in the event
     */
    private final String brickId;

    public boolean isOutSideCloseButton() {
        return outSideCloseButton;
    }

    /**
     * flag for show close button outside
     */
    private boolean outSideCloseButton;

    public boolean isInSideCloseButton() {
        return inSideCloseButton;
    }

    /**
     * flag for show close button inside
     */
    private boolean inSideCloseButton;

    public BottomSheetTitle getTitle() {
        return title;
    }

    /**
     * Title of the bottom sheet
     */
    private final BottomSheetTitle title;

    public String getBrickId() {
        return brickId;
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    /**
     * Height of the collapsed sheet
     */
    private final int peekHeight;

    public String getState() {
        return state;
    }

    /**
     * state of the bottom sheet
     */
    private final String state;

    public String getContentMargin() {
        return contentMargin;
    }

    /**
     * contentmargin of the bottom sheet content
     */
    private final String contentMargin;

}
