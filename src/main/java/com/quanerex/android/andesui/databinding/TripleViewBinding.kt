package com.quanerex.android.andesui.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** A binding of a root view and the three views under it that its kind names (8: the voice guidance's container, image and text). */
class TripleViewBinding(private val root: View, val a: View, val b: View, val c: View, val kind: Int) : ViewBinding {
    override fun getRoot(): View = root
}
