/*
 * Finishes an enrollment by storing the enrollment secret as an HMAC-SHA256 signing key in the key
 * store, under an alias built from the user id. It then fetches the user's secret key through the
 * code provider's key manager and uses it, with server time and group id, to sign the enrollment
 * id. A tracking event is sent before the signed verifyEnrollment call, and the returned
 * TransactionCode is emitted with the enrollment id copied onto it.
 */
package com.quanerex.android.security_two_fa.totpinapp.process

import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import com.google.android.play.core.splitinstall.q
import com.quanerex.android.security_two_fa.totpinapp.TotpCodeTracker
import com.quanerex.android.security_two_fa.totpinapp.model.Enrollment
import com.quanerex.android.security_two_fa.totpinapp.model.TransactionCode
import com.quanerex.android.security_two_fa.totpinapp.security.KeyCustomManager
import com.quanerex.android.security_two_fa.totpinapp.security.RequestSigner
import java.security.KeyStore
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

internal class EnrollProcessComplete1(
    private val enrollProcess: EnrollProcess,
    private val userId: String,
    private val enrollment: Enrollment,
    private val transactionId: String,
    private val userAgent: String,
    private val siteId: String,
) {

    suspend fun run(collector: FlowCollector<TransactionCode>) {
        val keyCustomManager = enrollProcess.keyCustomManager
        val seed = enrollment.secret
        // Stores the enrollment seed as an HMAC signing key under the user's alias
        synchronized(KeyCustomManager.lock) {
            // There is one alias per user, so enrolling the same user again replaces the earlier
            // entry under that alias.
            val alias = "meli.key.alias.seed.%s".format(userId)
            val keyStore = keyCustomManager.keyStore
            val secretKey = SecretKeySpec(q.l(seed), "HmacSHA256")
            val entry = KeyStore.SecretKeyEntry(secretKey)
            val protection = KeyProtection
                .Builder(KeyProperties.PURPOSE_SIGN)
                .build()

            keyStore.setEntry(alias, entry, protection)
        }

        val codeProvider = enrollProcess.codeProvider
        val token = enrollment.enrollmentId
        val enrollmentId = enrollment.enrollmentId
        val signer = RequestSigner()
        val secretKey = codeProvider.keyCustomManager.getSecretKey(userId)
        val serverTime = codeProvider.timeManager.getServerTime()
        val groupId = codeProvider.groupIdProvider.getOrCreateGroupId()

        // feid is the first half of the transaction id, rounded down: a 10-character id gives 5
        // characters, and an 11-character id also gives 5.
        val feid = transactionId.take(transactionId.length / 2)
        val sessionId = enrollmentId
        TotpCodeTracker.sendCodeTrack(codeProvider, token, 1, serverTime, "totp_in_app", feid, null, sessionId, 0)
        // Throws a NullPointerException if no secret key is found for the user.
        val sign = signer.sign(secretKey!!, token, groupId, null, serverTime, null)

        val transactionCode: TransactionCode = suspendCoroutineUninterceptedOrReturn { continuation -> enrollProcess.enrollmentApi.verifyEnrollment(
            userAgent,
            sign,
            enrollment.enrollmentId,
            siteId,
            continuation,
        ) }

        collector.emit(transactionCode.apply { this.enrollmentId = enrollment.enrollmentId })
    }
}
