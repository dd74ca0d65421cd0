package com.quanerex.android.andesui.switchandes.status

/** Whether an [com.quanerex.android.andesui.switchandes.AndesSwitch] is on or off. */
enum class AndesSwitchStatus {
    CHECKED,
    UNCHECKED
}
