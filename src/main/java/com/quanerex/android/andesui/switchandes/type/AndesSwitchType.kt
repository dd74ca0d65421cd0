package com.quanerex.android.andesui.switchandes.type

/** Whether the user can change the switch. */
enum class AndesSwitchType { ENABLED, DISABLED }
