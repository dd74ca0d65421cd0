/*
 * Continues a scan-started enrollment by passing the transaction id's value to
 * EnrollProcess.afterLogin, along with the stored user, group, OS, agent, site, factor flag and
 * optional reauth result, and returns its TransactionCode flow.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import com.quanerex.android.security.native_reauth.domain.ReauthResult
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionId
import kotlinx.coroutines.flow.Flow

internal class EnrollProcessEnrollmentOnScan2(
    private val enrollProcess: EnrollProcess,
    private val userId: String,
    private val groupId: String,
    private val osName: String,
    private val userAgent: String,
    private val siteId: String,
    private val enableAsFactor: Boolean,
    private val reauthResult: ReauthResult?
) {

    /**
     * The arguments follow afterLogin's parameter order; enableAsFactor and reauthResult come from
     * construction rather than being fixed.
     */
    fun run(transactionId: TransactionId): Flow<TransactionCode> {
        return enrollProcess.afterLogin(
                userId,
                transactionId.value,
                groupId,
                osName,
                userAgent,
                siteId,
                enableAsFactor,
                reauthResult
            )
    }
}
