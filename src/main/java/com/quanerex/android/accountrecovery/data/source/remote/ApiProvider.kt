package com.quanerex.android.accountrecovery.data.source.remote

import com.quanerex.android.accountrecovery.data.service.AccountRecoveryApi

/**
 * Hands the account recovery service to [AccountRecoveryRemoteDataSource].
 */
interface ApiProvider {
    fun getService(): AccountRecoveryApi
}
