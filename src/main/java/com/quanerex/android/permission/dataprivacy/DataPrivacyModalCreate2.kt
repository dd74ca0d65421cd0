/*
 * When invoked as a function, calls onComplete on the show callback, or does nothing if it is
 * null.
 */
package com.quanerex.android.permission.dataprivacy

import com.quanerex.android.permission.PermissionCallback

class DataPrivacyModalCreate2(
    private val onShow: PermissionCallback?,
) : () -> Unit {
    override fun invoke() {
        onShow?.onComplete()
    }
}
