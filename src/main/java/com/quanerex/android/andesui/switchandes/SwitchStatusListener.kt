package com.quanerex.android.andesui.switchandes

/** Hears each change of a switch's status (the listener type that the merged listeners implement). */
fun interface SwitchStatusListener : AndesSwitch.OnStatusChangeListener
