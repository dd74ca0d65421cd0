package com.quanerex.android.andesui.switchandes.align

/** Where the switch stands beside text of several lines: at its top or centred. */
enum class AndesSwitchVerticalAlign { TOP, CENTER }
