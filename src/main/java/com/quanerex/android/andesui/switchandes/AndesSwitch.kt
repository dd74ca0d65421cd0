package com.quanerex.android.andesui.switchandes

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.quanerex.android.andesui.switchandes.status.AndesSwitchStatus

/**
 * An on/off switch whose state is read and set as an [AndesSwitchStatus]; the listener hears each
 * change the user or the code makes.
 */
class AndesSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnStatusChangeListener {
        fun onStatusChange(status: AndesSwitchStatus)
    }

    private val switch = SwitchCompat(context)

    init {
        addView(switch)
    }

    var status: AndesSwitchStatus
        get() = if (switch.isChecked) AndesSwitchStatus.CHECKED else AndesSwitchStatus.UNCHECKED
        set(value) {
            switch.isChecked = value == AndesSwitchStatus.CHECKED
        }

    fun setOnStatusChangeListener(listener: OnStatusChangeListener?) {
        switch.setOnCheckedChangeListener { _, _ -> listener?.onStatusChange(status) }
    }
}
