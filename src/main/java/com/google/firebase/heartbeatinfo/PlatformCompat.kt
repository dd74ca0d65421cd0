package com.google.firebase.heartbeatinfo

import com.quanerex.android.security_two_fa.totpinapp.core.FeatureCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The TOTP-in-app screens' dispatchers (a role of the merged class e, whose m() gives the IO
 * dispatcher): the enrollment flows run on m().
 */
class PlatformCompat(@JvmField val kind: Int) : FeatureCallback {
    fun m(): CoroutineDispatcher = Dispatchers.IO
}
