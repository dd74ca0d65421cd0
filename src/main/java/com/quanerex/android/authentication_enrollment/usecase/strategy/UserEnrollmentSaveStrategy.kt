/*
 * Uploads this device's public key to the server as the "save" enrollment step. execute records a
 * start event and runs savePublicKey. That method reads the local public key, fetches a key and
 * kid from the enrollment service, and encodes the local secret key against that key through
 * encryptServerKey. It then submits the results with an identifier built from the user id, and
 * handleSaveResponse records the outcome and turns it into an EnrollmentResult. An exception at
 * any step becomes a DEFAULT EnrollmentError failure. The encoder is held in the static slot h.R,
 * so every instance shares it.
 */
package com.quanerex.android.authentication_enrollment.usecase.strategy

import android.util.Base64
import com.facebook.appevents.h
import com.facebook.imagepipeline.bitmaps.c
import com.quanerex.android.authentication_enrollment.data.model.EnrollmentSession
import com.quanerex.android.authentication_enrollment.data.repository.EnrollmentRepository
import com.quanerex.android.authentication_enrollment.domain.error.EnrollmentError
import com.quanerex.android.authentication_enrollment.domain.error.EnrollmentFailureType
import com.quanerex.android.authentication_enrollment.domain.results.EnrollmentResult
import com.quanerex.android.authentication_enrollment.domain.results.EnrollmentSuccess
import com.quanerex.android.authentication_enrollment.tracking.EnrollmentTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.mobile_cryptography.core.domain.error.CryptoError
import com.quanerex.android.mobile_cryptography.core.domain.results.Failure
import com.quanerex.android.mobile_cryptography.core.domain.results.Success
import com.quanerex.android.mobile_cryptography.core.infrastructure.service.SecretKeyService
import retrofit2.Response

class UserEnrollmentSaveStrategy(
	private val service: EnrollmentRepository,
	private val eventTracker: EnrollmentTracker
) : EnrollmentStrategy {

	/**
	 * behaviour and site are queried again on every call, so each encode or save uses whatever
	 * secretKey() and publicKey() return at that moment.
	 */
	private val behaviour = h.j()
	private val site = h.i()
	private val encoder: androidx.activity.result.contract.a

	init {
		// The shared encoder is created on first use and reused afterwards
		if (h.R == null) {
			// Only the first instance constructed builds this SecretKeyService, with a
			// PublicKeyEncoder; the update strategy uses a separate slot, h.S, with a
			// SecretKeyEncoder, so the two never share an encoder.
			h.R = androidx.activity.result.contract.a(
				SecretKeyService(
					com.quanerex.android.mobile_cryptography.core.infrastructure.encoder.PublicKeyEncoder(),
					androidx.activity.result.contract.a()
				)
			)
		}
		encoder = h.R
	}

	private val keyHelper = com.google.crypto.tink.integration.android.a()

	override suspend fun execute(session: EnrollmentSession): EnrollmentResult {
		eventTracker.trackStart("save")
		return savePublicKey(session)
	}

	@Throws(TrackableException::class)
	fun encryptServerKey(publicKey: String): String {
		// A null result from getOrNull() throws here, before the server key is decoded.
		val pairKey = behaviour.secretKey().getOrNull() as ByteArray?
			?: throw c.F("Unable to get secret key for UserEnrollmentUseCase")

		// Malformed Base64 throws IllegalArgumentException; it is not caught in this method and
		// reaches the catch in savePublicKey.
		val serverPublicKey = Base64.decode(publicKey, Base64.DEFAULT)

		// A null encode result and a thrown exception both become Failure, and the Failure's
		// message is rethrown below, so callers see a single exception path.
		val result = try {
			// The argument order is the local secret key first and the decoded server key second.
			val encoded = (encoder.a_3 as SecretKeyService).keyEncoder.encode(pairKey, serverPublicKey)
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

	fun handleSaveResponse(response: Response<*>): EnrollmentResult {
		// The finish event is recorded before branching, so every response logs its success flag,
		// including errors.
		eventTracker.trackFinish("save", response.isSuccessful)
		return when (response.isSuccessful) {
			true -> {
				service.A(false)
				EnrollmentSuccess(behaviour.secretKey().getOrNull())
			}

			else -> {
				// Only 400 maps to ENROLL_SERVICE. Every other unsuccessful code, for example 500,
				// maps to DEFAULT with the same message.
				if(response.code() == 400) {
					EnrollmentError(
						com.facebook.appevents.ml.h.b(this, "An Error occurred when save public key in server", response.message()),
						EnrollmentFailureType.ENROLL_SERVICE
					)
							.toFailure()
				} else {
					EnrollmentError(
						com.facebook.appevents.ml.h.b(this, "An Error occurred when save public key in server", response.message()),
						EnrollmentFailureType.DEFAULT
					)
							.toFailure()
				}
			}
		}
	}

	internal suspend fun savePublicKey(session: EnrollmentSession): EnrollmentResult = try {
		// The local public key is checked first, so a missing key throws before any network call
		// is made.
		val keyPair = site.publicKey().getOrNull() as ByteArray?
			?: throw c.F("Unable to get public key for UserEnrollmentUseCase")

		val publicSaveKey =
			service.serviceProvider.getEnrollmentService().getPublicKey()
		// The kid from the same getPublicKey response is sent with this encrypted value, which
		// ties it to the key it was encoded against.
		val encryptedServer = encryptServerKey(publicKey = publicSaveKey.publicKey)
		// NO_WRAP produces one line with no newlines. For example, a 3-byte key becomes exactly 4
		// characters.
		val b64PublicKey = com.facebook.appevents.ml.h.u(this, Base64.encodeToString(keyPair, Base64.NO_WRAP))

		val secureIdentifier = keyHelper.a(session.userId)
		handleSaveResponse(
			service.B(
				session,
				secureIdentifier,
				b64PublicKey,
				"access_token",
				encryptedServer,
				"auth",
				publicSaveKey.kid
			)
		)
	} catch (genericException: Exception) {
		EnrollmentError(
			com.facebook.appevents.ml.h.b(this, "Unable to save public key in server", genericException.message),
			EnrollmentFailureType.DEFAULT
		)
				.toFailure()
	}
}
