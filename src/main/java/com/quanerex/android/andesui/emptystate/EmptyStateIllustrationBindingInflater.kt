/*
 * Inflates the empty state illustration layout straight into the given AndesEmptyStateIllustration
 * and returns a TextImageFrameBinding over it. AndesEmptyStateIllustration wraps this in lazy, so
 * inflation runs on the first read of binding.value, which its constructor triggers through
 * setupComponents. Four IDs are checked in order: action container, description, image asset and
 * title. The first null result ends the checks with a NullPointerException naming that ID.
 */
package com.quanerex.android.andesui.emptystate

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.facebook.imagepipeline.nativecode.b
import com.quanerex.android.andesui.databinding.TextImageFrameBinding
import com.quanerex.android.andesui.textview.AndesTextView
import com.tortadex.driver.R
import java.util.Objects

/**
 * Lazy binding inflater for empty state illustration binding.
 *
 * @param with the [AndesEmptyStateIllustration].
 */
internal class EmptyStateIllustrationBindingInflater(
    private val with: AndesEmptyStateIllustration
) : () -> TextImageFrameBinding {
    override fun invoke(): TextImageFrameBinding {
        val inflater = LayoutInflater.from(with.context)
        Objects.requireNonNull(with, "parent")
        // Passing the view as root attaches the inflated children to it, so the checks below
        // search the view itself and the binding's root is that view.
        inflater.inflate(R.layout.andes_layout_empty_state_illustration, with)
        var id = R.id.andes_emptystates_containeraction
        val frame = b.p(with, R.id.andes_emptystates_containeraction) as FrameLayout?
        if (frame != null) {
            id = R.id.andes_emptystates_description
            val subtitle = b.p(with, R.id.andes_emptystates_description) as AndesTextView?
            if (subtitle != null) {
                id = R.id.andes_emptystates_imageasset
                val icon = b.p(with, R.id.andes_emptystates_imageasset) as ImageView?
                if (icon != null) {
                    id = R.id.andes_emptystates_title
                    val title = b.p(with, R.id.andes_emptystates_title) as AndesTextView?
                    if (title != null) {
                        return TextImageFrameBinding(with, frame, subtitle, icon, title)
                    }
                }
            }
        }
        val resourceName = with.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
