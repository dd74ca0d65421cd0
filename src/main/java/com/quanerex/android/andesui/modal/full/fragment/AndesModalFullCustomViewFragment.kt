package com.quanerex.android.andesui.modal.full.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.tortadex.driver.R
import com.quanerex.android.andesui.databinding.AndesModalCustomFullLayoutBinding
import com.quanerex.android.andesui.modal.full.factory.AndesModalFullFragmentArguments
import com.quanerex.android.andesui.modal.full.headertype.AndesModalFullHeaderType

/**
 * Full Modal with Custom View
 */
internal class AndesModalFullCustomViewFragment :
    AndesModalFullBaseFragment(R.layout.andes_modal_custom_full_layout) {

    /**
     * With these defaults the header is ONLY_CLOSE, and there is no button group or custom view.
     */
    var fragmentArguments: AndesModalFullFragmentArguments =
        AndesModalFullFragmentArguments(closeable = true)

    /**
     * Inflated unattached, because the fragment adds the returned root to its container itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding =
        AndesModalCustomFullLayoutBinding.inflate(inflater, viewGroup, false)

    @Suppress("LongMethod", "ComplexMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base call comes first, and everything below reads binding after it.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        with(fragmentArguments) {
            val title = title ?: ""

            val buttonGroupVisibility = if (buttonGroupProvider != null) View.VISIBLE else View.GONE

            // A null title counts as empty. So the header is TITLE_CLOSE when there is a title and
            // the modal is closeable, ONLY_TITLE when there is a title and it is not, ONLY_CLOSE
            // when there is no title and it is closeable, and HEADER_NONE otherwise.
            val type = when {
                title.isNotEmpty() ->
                    if (closeable) AndesModalFullHeaderType.TITLE_CLOSE else AndesModalFullHeaderType.ONLY_TITLE
                closeable -> AndesModalFullHeaderType.ONLY_CLOSE
                else -> AndesModalFullHeaderType.HEADER_NONE
            }

            // Load tracking id on header
            this@AndesModalFullCustomViewFragment.headerTrackId = headerTrackId

            // Sets the Header title. Uses empty by default
            (binding as AndesModalCustomFullLayoutBinding).headerType.setHeaderTitle(title)

            // Sets the Header type
            (binding as AndesModalCustomFullLayoutBinding).headerType.setHeaderType(type)

            // Keeps the header pinned to the top while the content scrolls
            if (stickyHeader) {
                (binding as AndesModalCustomFullLayoutBinding).scrollView
                    .setHeaderId((binding as AndesModalCustomFullLayoutBinding).headerType.id)
            }

            // Set the callback when the close button is clicked.
            (binding as AndesModalCustomFullLayoutBinding).headerType.setCloseCallback {
                this@AndesModalFullCustomViewFragment.dismiss()
            }

            // Set dismiss action
            onDismiss = dismissAction

            // Set cancel action
            onCancel = cancelAction

            // Set primary action (on header)
            onPrimary = primaryAction

            // Sets the button group component to the modal
            val buttonGroupResult = buttonGroupProvider?.getButtonGroup(this@AndesModalFullCustomViewFragment)

            (binding as AndesModalCustomFullLayoutBinding).buttonGroupContainer.visibility = buttonGroupVisibility
            if (buttonGroupResult != null && buttonGroupResult.buttonGroup != null) {
                buttonGroupResult.buttonGroup?.apply {
                    id = R.id.andes_modal_button_group_id
                    // The group spans the full width of the container, and its height follows its
                    // buttons.
                    layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    (binding as AndesModalCustomFullLayoutBinding).buttonGroupContainer.addView(this)
                }
            }

            // Sets the custom view to the modal
            if (customView != null) {
                // A view can have only one parent, and addView throws if it already has one. So
                // the view is detached from its old parent first; the other children of that
                // parent stay where they are.
                customView.let { customView ->
                    if (customView.parent != null) {
                        (customView.parent as ViewGroup).removeView(customView)
                    }
                    (binding as AndesModalCustomFullLayoutBinding).customViewContainer.addView(customView)
                }
            }

            // Set onResult action
            onResult = resultAction
        }

        return rootView
    }

    companion object
}
