/*
 * Hands a created enrollment to EnrollProcess.complete, together with the user, agent, site and
 * transaction values held from construction, and returns that flow as is.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import com.quanerex.android.security_two_fa.totpinapp.model.Enrollment
import kotlinx.coroutines.flow.Flow

internal class EnrollProcessAfterLogin2(
    private val enrollProcess: EnrollProcess,
    private val userId: String,
    private val userAgent: String,
    private val siteId: String,
    private val transactionId: String,
) {

    fun run(enrollment: Enrollment): Flow<Any?> {
        return enrollProcess.complete(
            enrollment,
            userId,
            userAgent,
            siteId,
            transactionId,
        )
    }
}
