/*
 * Maps the two supported sheet states onto Andes UI states, FULL to EXPANDED and HALF to
 * HALF_EXPANDED, read back through getValue. Companion holds one shared empty instance.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetState;

/**
 * The state of the bottom sheet
 */
public enum BottomSheetState {

    FULL(AndesBottomSheetState.EXPANDED),
    HALF(AndesBottomSheetState.HALF_EXPANDED);

    public static final BottomSheetStateCompanion Companion = new BottomSheetStateCompanion();

    private final AndesBottomSheetState value;

    BottomSheetState(AndesBottomSheetState value) {
        this.value = value;
    }

    public final AndesBottomSheetState getValue() {
        return this.value;
    }

}
