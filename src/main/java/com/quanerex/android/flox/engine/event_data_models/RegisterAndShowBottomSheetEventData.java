package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.flox.engine.flox_models.FloxBrick;

/**
 * Bottom sheet variant that carries its brick inline, whereas ShowBottomSheetEventData only names
 * one by id.
 */
@Model
@SuppressWarnings("unused")
public class RegisterAndShowBottomSheetEventData implements RegisterAndShowData {
    private static final long serialVersionUID = 9143099407523821995L;

    /**
     * Flox brick to render
     */
    private FloxBrick brick;

    /**
     * Returned as raw text, not as a BottomSheetContentMargin.
     */
    public String getContentMargin() {
        return contentMargin;
    }

    /**
     * contentmargin of the bottom sheet content
     */
    private String contentMargin;

    /**
     * Height of the collapsed sheet
     */
    private int peekHeight;

    public String getState() {
        return state;
    }

    /**
     * state of the bottom sheet
     */
    private String state;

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
    private BottomSheetTitle title;

    @Override
    public FloxBrick getBrick() {
        return brick;
    }

    /**
     * Zero when the field is never set, as int fields default to 0.
     */
    public int getPeekHeight() {
        return peekHeight;
    }
}
