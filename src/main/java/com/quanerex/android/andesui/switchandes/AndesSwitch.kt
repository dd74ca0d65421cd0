/*
 * Wraps a SwitchCompat and a TextView in one horizontal row: the label takes the spare width and
 * the switch sits beside it. The status, type, align and verticalAlign properties each translate
 * an enum into a change on the inner switch or on the row itself. Listeners are attached to the
 * inner switch, so a change made through status reaches them just as a tap does.
 */
package com.quanerex.android.andesui.switchandes

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.quanerex.android.andesui.switchandes.align.AndesSwitchAlign
import com.quanerex.android.andesui.switchandes.align.AndesSwitchVerticalAlign
import com.quanerex.android.andesui.switchandes.status.AndesSwitchStatus
import com.quanerex.android.andesui.switchandes.type.AndesSwitchType

/**
 * An on/off switch beside its text, whose state is read and set as an [AndesSwitchStatus]; the
 * listener hears each change the user or the code makes.
 */
class AndesSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnStatusChangeListener {
        fun onStatusChange(status: AndesSwitchStatus)
    }

    private val switch = SwitchCompat(context)
    private val label = TextView(context)

    init {
        // A zero width with weight 1 gives the label all width the switch leaves over, so long
        // text wraps instead of pushing the switch out.
        addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch)
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Nothing is stored here; the value is read back from the switch each time, so it can never
     * disagree with what is on screen.
     */
    var status: AndesSwitchStatus
        get() = if (switch.isChecked) AndesSwitchStatus.CHECKED else AndesSwitchStatus.UNCHECKED
        set(value) {
            // Setting the same value again leaves the switch as it is and fires no listener,
            // because the switch's listener hears only real changes.
            switch.isChecked = value == AndesSwitchStatus.CHECKED
        }

    var text: String?
        get() = label.text?.toString()
        set(value) {
            label.text = value
        }

    /** LEFT puts the switch before its text, RIGHT after it. */
    var align: AndesSwitchAlign = AndesSwitchAlign.RIGHT
        set(value) {
            field = value
            removeView(switch)
            // After removeView only the label is left at index 0, so index 0 puts the switch
            // before it and index 1 after it.
            addView(switch, if (value == AndesSwitchAlign.LEFT) 0 else 1)
        }

    var type: AndesSwitchType = AndesSwitchType.ENABLED
        set(value) {
            field = value
            // Only ENABLED enables the switch; the label is left as it is either way.
            switch.isEnabled = value == AndesSwitchType.ENABLED
        }

    var verticalAlign: AndesSwitchVerticalAlign = AndesSwitchVerticalAlign.CENTER
        set(value) {
            field = value
            gravity = if (value == AndesSwitchVerticalAlign.TOP) Gravity.TOP else Gravity.CENTER_VERTICAL
        }

    fun setOnStatusChangeListener(listener: OnStatusChangeListener?) {
        // The listener reads status after the change, so a tap that turns the switch on passes
        // CHECKED. A null listener still installs a lambda, which then does nothing.
        switch.setOnCheckedChangeListener { _, _ -> listener?.onStatusChange(status) }
    }
}
