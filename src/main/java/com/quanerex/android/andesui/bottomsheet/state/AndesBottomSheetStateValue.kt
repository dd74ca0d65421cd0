package com.quanerex.android.andesui.bottomsheet.state

/** A bottom sheet's state as its behaviour's number. */
interface AndesBottomSheetStateValue {
    val state: Int
}
