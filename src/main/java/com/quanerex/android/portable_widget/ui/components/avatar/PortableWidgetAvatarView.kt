/*
 * Inflates a thumbnail layout into this ConstraintLayout and resizes its image and thumbnail from
 * a size descriptor. A private accessibility setup gives both views the same delegate data, chosen
 * by whether a session is logged in.
 */
package com.quanerex.android.portable_widget.ui.components.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.w
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.driver.R
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.portable_widget.dtos.Accessibility
import com.quanerex.android.portable_widget.ui.components.avatar.size.PortableWidgetAvatarSize
import com.quanerex.android.portable_widget.widget.databinding.ThumbnailItemBinding

class PortableWidgetAvatarView : ConstraintLayout {

    /**
     * Lazy, so the layout is inflated and attached to this view as parent the first time binding
     * is read, for example by setSize.
     */
    private val binding: ThumbnailItemBinding by lazy {
        ThumbnailItemBinding.inflate(LayoutInflater.from(context), this)
    }

    internal var presenter: String? = null

    internal var featureFlag = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Give the view an id when none was set
        if (id == -1) {
            setId(View.generateViewId())
        }
    }

    private fun setupA11y(accessibility: Accessibility) {
        // Logged in, the given accessibility is used unchanged for both views; otherwise it is
        // replaced by one holding only the without-session string, its other two fields null.
        if (SessionManager2.isLoggedIn()) {
            binding.thumbnailImage.apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                accessibilityDelegate = w(accessibility)
            }
            binding.thumbnail.apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                accessibilityDelegate = w(accessibility)
            }
        } else {
            val accessibilityWithoutSession = Accessibility(
                context.getString(R.string.portable_widget_accessibility_avatar_without_session),
                null,
                null
            )
            binding.thumbnailImage.apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                accessibilityDelegate = w(accessibilityWithoutSession)
            }
            binding.thumbnail.apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                accessibilityDelegate = w(accessibilityWithoutSession)
            }
        }
    }

    fun setSize(portableWidgetAvatarSize: PortableWidgetAvatarSize) {
        binding.thumbnailImage.apply {
            // Width and height both come from imageSize, so the image is square; getDimension
            // returns float pixels and toInt truncates, so 47.5 becomes 47.
            layoutParams.width = this@PortableWidgetAvatarView.context.resources.getDimension(portableWidgetAvatarSize.imageSize).toInt()
            layoutParams.height = this@PortableWidgetAvatarView.context.resources.getDimension(portableWidgetAvatarSize.imageSize).toInt()
        }
        // The thumbnail is sized by its own setSize from thumbnailSize, separately from the
        // image's dimension.
        binding.thumbnail.setSize(portableWidgetAvatarSize.thumbnailSize)
    }
}
