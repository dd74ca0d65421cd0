/*
 * Binds an accept callback to one modal interface, giving a no-argument function that passes that
 * modal when run.
 */
package com.quanerex.android.mobile_permissions.permissions.ui.activities

import com.quanerex.android.andesui.modal.common.ModalInterface as d

internal class AndesButtonAcceptAction(
    private val onAccept: (d) -> Unit,
    private val modalInterface: d,
) : () -> Unit {
    override fun invoke() {
        onAccept(modalInterface)
    }
}
