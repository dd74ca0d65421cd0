/*
 * Inflates the dropdown bottom sheet layout with no parent and wraps it in a FrameStackBinding.
 * Three required IDs are checked in order: drag indicator, frame, then list frame. The first one
 * whose result is null ends the checks and is named in a NullPointerException.
 */
package com.quanerex.android.andesui.dropdown.utils

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.imagepipeline.nativecode.b
import com.quanerex.android.andesui.databinding.FrameStackBinding
import com.tortadex.driver.R

internal class DropdownBottomSheetBindingInflater(
    private val dialog: DropdownBottomSheetDialog
) : () -> FrameStackBinding {
    override fun invoke(): FrameStackBinding {
        val view = dialog.layoutInflater.inflate(R.layout.andes_layout_dropdown_bottom_sheet, null, false)
        // id always holds the ID being checked, so the error names the first missing view rather
        // than the last one tried.
        var id = R.id.andes_bottom_sheet_drag_indicator
        val dragIndicator = b.p(view, R.id.andes_bottom_sheet_drag_indicator)
        if (dragIndicator != null) {
            id = R.id.andes_bottom_sheet_frame_view
            val frame = b.p(view, R.id.andes_bottom_sheet_frame_view) as FrameLayout?
            if (frame != null) {
                id = R.id.andes_bottom_sheet_frame_view_list
                val draggableToBottomFrame = b.p(view, R.id.andes_bottom_sheet_frame_view_list) as FrameLayout?
                if (draggableToBottomFrame != null) {
                    val root = view as ConstraintLayout
                    // The root ConstraintLayout is passed as both the first and the last
                    // constructor argument.
                    return FrameStackBinding(root, dragIndicator, frame, draggableToBottomFrame, root)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
