/*
 * Registers and unregisters this device with a remote endpoint from coroutines, through one lazily
 * created instance. The companion keeps a data provider and an API client in shared volatile
 * fields that getInstance fills and clearInstance empties, so the suspend methods depend on
 * getInstance having run first. Each flow fetches the access token through the retry manager and
 * gathers device data. It then sends the request with delayed retries, and validateResponse
 * reduces the response to a Boolean. Any exception is caught and reported only when a remote
 * feature flag allows it.
 */
package com.quanerex.android.device.register.managers

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.bugsnag.android.d
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.device.register.api.DeviceRegisterApi
import com.quanerex.android.device.register.models.RegisterParams
import com.quanerex.android.device.register.utils.DataProvider
import com.quanerex.android.device.register.utils.ResponseExtKt.validateResponse
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession
import com.quanerex.android.flox.networking.factory.FloxConverterFactory
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.android.restclient.RestClient
import unnamed.CameraOptionsHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.ResponseBody
import retrofit2.Response

class DeviceRegisterManager private constructor() {
    companion object {
        /**
         * Joined with the access token to build the authorization header value.
         */
        const val BEARER = "Bearer "

        /**
         * Shared by every call of the instance methods; null before getInstance and after
         * clearInstance, in which case the calls that use it are skipped.
         */
        @Volatile
        var dataProvider: DataProvider? = null
        @Volatile
        var api: DeviceRegisterApi? = null

        @Volatile
        private var instance: DeviceRegisterManager? = null

        /**
         * Builds the default client for the fixed base host with the shared converter factory.
         */
        private fun initDefaultApi(): DeviceRegisterApi = RestClient
            .newBuilder("https://mobile.shop.example")
            .addConverterFactory(FloxConverterFactory.createDefault())
            .create(DeviceRegisterApi::class.java)

        /**
         * Drops the instance and both dependencies, so the next getInstance builds new ones.
         */
        internal fun clearInstance() {
            instance = null
            dataProvider = null
            api = null
        }

        @JvmOverloads
        fun getInstance(dataProvider: DataProvider? = DataProvider(), api: DeviceRegisterApi? = initDefaultApi()) : DeviceRegisterManager {
            // If an instance exists it is returned and the arguments are ignored; otherwise, under
            // the lock, the shared fields are replaced (null arguments fall back to defaults) and
            // an instance is created only if still absent.
            return instance ?: synchronized(this) {
                this.dataProvider = dataProvider ?: DataProvider()
                this.api = api ?: initDefaultApi()
                instance ?: DeviceRegisterManager().also { instance = it }
            }
        }
    }

    internal fun getRetryManager() = RetryManager

    /**
     * TextUtils.isEmpty treats null as empty, so a null token or device id fails the check.
     */
    private fun isDeviceStatusValid(accessToken: String?, context: Context): Boolean {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(MobileDeviceProfileSession.getDeviceId(context))
    }

    private suspend fun doRegister(accessToken: String?, advertisingId: String?, context: Context): Boolean {
        val deviceToken = dataProvider?.getDeviceToken()
        val applicationVersion = dataProvider?.getVersionName(context)
        val language = dataProvider?.getLang(context)
        val osVersion = Build.VERSION.RELEASE
        val userSiteId = dataProvider?.getSiteId(context)
        // toLong throws on a non-numeric id; the caller's catch block absorbs it.
        val userId = SessionManager2.getUserId()?.toLong()
        // Pattern "Z" yields the offset from UTC, such as "+0100" or "-0300".
        val timezoneOffset = SimpleDateFormat("Z", Locale.getDefault()).format(Calendar.getInstance().time)

        val registerParams = RegisterParams(deviceToken, userId, applicationVersion, userSiteId, language, advertisingId, timezoneOffset, osVersion = osVersion)

        // The continuation is handed straight to the suspending API method, so this coroutine
        // waits for the HTTP response; with no API set, validateResponse receives null.
        return validateResponse(api?.let { api ->
            val deviceId = MobileDeviceProfileSession.getDeviceId(context)
            val auth = CameraOptionsHelper.concatStrings(BEARER, accessToken)
            return@let suspendCoroutineUninterceptedOrReturn<Response<ResponseBody>> {
                api.register(deviceId, auth, registerParams, it)
            }
        })
    }

    private suspend fun doUnregister(accessToken: String?, userId: String?, registrationId: String?, context: Context): Boolean {
        // Same bridging as doRegister, but it sends only identifiers and no body of device data.
        return validateResponse(api?.let { api ->
            val deviceId = MobileDeviceProfileSession.getDeviceId(context)
            val auth = CameraOptionsHelper.concatStrings(BEARER, accessToken)
            return@let suspendCoroutineUninterceptedOrReturn<Response<ResponseBody>> {
                api.unregister(deviceId, auth, registrationId, userId, it)
            }
        })
    }

    internal suspend fun suspendRegister(context: Context) {
        try {
            val retryManager = getRetryManager()
            val res = retryManager.retry { dataProvider?.getAccessToken() }

            // Without a token or device id, registration is silently skipped.
            if (isDeviceStatusValid(res, context)) {
                // The advertising id is allowed 10 attempts.
                val advertisingId = retryManager.retry(10) { dataProvider?.getAdvertisingId(context) }
                retryManager.retryWithDelay { doRegister(res, advertisingId, context) }
            }
        } catch (e: Exception) {
            val flag = "device_registration_exception_log_flag"
            // Registration errors are reported only if the flag is on, defaulting to off.
            val isFlagEnable = FeatureFlags.flagProvider?.isFlagEnabled(context, flag, false) ?: false
            FeatureFlags.trackFlag(flag, isFlagEnable)

            if (isFlagEnable) {
                d.t("Error executing suspendRegister", e)
            }
        }
    }

    internal suspend fun suspendUnregister(context: Context) {
        try {
            val retryManager = getRetryManager()
            val res = retryManager.retry { dataProvider?.getAccessToken() }

            // The user id follows the dash in the access token
            val userId = res?.substring(res.indexOf('-') + 1)
            val registrationId = dataProvider?.getDeviceToken()

            // Unlike registration, no status check runs first, so a null token is still sent.
            retryManager.retryWithDelay {
                doUnregister(res, userId, registrationId, context)
            }
        } catch (e: Exception) {
            val flag = "device_registration_exception_log_flag"
            // Here the flag defaults to on, so unregister errors are reported unless turned off.
            val isFlagEnable = FeatureFlags.flagProvider?.isFlagEnabled(context, flag, true) ?: true
            FeatureFlags.trackFlag(flag, isFlagEnable)

            if (isFlagEnable) {
                d.t("Error executing suspendUnregister", e)
            }
        }
    }
}
