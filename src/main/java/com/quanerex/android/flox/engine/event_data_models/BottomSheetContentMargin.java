/*
 * Maps each bottom-sheet content margin option onto the Andes UI margin value it wraps. DEFAULT
 * keeps the default margin and NO_MARGINS selects no horizontal margins. The wrapped value is read
 * through getValue, and Companion holds one shared empty instance.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetContentMargin;

/**
 * Possible horizontal margins of the bottom sheet content
 */
@SuppressWarnings("unused")
public enum BottomSheetContentMargin {

    DEFAULT(AndesBottomSheetContentMargin.DEFAULT),
    NO_MARGINS(AndesBottomSheetContentMargin.NO_HORIZONTAL_MARGINS);

    public static final BottomSheetContentMarginCompanion Companion = new BottomSheetContentMarginCompanion();

    private final AndesBottomSheetContentMargin value;

    BottomSheetContentMargin(AndesBottomSheetContentMargin value) {
        this.value = value;
    }

    public final AndesBottomSheetContentMargin getValue() {
        return this.value;
    }

}
