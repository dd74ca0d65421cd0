/*
 * Provides a radio button for the addresses radio group. The constructor sets padding, button
 * drawable, margins and text color, and the state property tints the button with the NORMAL, ERROR
 * or DISABLED color, which setEnabled keeps in step. Icons load through each IconBrickData's type,
 * and each one that arrives replaces one side of the compound drawables while the other sides are
 * kept from the stored references. A ClassCastException during state restore is reported and not
 * thrown.
 */
package com.quanerex.android.addresses.core.presentation.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.data.IconBrickData
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import java.lang.ref.WeakReference

internal class AddressesRadioButton : AppCompatRadioButton {

    /**
     * Each constant holds a color resource id, which is turned into a ColorStateList when the
     * state is assigned.
     */
    enum class State(@ColorRes internal val color: Int) {
        NORMAL(R.color.addresses_radio_group_normal),
        ERROR(R.color.andes_feedback_color_negative),
        DISABLED(R.color.andes_text_color_disabled),
    }

    /**
     * The last drawable on each side, held weakly; setCompoundIcons reads them to fill the sides
     * it isn't given.
     */
    private var leftIcon: WeakReference<Drawable>? = null
    private var topIcon: WeakReference<Drawable>? = null
    private var bottomIcon: WeakReference<Drawable>? = null
    private var rightIcon: WeakReference<Drawable>? = null

    var state: State = State.NORMAL
        set(value) {
            // The tint is applied on every assignment, even when the value is unchanged.
            field = value
            androidx.core.widget.CompoundButtonCompat.setButtonTintList(this, ContextCompat.getColorStateList(context, value.color))
        }

    constructor(context: Context) : this(context, null, com.facetec.sdk.R.attr.radioButtonStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val padding = resources.getDimensionPixelSize(R.dimen.addresses_radio_group_button_padding)
        // Only the start padding is replaced, and the same value spaces the text from its icons.
        setPadding(padding, paddingTop, paddingRight, paddingBottom)
        compoundDrawablePadding = padding

        setButtonDrawable(R.drawable.addresses_radio_button)

        layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = resources
                .getDimensionPixelSize(R.dimen.addresses_radio_group_button_vertical_separation)
            // The vertical separation is the same above and below, so two stacked buttons are
            // separated by twice the value.
            bottomMargin = topMargin
        }

        setTextColor(ContextCompat.getColorStateList(context, R.color.addresses_primary_text_color))
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        try {
            // A ClassCastException from the superclass restore goes to CrashTracker with its
            // message and the state, and is swallowed.
            super.onRestoreInstanceState(state)
        } catch (e: ClassCastException) {
            CrashTracker.notifyException(
                TrackableException(
                    "Unable to restore instance of AddressesRadioButton: ClassCastException${e.message}State:$state",
                    e
                )
            )
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Enabling always sets NORMAL, so an ERROR state is lost after setEnabled(true).
        state = if (enabled) State.NORMAL else State.DISABLED
    }

    private fun loadIcon(data: IconBrickData?, onRender: (icon: Drawable) -> Unit) {
        // Nothing happens when the data, its name or its type is null; each loaded drawable is
        // given square bounds of the icon size, which setCompoundDrawables needs.
        data?.run {
            val name = name ?: return@run
            type?.loadInto(name, this@AddressesRadioButton) {
                val size = context.resources.getDimensionPixelSize(R.dimen.addresses_radio_group_icon_size)
                it.setBounds(0, 0, size, size)
                onRender(it)
            }
        }
    }

    private fun setCompoundIcons(
        left: Drawable? = leftIcon?.get(),
        top: Drawable? = topIcon?.get(),
        right: Drawable? = rightIcon?.get(),
        bottom: Drawable? = bottomIcon?.get(),
    ) {
        // Example: after left L, a call with only top T keeps L from its reference, so both L and
        // T show.
        leftIcon = left?.let(::WeakReference)
        topIcon = top?.let(::WeakReference)
        rightIcon = right?.let(::WeakReference)
        bottomIcon = bottom?.let(::WeakReference)

        setCompoundDrawables(left, top, right, bottom)
    }

    companion object {
        fun setIcons(
            button: AddressesRadioButton,
            left: IconBrickData?,
            top: IconBrickData?,
            right: IconBrickData?,
            bottom: IconBrickData?,
        ) {
            // Each side loads and merges on its own, so arrival order does not matter and a null
            // entry leaves that side as it was.
            button.loadIcon(left) { button.setCompoundIcons(left = it) }
            button.loadIcon(top) { button.setCompoundIcons(top = it) }
            button.loadIcon(right) { button.setCompoundIcons(right = it) }
            button.loadIcon(bottom) { button.setCompoundIcons(bottom = it) }
        }
    }
}
