/*
 * Serializable model holding the text and alignment of a bottom sheet title. Both fields have
 * getters, and this class has no setter or constructor that assigns them.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

/**
 * Title of the bottom sheet
 */
@SuppressWarnings({"unused"})
@Model
public class BottomSheetTitle implements Serializable {
    private static final long serialVersionUID = -6771506003662048574L;
    private String text;
    private BottomSheetTextAlignment alignment;

    public BottomSheetTextAlignment getAlignment() {
        return alignment;
    }

    public String getText() {
        return text;
    }
}
