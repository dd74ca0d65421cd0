/*
 * Builds a frameless modal on top of DialogFragment, with subclasses supplying the content layout,
 * close-button placement and fullscreen choice through the open getters. onCreate sets the style,
 * then onCreateView inflates the root layout, places or hides the close button, turns the content
 * area into a centred card when not fullscreen, and inflates the subclass content, wrapping it in
 * a ScrollView when needed. It also registers a keyboard layout listener, whose callbacks swap the
 * content's bottom padding, and plays a fade plus slide-in on first creation. dismiss reverses
 * that animation and finishes the dismissal after the fade. rootLayout and contentContainer are
 * set only in onCreateView, so the padding methods and the animated dismiss path depend on it
 * having run.
 */
package com.tortadex.android.components.ui.modal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.ScrollingView
import androidx.fragment.app.DialogFragment
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.show
import com.tortadex.driver.R

/**
 * Abstract base class for all modal dialogs in the component system.
 *
 * This class provides a standardized dialog implementation with:
 * - Consistent animation and transition effects
 * - Predefined styling for different dialog types
 * - Common UI elements like close button
 * - Keyboard handling
 * - Content validation and output collection API
 *
 * Subclasses need to implement specific content and behavior while
 * inheriting this standardized infrastructure.
 */
abstract class AbstractComponentDialog : DialogFragment(), com.quanerex.android.ui.KeyboardListener, ModalCallbacks {

    /**
     * Position options for the close button.
     */
    enum class ClosePosition {
        TOP_RIGHT,          // Top right of the dialog
        TOP_LEFT,           // Top left of the dialog
        TOP_CONTENT_RIGHT,  // Top right of the content container
        TOP_CONTENT_LEFT,   // Top left of the content container
        NONE                // No close button
    }

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * The root container layout for the dialog.
     */
    lateinit var rootLayout: ConstraintLayout

    /**
     * The container for the specific dialog content.
     */
    lateinit var contentContainer: ViewGroup

    /**
     * The dialog's close button.
     */
    lateinit var closeButton: ImageView

    /**
     * Flag to track if dismiss was already called.
     */
    @JvmField
    var dismissed: Boolean = false

    /**
     * Duration of animation in milliseconds.
     */
    val animationDurationMs = 250L

    /**
     * Duration of fade animations in milliseconds.
     */
    val fadeDurationMs = 350L

    /**
     * Whether animations are enabled.
     */
    val animated = true

    /**
     * Whether content should be wrapped in a scroll view if needed.
     */
    val wrapContentInScroll = true

    /**
     * Default value indicating if dialog should be fullscreen.
     */
    val fullScreenDefault = true

    /**
     * Default value for close button visibility.
     */
    val closeButtonHiddenDefault = true

    /**
     * Layout ID for the dialog content.
     */
    val contentLayoutId: Int = R.layout.components_fullscreen_modal

    /**
     * Returns whether the close button should be hidden.
     * Override to customize close button behavior.
     */
    open fun isCloseButtonHidden(): Boolean = closeButtonHiddenDefault

    /**
     * Returns the position for the close button.
     * Override to customize close button position.
     */
    open fun getClosePosition(): ClosePosition = ClosePosition.TOP_RIGHT

    /**
     * Returns whether the dialog should be fullscreen.
     * Override to customize fullscreen behavior.
     */
    open fun isFullScreen(): Boolean = fullScreenDefault

    /**
     * Returns the close click listener.
     * Override to provide custom behavior when close button is clicked.
     */
    open fun getCloseClickListener() : View.OnClickListener? = null

    /**
     * Returns the layout ID for the dialog content.
     * Override to use a custom layout.
     */
    open fun getContentView()
        : Int = contentLayoutId

    /**
     * Restores the normal bottom padding; being final, subclasses cannot change this keyboard
     * handling. The fade-in end callback also calls it to set the starting padding.
     */
    final override fun onKeyboardHidden() {
        setContentBottomPadding(R.dimen.ui_dialog_vertical_padding)
    }

    /**
     * Swaps in the larger bottom padding while the keyboard is visible, so content near the bottom
     * is not covered.
     */
    final override fun onKeyboardShown() {
        setContentBottomPadding(R.dimen.ui_dialog_bottom_padding_with_keyboard)
    }

    /**
     * Each lateinit field is checked with isInitialized, so this can run before onCreateView
     * without throwing; unset fields print as null.
     */
    override fun toString(): String {
        val rootLayout = if (this::rootLayout.isInitialized) {
            this.rootLayout
        } else {
            null
        }
        val contentContainer = if (this::contentContainer.isInitialized) {
            this.contentContainer
        } else {
            null
        }
        val closeButton = if (this::closeButton.isInitialized) {
            this.closeButton
        } else {
            null
        }
        return "AbstractFluxDialog(root=$rootLayout, contentContainer=$contentContainer, closeButton=$closeButton, dismissed=$dismissed)"
    }

    /**
     * Only this method sets the dismissed flag, so after the first call any later dismiss on the
     * same instance returns at once.
     */
    final override fun dismiss() {
        if (dismissed) return
        dismissed = true
        var dismisser: (() -> Unit)? = null
        // The reverse animation runs only while the fragment is visible; otherwise control falls
        // through to the plain super.dismiss at the end.
        if (animated && isVisible) {
            ViewCompat
                .animate(rootLayout)
                .alpha(0f)
                .setDuration(fadeDurationMs)
                .start()
            // Slides the content down from 0 to the ui_dialog_y_translation offset over 250 ms
            // while the root fades out over 350 ms.
            val fadeOutAnim: Animation = TranslateAnimation(
                0f,
                0f,
                0f,
                resources.getDimensionPixelSize(
                    R.dimen.ui_dialog_y_translation
                ).toFloat()
            )
            fadeOutAnim.duration = animationDurationMs
            contentContainer.startAnimation(fadeOutAnim)
            // Runs later, so isAdded guards against the fragment having been removed meanwhile.
            // dismissAllowingStateLoss avoids failing if state was saved during the delay.
            dismisser = {
                if (isAdded) {
                    super.dismissAllowingStateLoss()
                }
            }
        }

        if (dismisser != null) {
            // The delay equals the 350 ms fade, so the 250 ms slide and the fade both finish
            // before the fragment is dismissed.
            rootLayout.postDelayed(dismisser, fadeDurationMs)
        } else {
            super.dismiss()
        }
    }

    /**
     * Converts the dimension resource to pixels and replaces only the bottom padding, keeping the
     * other three sides. It needs contentContainer to be initialised.
     */
    fun setContentBottomPadding(bottomRes: Int) {
        val dialogVerticalContentPadding = contentContainer.resources.getDimensionPixelSize(bottomRes)
        contentContainer.setPadding(
            contentContainer.paddingLeft,
            contentContainer.paddingTop,
            contentContainer.paddingRight,
            dialogVerticalContentPadding
        )
    }

    /**
     * Calls the parent's dismissAllowingStateLoss directly, bypassing the animated, flag-guarded
     * dismiss, so teardown does not wait on a delayed post.
     */
    final override fun onDestroy() {
        super.dismissAllowingStateLoss()
        super.onDestroy()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must come before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.components_modal_dialog)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; returning it at the end lets the fragment attach it.
        rootLayout = inflater.inflate(
            R.layout.components_modal_dialog_root_layout,
            container,
            false
        ) as ConstraintLayout
        contentContainer = rootLayout.findViewById(R.id.components_modal_dialog_content_container)
        // False when restoring from saved state, so a recreated dialog appears without replaying
        // the entrance animations.
        val hasToAnimate = savedInstanceState == null && animated

        closeButton = rootLayout.findViewById(R.id.components_modal_dialog_close_button)
        // Hidden first so it stays hidden unless the subclass reports it as visible.
        closeButton.hide()
        if(!isCloseButtonHidden()) {
            closeButton.show()
                closeButton.setOnClickListener(
                    DialogCloseClickListener(this)
                )
            if (hasToAnimate) {
                closeButton.alpha = 0f
                ViewCompat
                    .animate(closeButton)
                    .alpha(1f)
                    .setDuration(fadeDurationMs)
                    .start()
            }
            // This cast relies on the button's parent in the root layout being a ConstraintLayout.
            val closeButtonLayoutParams = closeButton.layoutParams as ConstraintLayout.LayoutParams

            when(getClosePosition()) {
                // The opposite-side constraints are unset so that constraints from the layout XML
                // cannot pull the button away from the chosen corner.
                ClosePosition.TOP_RIGHT -> {
                    closeButtonLayoutParams.endToEnd = ConstraintSet.PARENT_ID
                    closeButtonLayoutParams.startToStart = ConstraintSet.UNSET
                    closeButtonLayoutParams.topToTop = ConstraintSet.PARENT_ID
                    closeButtonLayoutParams.bottomToBottom = ConstraintSet.UNSET
                }
                ClosePosition.TOP_LEFT -> {
                    closeButtonLayoutParams.endToEnd = ConstraintSet.UNSET
                    closeButtonLayoutParams.startToStart = ConstraintSet.PARENT_ID
                    closeButtonLayoutParams.topToTop = ConstraintSet.PARENT_ID
                    closeButtonLayoutParams.bottomToBottom = ConstraintSet.UNSET
                }
                // Sits just above the content card, aligned with its end edge. Zeroing the right
                // padding lines the icon up with the card's edge.
                ClosePosition.TOP_CONTENT_RIGHT -> {
                    closeButtonLayoutParams.endToEnd = contentContainer.id
                    closeButtonLayoutParams.startToStart = ConstraintSet.UNSET
                    closeButtonLayoutParams.topToTop = ConstraintSet.UNSET
                    closeButtonLayoutParams.bottomToTop = contentContainer.id
                    closeButton.setPadding(closeButton.paddingLeft, closeButton.paddingTop, 0, closeButton.paddingBottom)
                }
                ClosePosition.TOP_CONTENT_LEFT -> {
                    closeButtonLayoutParams.endToEnd = ConstraintSet.UNSET
                    closeButtonLayoutParams.startToStart = contentContainer.id
                    closeButtonLayoutParams.topToTop = ConstraintSet.UNSET
                    closeButtonLayoutParams.bottomToTop = contentContainer.id
                    closeButton.setPadding(0, closeButton.paddingTop, closeButton.paddingRight, closeButton.paddingBottom)
                }
                // Hides the button again even though isCloseButtonHidden returned false. The click
                // listener set above stays attached.
                ClosePosition.NONE -> {
                    closeButton.hide()
                }
            }
            // bringToFront draws the button above overlapping content. requestLayout applies the
            // changed layout params.
            closeButton.bringToFront()
            closeButton.requestLayout()
        }
        val rootContainer = rootLayout.findViewById<View>(R.id.components_modal_dialog_root_container)
        // Fullscreen only tints the button gray. The card mode adds side margins, sizes the
        // content to wrap its height, centres it horizontally, and swaps in the cross icon.
        if (isFullScreen()) {
            closeButton.setColorFilter(ContextCompat.getColor(closeButton.context, R.color.andes_gray_550_solid))
        } else {
            val params = contentContainer.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = resources.getDimensionPixelSize(R.dimen.components_layout_spacing_medium)
            params.rightMargin = resources.getDimensionPixelSize(R.dimen.components_layout_spacing_medium)
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT
            params.horizontalBias = 0.5f
            rootContainer.setOnTouchListener(DialogTouchListener(this))
            if(!isCloseButtonHidden()) {
                closeButton.setImageResource(R.drawable.components_appbar_cross)
            }
        }
        // The safe call skips this when the fragment has no dialog.
        dialog?.setOnKeyListener(DialogKeyListener(this))
        // A layout ID of 0 or less means the subclass supplies no content, and nothing is
        // inflated.
        if(getContentView() > 0){
            // Shadows the inflater parameter with one built from the fragment's context.
            val inflater = LayoutInflater.from(context)
            val contentView = inflater.inflate(
                getContentView(),
                contentContainer,
                false
            )
            var contentLayout: ViewGroup = contentContainer
            // Only card dialogs are wrapped, and only when the content does not scroll by itself.
            // For example, a plain LinearLayout goes into a new ScrollView, which fills the width
            // and wraps the content's height inside contentContainer.
            if (wrapContentInScroll &&
                contentView !is ScrollView &&
                contentView !is ScrollingView &&
                contentView !is AbsListView &&
                !isFullScreen()
            ) {
                contentLayout = ScrollView(contentLayout.context)
                contentLayout.overScrollMode = ViewCompat.OVER_SCROLL_IF_CONTENT_SCROLLS
                contentContainer.addView(
                    contentLayout,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // When the content was wrapped, the rounded background goes on the ScrollView;
            // otherwise it goes on contentContainer.
            if (!isFullScreen()) {
                contentLayout.setBackgroundResource(R.drawable.components_radius_layout)
            }
            contentLayout.addView(contentView)
        }

        // A new listener is added on every onCreateView call. It reports keyboard changes back
        // through onKeyboardShown and onKeyboardHidden.
        rootLayout
            .viewTreeObserver
            .addOnGlobalLayoutListener(com.quanerex.android.ui.KeyboardGlobalLayoutListener(rootLayout, this))

        // Mirrors dismiss: the root fades from 0 to 1 over 350 ms while the content slides up from
        // the y translation offset to 0 over 250 ms.
        if (hasToAnimate && animated) {
            rootLayout.alpha = 0f
            ViewCompat
                .animate(rootLayout)
                .alpha(1f)
                .setDuration(fadeDurationMs)
                .start()
            val fadeInAnim: Animation = TranslateAnimation(
                0f,
                0f,
                resources.getDimensionPixelSize(
                    R.dimen.ui_dialog_y_translation
                ).toFloat(),
                0f
            )
            fadeInAnim.duration = animationDurationMs
            fadeInAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                override fun onAnimationRepeat(animation: Animation?) = Unit
                // Sets the non-keyboard bottom padding once the slide ends. Without an animation,
                // this starting padding is not applied here.
                override fun onAnimationEnd(animation: Animation?) {
                    if (dialog != null) { // Dialog might be dismissed prior.
                        this@AbstractComponentDialog.onKeyboardHidden()
                    }
                }
            })
            contentContainer.startAnimation(fadeInAnim)
        }
        // Returns the root, which also becomes the view given to a subclass's onViewCreated.
        return rootLayout
    }
}
