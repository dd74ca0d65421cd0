package com.quanerex.android.accountrecovery.commons.ui

import android.view.View
import android.view.ViewGroup
import com.quanerex.android.errorhandler.utils.ErrorCodeContext

/**
 * Shows the account recovery error screen (service ARM) in a container: the role that the
 * screens call as `v` on the optimiser's merged class `ondeviceprocessing.e`.
 */
class RecoveryErrorScreen {

    fun v(
        group: ViewGroup?,
        statusCode: Int,
        sourceClass: Class<*>,
        detail: String,
        listener: View.OnClickListener?
    ) {
        // Only 400, 401 and 502 have their own codes. Every other status, including other 4xx and 5xx
        // values, maps to "02".
        val errorCode = when (statusCode) {
            400 -> "04"
            401 -> "01"
            502 -> "03"
            else -> "02"
        }
        val errorCodeContext = ErrorCodeContext("ARM", errorCode, statusCode, sourceClass.name, detail)
        com.facebook.appevents.iap.k.K(group, listener, errorCodeContext)
    }
}
