/*
 * Each call returns the BottomSheetBehavior of the dialog's frameView, which must be set by then,
 * or the call throws.
 */
package com.quanerex.android.andesui.dropdown.utils

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class DropdownBottomSheetBehaviorProvider(
    private val dialog: DropdownBottomSheetDialog
) : () -> BottomSheetBehavior<View> {
    override fun invoke(): BottomSheetBehavior<View> = BottomSheetBehavior.from(dialog.frameView!!)
}
