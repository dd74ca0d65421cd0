/*
 * Continues an enrollment through EnrollProcess.afterLogin, using the stored user, group, OS,
 * agent and site values plus the transaction id's value.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionId
import kotlinx.coroutines.flow.Flow

internal class EnrollProcessMassiveEnrollment2(
    private val enrollProcess: EnrollProcess,
    private val userId: String,
    private val groupId: String,
    private val osName: String,
    private val userAgent: String,
    private val siteId: String,
) {

    fun run(transactionId: TransactionId): Flow<TransactionCode> {
        // Unlike the scan variant, enableAsFactor is always false here and no reauth result is
        // passed.
        return enrollProcess.afterLogin(
                userId,
                transactionId.value,
                groupId,
                osName,
                userAgent,
                siteId,
                false,
                null
            )
    }
}
