/*
 * Re-sends the device's public key to the server as the "update" enrollment step. execute records
 * a start event and runs updatePublicKey. updatePublicKey calls encryptPublicKey, which reads both
 * the local public key and the secret key and encodes them through a SecretKeyService built with a
 * SecretKeyEncoder and held in the static slot h.S. The result and an identifier built from the
 * user id go to repository.D. handleUpdateResponse then records the outcome and maps it to an
 * EnrollmentResult. Unlike the save step, this step fetches no key from the server.
 */
package com.quanerex.android.authentication_enrollment.usecase.strategy

import com.facebook.appevents.h
import com.facebook.imagepipeline.bitmaps.c
import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSession
import com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository
import com.quanerex.android.authentication_enrollment.domain.error.EnrollmentError
import com.quanerex.android.authentication_enrollment.domain.error.EnrollmentFailureType
import com.quanerex.android.authentication_enrollment.domain.results.EnrollmentFailure
import com.quanerex.android.authentication_enrollment.domain.results.EnrollmentResult
import com.quanerex.android.authentication_enrollment.domain.results.EnrollmentSuccess
import com.quanerex.android.authentication_enrollment.tracking.EnrollmentTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError
import com.quanerex.android.mobile_cryptography.core.domain.results.Failure
import com.quanerex.android.mobile_cryptography.core.domain.results.Success
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.SecretKeyService
import retrofit2.Response

class UserEnrollmentUpdateStrategy(
	private val repository: EnrollmentRepository,
	private val eventTracker: EnrollmentTracker
) : EnrollmentStrategy {

	private val behaviour = h.j()
	private val site = h.i()
	private val encoder: androidx.activity.result.contract.a

	init {
		// The shared encoder is created on first use and reused afterwards
		if (h.S == null) {
			h.S = androidx.activity.result.contract.a(
				SecretKeyService(
					com.quanerex.android.mobile_cryptography.core.infrastructure.encoder.SecretKeyEncoder(),
					androidx.activity.result.contract.a()
				)
			)
		}
		encoder = h.S
	}

	private val keyHelper = com.google.crypto.tink.integration.android.a()

	override suspend fun execute(session: EnrollmentSession): EnrollmentResult {
		eventTracker.trackStart("update")
		return updatePublicKey(session)
	}

	@Throws(TrackableException::class)
	fun encryptPublicKey(): String {
		// The public key is checked before the secret key, so when both are missing the public-key
		// message is the one thrown.
		val keyPair = site.publicKey().getOrNull() as ByteArray?
			?: throw c.F("Unable to get public key for UserEnrollmentUseCase")
		val pairKey = behaviour.secretKey().getOrNull() as ByteArray?
			?: throw c.F("Unable to get secret key for UserEnrollmentUseCase")

		val result = try {
			// The local public key is passed first and the secret key second, which is the reverse
			// of the save step's argument order.
			val encoded = (encoder.a_3 as SecretKeyService).keyEncoder.encode(keyPair, pairKey)
			if (encoded != null) {
				Success(encoded)
			} else {
				Failure(CryptoError("Internal error: unable to encode"))
			}
		} catch (e: Exception) {
			Failure(CryptoError(e.message ?: "Internal error: unable to encode"))
		}

		return when (result) {
			is Success -> {
				com.facebook.appevents.ml.h.u(this, result.value)
			}

			is Failure -> {
				throw c.F(result.error.message)
			}

			else -> throw NoWhenBranchMatchedException()
		}
	}

	fun handleUpdateResponse(response: Response<*>): EnrollmentResult {
		// Tracking happens before the branch, so every response records its success flag.
		eventTracker.trackFinish("update", response.isSuccessful)
		return when (response.isSuccessful) {
			true -> {
				repository.A(false)
				// Success carries null here, whereas the save step returns the secret key.
				EnrollmentSuccess(null)
			}

			else -> {
				// A 404 also calls repository.l() before returning. The failure type and message
				// match every other error code, so the returned result alone cannot show that a
				// 404 occurred.
				if (response.code() == 404) {
					repository.l()
					EnrollmentFailure(
						EnrollmentError(
							com.facebook.appevents.ml.h.b(this, "An Error occurred when update public key in server", response.message()),
							EnrollmentFailureType.DEFAULT
						)
					)
				} else {
					EnrollmentFailure(
						EnrollmentError(
							com.facebook.appevents.ml.h.b(this, "An Error occurred when update public key in server", response.message()),
							EnrollmentFailureType.DEFAULT
						)
					)
				}
			}
		}
	}

	internal suspend fun updatePublicKey(session: EnrollmentSession): EnrollmentResult = try {
		// Encoding runs before the network call, so a missing key throws and is caught below
		// without any request being sent.
		val pairKey = encryptPublicKey()
		val secureIdentifier = keyHelper.a(session.userId)
		handleUpdateResponse(repository.D(session, secureIdentifier, pairKey))
	} catch (e: Exception) {
		// The "[$e]" text uses the exception's toString, which includes its class name, while the
		// save step passes only the message, which may be null.
		EnrollmentError(
			com.facebook.appevents.ml.h.b(this, "Unable to update public key in server", "[$e]"),
			EnrollmentFailureType.DEFAULT
		)
				.toFailure()
	}
}
