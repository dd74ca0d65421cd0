/*
 * Builds one EnrollmentRepository at construction and shares it with the crypto-key initializer,
 * the enrollment and secret key use cases, and a logout handler. enrollment() launches the
 * enrollment use case through l.a(Dispatchers.Default). Then, on Dispatchers.Main, it clears a
 * busy flag and calls the completion or failure callback, so each manager runs one enrollment at a
 * time.
 */
package com.quanerex.android.authentication_enrollment.infrastructure.instance

import android.content.Context
import com.facebook.appevents.codeless.l
import com.facebook.appevents.h
import com.facebook.imagepipeline.cache.q
import com.quanerex.android.authentication_enrollment.data.model.builder.EnrollmentSessionBuilder
import com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository
import com.quanerex.android.authentication_enrollment.data.source.EnrollmentLocalState
import com.quanerex.android.authentication_enrollment.domain.error.EnrollmentError
import com.quanerex.android.authentication_enrollment.domain.results.EnrollmentFailure
import com.quanerex.android.authentication_enrollment.domain.results.EnrollmentSuccess
import com.quanerex.android.authentication_enrollment.networking.EnrollmentServiceProvider
import com.quanerex.android.authentication_enrollment.usecase.CryptoKeysInitializer
import com.quanerex.android.authentication_enrollment.usecase.EnrollmentEventHandler
import com.quanerex.android.authentication_enrollment.usecase.SecretKeyUseCase
import com.quanerex.android.authentication_enrollment.usecase.UserEnrollmentUseCase
import com.quanerex.android.commons.data.dispatcher.Dispatcher2 as EventDispatcher
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.SecretKeyService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnrollmentManager(
    context: Context,
) {

    @JvmField val secretKeyStore: SecretKeyService
    private val enrollUseCase: UserEnrollmentUseCase
    private val sessionUseCase: CryptoKeysInitializer
    @JvmField val keyUseCase: SecretKeyUseCase
    /**
     * This field and enrollmentCheck hold the same repository instance that the use cases share.
     */
    @JvmField val enrollmentCleanup: EnrollmentRepository
    @JvmField val enrollmentCheck: EnrollmentRepository
    private val imageCache: q

    /**
     * It is set before the enrollment coroutine starts and cleared on the main thread just before
     * the callback runs.
     */
    private var inProgress = false

    /**
     * Every collaborator gets the same repository instance, built from the service provider and
     * the local state.
     */
    init {
        val service = EnrollmentServiceProvider()
        val source = EnrollmentLocalState()
        val proxy = EnrollmentRepository(service, source)
        sessionUseCase = CryptoKeysInitializer(context, proxy)
        enrollUseCase = UserEnrollmentUseCase(proxy)
        keyUseCase = SecretKeyUseCase(proxy, h.j())
        secretKeyStore = h.j()
        enrollmentCleanup = proxy
        val coordinator = EnrollmentEventHandler(proxy)
        enrollmentCheck = proxy
        imageCache = q()
        // Each constructed manager registers its own handler, bound to its own repository, for the
        // "auth_logout" event.
        EventDispatcher.register("auth_logout", coordinator)
    }

    fun enrollment(
        enrollmentSessionBuilder: EnrollmentSessionBuilder,
        completion: (ByteArray?) -> Unit,
        failure: (EnrollmentError) -> Unit,
    ) {
        // Calls made while an enrollment is still running are ignored.
        if (inProgress) return
        // It is set before launching, so a second call that arrives before the coroutine starts is
        // already rejected.
        inProgress = true
        l.a(Dispatchers.Default).launch {
            val enrollmentResult = enrollUseCase.execute(sessionUseCase, enrollmentSessionBuilder)
            withContext(Dispatchers.Main) {
                // It is cleared before the callbacks run, so a callback may start a new enrollment
                // at once.
                inProgress = false
                // A success hands its result to completion as a nullable byte array, and a failure
                // hands its EnrollmentError to failure.
                when (enrollmentResult) {
                    is EnrollmentSuccess -> completion(enrollmentResult.result as ByteArray?)
                    is EnrollmentFailure -> failure(enrollmentResult.error)
                }
            }
        }
    }
    
}
