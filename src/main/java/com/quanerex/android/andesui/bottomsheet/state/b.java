package com.quanerex.android.andesui.bottomsheet.state;

import android.content.res.Resources;
import android.print.PrintAttributes;

/** A bottom sheet content margin's left, top, right and bottom margins, under the optimiser's name. */
public interface b {
    PrintAttributes.Margins c(Resources resources);
}
