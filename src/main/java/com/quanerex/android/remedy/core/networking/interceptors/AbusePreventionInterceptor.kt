/*
 * Adds up to two headers to each request passing through OkHttp, then forwards it. One is an
 * attestation signature from SafetynetService. The other is a URL-encoded JSON summary of the
 * device profile holding only its os and vendor_ids entries. Attestation is prepared once, when
 * the interceptor is built, and the signature is fetched again on every request. Each header is
 * left out on its own when its value is null or could not be built, and the request proceeds
 * either way.
 */
package com.quanerex.android.remedy.core.networking.interceptors

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.security.attestation.SafetynetService
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Response

class AbusePreventionInterceptor(private val mContext: Context) : Interceptor {

    init {
        SafetynetService.getInstance().prepareAttestation(mContext)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        val headerValue = SafetynetService.getInstance().retrieveAttestationSignature(mContext)

        if (headerValue != null) {
            requestBuilder.addHeader(HEADER_ATTESTATION_TOKEN, headerValue)
        }

        // Add Device Profile Session to the request
        val midasSession = try {
            val midasSession = MobileDeviceProfileSession(mContext)
            // Snake-case naming makes a field such as vendorIds come out as vendor_ids, the key
            // looked up below.
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            val midasSessionJson = gson.toJson(midasSession)
            val convertedMap = Gson().fromJson(midasSessionJson, Map::class.java) as Map<String, Any>
            // Only the os and the vendor ids are sent
            val deviceInfo = mapOf(
                "os" to convertedMap["os"],
                "vendor_ids" to convertedMap["vendor_ids"]
            )
            URLEncoder.encode(Gson().toJson(deviceInfo), StandardCharsets.UTF_8.toString())
        } catch (e: Exception) {
            // Any failure while building the profile yields an empty string, which the blank check
            // below turns into no header.
            EMPTY_STRING
        }

        if (midasSession.isNotBlank()) {
            requestBuilder.addHeader(HEADER_DEVICE_PROFILE_SESSION, midasSession)
        }

        val request = requestBuilder.build()
        return chain.proceed(request)
    }

    companion object {
        private const val EMPTY_STRING = ""
        const val HEADER_ATTESTATION_TOKEN = "X-Attestation-Token"
        const val HEADER_DEVICE_PROFILE_SESSION = "X-Device-Profile-Session"
    }
}
