package com.quanerex.android.andesui.emptystate

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.databinding.TextImageFrameBinding
import com.quanerex.android.andesui.emptystate.factory.EmptyStateAttrs
import com.quanerex.android.andesui.emptystate.factory.EmptyStateRenderState
import com.quanerex.android.andesui.emptystate.size.AndesEmptyStateIllustrationSize
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.andesui.textview.bodybolds.AndesBodyBolds
import com.quanerex.android.andesui.textview.bodybolds.BodyBoldRange
import com.quanerex.android.andesui.tooltip.extensions.setVisible
import com.quanerex.android.andesui.utils.AndesCoroutineUtils

/**
 * AndesEmptyStateIllustration is a Container used to hold illustration information.
 */
class AndesEmptyStateIllustration : ConstraintLayout {
    /**
     * The layout is inflated on first access to binding.value, which setupComponents triggers from
     * the constructor.
     */
    private val binding: Lazy<TextImageFrameBinding> = lazy(
        EmptyStateIllustrationBindingInflater(this)
    )
    /**
     * Must be assigned before buildState runs, so the constructor sets it first.
     */
    private var attrs: EmptyStateAttrs

    /**
     * Sets the asset of the empty state.
     *
     * @param value Drawable of asset. It can be Null.
     */
    var asset: Drawable?
        get() = attrs.asset
        set(value) {
            attrs = attrs.copy(asset = value)
            // Goes through setUpAsset so icon visibility follows the new value; null hides the
            // icon.
            setUpAsset(buildState())
        }

    /**
     * Sets the description of the empty state.
     *
     * @param value CharSequence of description.
     */
    var description: CharSequence
        get() = attrs.description
        set(value) {
            attrs = attrs.copy(description = value)
            setUpDescription(buildState())
        }

    /**
     * Sets the size of the empty state. It changes TextViews and Asset dimensions.
     *
     * @param value [AndesEmptyStateIllustrationSize] of asset.
     */
    var size: AndesEmptyStateIllustrationSize
        get() = attrs.size
        set(value) {
            attrs = attrs.copy(size = value)
            // setUpAsset also reapplies the title and description styles and resizes a button
            // action, so a size change only needs this call.
            setUpAsset(buildState())
        }

    /**
     * Sets the title of the empty state.
     *
     * @param value CharSequence of title.
     */
    var title: CharSequence
        get() = attrs.title
        set(value) {
            attrs = attrs.copy(title = value)
            setUpTitle(buildState())
        }

    /**
     * AndesEmptyStateIllustration Constructor with title, description, size and an optional asset.
     */
    constructor(
        context: Context,
        title: CharSequence,
        description: CharSequence,
        size: AndesEmptyStateIllustrationSize,
        drawable: Drawable?
    ) : super(context) {
        this.attrs = EmptyStateAttrs(title, description, size, drawable)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setupComponents(buildState())
    }

    /**
     * Set action to show in the Empty State View
     *
     * @param andesButton Button to show
     */
    fun setAction(andesButton: AndesButton) {
        // Uses the current size; a later size change resizes the button again in setUpAsset.
        andesButton.setSize(size.size.buttonSize(context))
        setUpCallToAction(andesButton)
    }

    /**
     * Set action to show in the Empty State View
     *
     * @param andesTextView TextView to show
     */
    fun setAction(andesTextView: AndesTextView) {
        andesTextView.setTextColor(
            context.resources.getColor(
                R.color.andes_text_color_link,
                null
            )
        )
        // The bold range is fixed to the text length at this call, so text set later is not fully
        // covered.
        andesTextView.setBodyBolds(
            AndesBodyBolds(
                com.facebook.appevents.integrity.a.u(BodyBoldRange(0, andesTextView.text.length))
            )
        )
        setUpCallToAction(andesTextView)
    }

    /**
     * Sets The Image Asset from an image that is loaded asynchronously.
     *
     * @param suspendedDrawable: A suspended lambda that returns a drawable.
     */
    fun setAssetDrawableAsync(suspendedDrawable: suspend () -> Drawable?) {
        // The result goes through the asset setter, so the icon is re-rendered and hidden when the
        // lambda returns null.
        AndesCoroutineUtils.launchAsync(suspendedDrawable, null) { asset = it }
    }

    private fun setUpAsset(state: EmptyStateRenderState) = with(state) {
        binding.value.icon.setVisible(asset != null)
        val layoutParams = binding.value.icon.layoutParams
        // The params object is changed in place, then assigned back so the new width and height
        // take effect.
        layoutParams.width = assetWidth
        layoutParams.height = assetHeight
        binding.value.title.setStyle(titleStyle)
        binding.value.subtitle.setStyle(descriptionStyle)
        binding.value.icon.layoutParams = layoutParams
        binding.value.icon.setImageDrawable(asset)
        // setUpCallToAction keeps at most one child, so index 0 is the action. A text action is
        // not resized here.
        if (binding.value.frame.childCount > 0) {
            val childView = binding.value.frame.getChildAt(0)
            if (childView is AndesButton) {
                childView.setSize(buttonSize)
            }
        }
    }

    private fun setUpDescription(state: EmptyStateRenderState) {
        binding.value.subtitle.text = state.description
        binding.value.subtitle.setStyle(state.descriptionStyle)
    }

    private fun setUpCallToAction(view: View) {
        // Replaces any earlier action so the frame never holds more than one.
        binding.value.frame.removeAllViews()
        binding.value.frame.addView(view)
    }

    private fun setUpTitle(state: EmptyStateRenderState) {
        binding.value.title.text = state.title
        binding.value.title.setStyle(state.titleStyle)
        ViewCompat.setAccessibilityHeading(binding.value.title, true)
    }

    private fun setupComponents(state: EmptyStateRenderState) {
        setUpDescription(state)
        setUpTitle(state)
        setUpAsset(state)
    }

    /**
     * Styles and sizes are resolved again from the current size and context on every call.
     */
    private fun buildState(): EmptyStateRenderState = EmptyStateRenderState(
        title = attrs.title,
        titleStyle = attrs.size.size.titleStyle(this.context),
        descriptionStyle = attrs.size.size.descriptionStyle(this.context),
        description = attrs.description,
        buttonSize = attrs.size.size.buttonSize(this.context),
        assetWidth = attrs.size.size.assetWidth(this.context),
        assetHeight = attrs.size.size.assetHeight(this.context),
        asset = attrs.asset
    )
}
