package com.quanerex.android.andesui.modal.common

/**
 * A modal that its buttons can close.
 */
interface ModalInterface {

    /** Closes the modal. */
    fun dismiss()
}
