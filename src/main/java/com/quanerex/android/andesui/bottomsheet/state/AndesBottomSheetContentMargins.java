package com.quanerex.android.andesui.bottomsheet.state;

import android.content.res.Resources;
import android.print.PrintAttributes;

/** A bottom sheet content margin's left, top, right and bottom margins. */
public interface AndesBottomSheetContentMargins {
    PrintAttributes.Margins c(Resources resources);
}
