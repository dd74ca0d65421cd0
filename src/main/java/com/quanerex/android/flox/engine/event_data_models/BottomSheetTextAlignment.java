/*
 * Maps the title alignment names Gson reads, "left" and "center", onto Andes bottom sheet
 * alignments; getValue returns the matching Andes constant.
 */
package com.quanerex.android.flox.engine.event_data_models;

import com.quanerex.android.andesui.bottomsheet.title.AndesBottomSheetTitleAlignment;
import com.quanerex.android.commons.serialization.annotations.Model;

/**
 * Alignment of a bottom sheet's title, with the Andes alignment it is shown with.
 */
@Model
public enum BottomSheetTextAlignment {
    @com.google.gson.annotations.SerializedName("left")
    LEFT(AndesBottomSheetTitleAlignment.LEFT_ALIGN),

    @com.google.gson.annotations.SerializedName("center")
    CENTER(AndesBottomSheetTitleAlignment.CENTERED);

    /**
     * Fixed per constant by the constructor: LEFT gives LEFT_ALIGN and CENTER gives CENTERED.
     */
    private final AndesBottomSheetTitleAlignment value;

    BottomSheetTextAlignment(AndesBottomSheetTitleAlignment value) {
        this.value = value;
    }

    public final AndesBottomSheetTitleAlignment getValue() {
        return value;
    }
}
