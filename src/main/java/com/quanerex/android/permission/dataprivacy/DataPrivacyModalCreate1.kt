/*
 * When invoked as a function, calls onComplete on the close callback, or does nothing if it is
 * null.
 */
package com.quanerex.android.permission.dataprivacy

import com.quanerex.android.permission.PermissionCallback

class DataPrivacyModalCreate1(
    private val onClose: PermissionCallback?
) : () -> Unit {
    override fun invoke() {
        onClose?.onComplete()
    }
}
