package com.quanerex.android.security_two_fa.totpinapp.security

import android.util.Base64
import androidx.biometric.BiometricPrompt
import com.google.gson.Gson
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.user_blocker.utils.UserBlockerStatus
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.SecretKey

internal class RequestSigner(val mode: Int) {
    /**
     * Without an argument, mode defaults to 16.
     */
    constructor() : this(mode = 16)

    /**
     * Converts signed request into string signature format.
     * The sign (i.e. digest) is an HMAC-SHA256 calculated using the provided input
     * @param key key to sign with
     * @param method http verb
     * @param url the endpoint that handles the request
     * @param body optional parameter to enable body into signature
     * @param timestamp the timestamp of when the signature was generated
     * @param extraHeaders optional value added to the digest and appended to the signature
     * @return return a string representing the signature request
     */
    fun sign(
        key: SecretKey,
        method: String,
        url: String,
        body: Any?,
        timestamp: Long,
        extraHeaders: String?
    ): String {
        val site = "MP".lowercase(Locale.getDefault())
        // The timestamp goes into both the digest and the result in base 16, so 255 becomes "ff".
        val timestampHex = timestamp.toString(16)

        val mac = Mac.getInstance("HmacSHA256")
        mac.init(key)

        val versionRequestSigned = "1:1:"
        val methodSigned = method.toByteArray()
        val urlSigned = url.toByteArray()
        val siteSigned = site.toByteArray()
        val timestampSigned = timestampHex.toByteArray()

        // version bytes matching the "1:1:" prefix
        mac.update(1.toByte())
        mac.update(1.toByte())
        mac.update(methodSigned)
        mac.update(urlSigned)
        mac.update(siteSigned)
        mac.update(timestampSigned)

        extraHeaders?.let {
            mac.update(it.toByteArray())
        }

        // A null body adds nothing to the digest. A non-null body is hashed as its Gson JSON.
        body?.let {
            Gson().toJson(it)?.let { json -> mac.update(json.toByteArray()) }
        }

        val signature = mac.doFinal()

        // The result has the form "1:1:GET:/path:mp:ff:<base64>". A 32-byte HMAC gives 44 Base64
        // characters, and the newline that Base64.DEFAULT appends is stripped.
        val signedString = versionRequestSigned + method + ":" + url + ":" + site + ":" + timestampHex + ":" +
            Base64.encodeToString(signature, Base64.DEFAULT).replace("\n", "")

        // Extra headers, when present, are appended after one more colon, exactly as they were
        // hashed.
        return if (extraHeaders == null) {
            signedString
        } else {
            "$signedString:$extraHeaders"
        }
    }

    fun getUserBlockerStatus(): UserBlockerStatus {
        // The second check inside the lock keeps an instance that another caller stored while this
        // one was waiting.
        return UserBlockerStatus.instance ?: synchronized(UserBlockerStatus::class.java) {
            UserBlockerStatus.instance ?: UserBlockerStatus().also { UserBlockerStatus.instance = it }
        }
    }

    fun trackBiometricFailure(
        osStatus: String,
        errorCode: Int,
        errorType: String
    ): TrackBuilder {
        return Melidata2.trackEvent("/screenlock/biometrics/failure")
            .withData("os_status", osStatus)
            .withData("error_msg_id", errorCode)
            .withData(
                "error_msg",
                when (errorCode) {
                    BiometricPrompt.ERROR_HW_UNAVAILABLE -> "fingerprint_error_hw_unavailable"
                    BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> "fingerprint_error_unable_to_process"
                    BiometricPrompt.ERROR_TIMEOUT -> "fingerprint_error_timeout"
                    BiometricPrompt.ERROR_NO_SPACE -> "fingerprint_error_no_space"
                    BiometricPrompt.ERROR_CANCELED -> "fingerprint_error_canceled"
                    BiometricPrompt.ERROR_LOCKOUT -> "fingerprint_error_lockout"
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> "fingerprint_error_lockout_permanent"
                    BiometricPrompt.ERROR_LOCKOUT -> "error_code_user_finger_lockout"
                    BiometricPrompt.ERROR_USER_CANCELED -> "error_code_user_canceled"
                    123 -> "error_code_fingerprint_not_recognized"
                    236 -> "error_code_cant_validate_fingerprint"
                    501 -> "error_cant_validate"
                    400 -> "error_code_recoverable_fingerprint"
                    401 -> "error_code_dirty_sensor"
                    else -> "unknown_error Errorcode: $errorCode"
                }
            )
            .withData("error_type", errorType)
    }
}
