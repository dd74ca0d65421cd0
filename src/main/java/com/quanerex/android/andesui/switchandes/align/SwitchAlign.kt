package com.quanerex.android.andesui.switchandes.align

/** A switch alignment's value, under the optimiser's name. */
interface SwitchAlign {
    fun p(): Boolean
}
