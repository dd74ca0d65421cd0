package com.quanerex.android.andesui.switchandes.align

/** Which side of its text the switch stands on. */
enum class AndesSwitchAlign { LEFT, RIGHT }
