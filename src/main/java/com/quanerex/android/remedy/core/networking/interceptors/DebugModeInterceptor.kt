/*
 * Tags every request with debug headers taken from DebugModePreferences. X-Api-Sandbox is always
 * added, and it is true for the sandbox, mock and iv_compliant_sandbox modes in any letter case.
 * X-Mock-Server is added only for the mock and rester modes. Building the interceptor also clears
 * the services of the abuse-prevention and timeout clients and re-initialises both with a base URL
 * chosen from the current mode. The mode is read anew on every request, so a change in preferences
 * applies to headers without rebuilding the interceptor.
 */
package com.quanerex.android.remedy.core.networking.interceptors

import android.content.Context
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClientHolder
import com.quanerex.android.remedy.core.networking.TimeoutNetworkClientHolder
import com.quanerex.android.remedy.utils.DebugModePreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to add headers for Sandbox Mode or Mock Server.
 */
class DebugModeInterceptor(context: Context) : Interceptor {

    /**
     * Must stay above the init block, because properties and init blocks run in source order and
     * init reads baseUrl, which uses this field.
     */
    private val debugModePreferences = DebugModePreferences.getInstance(context)

    init {
        AbusePreventionNetworkClientHolder.abusePreventionClient.run {
            abusePreventionService = null
            init(context, baseUrl)
        }

        TimeoutNetworkClientHolder.timeoutClient.run {
            service = null
            init(context, baseUrl)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        val mode = debugModePreferences.getMode()
        requestBuilder.addHeader(HEADER_API_SANDBOX, (mode.equals(MODE_SANDBOX, true) || mode.equals(MODE_MOCK, true) ||
            mode.equals(MODE_IV_COMPLIANT_SANDBOX, true)).toString())

        if (mode.equals(MODE_MOCK, true)) {
            val mockServerLevel = debugModePreferences.getLevel()
            // The stored level is an index into flowLevels, so level 2 sends flow-level-2.
            requestBuilder.addHeader(HEADER_MOCK_SERVER, flowLevels[mockServerLevel])
        } else if (mode.equals(MODE_RESTER, true)) {
            requestBuilder.addHeader(HEADER_MOCK_SERVER, RESTER_CUSTOM_FLOW_VALUE)
        }

        return chain.proceed(requestBuilder.build())
    }

    private val baseUrl: String
        get() {
            return if (debugModePreferences.getMode().equals(MODE_RESTER, true)) {
                val rester = debugModePreferences.getString(DebugModePreferences.RESTER_RRN)
                String.format(REST_URL_RESTER, rester)
            } else {
                REST_URL_NO_PROXY_NO_AMBIENTE
            }
        }

    companion object {
        private const val HEADER_API_SANDBOX = "X-Api-Sandbox"
        private const val HEADER_MOCK_SERVER = "X-Mock-Server"
        private const val MODE_SANDBOX = "sandbox"
        private const val MODE_MOCK = "mock"
        private const val MODE_IV_COMPLIANT_SANDBOX = "iv_compliant_sandbox"
        private const val MODE_RESTER = "rester"
        private const val RESTER_CUSTOM_FLOW_VALUE = "custom-flow"
        private const val REST_URL_RESTER = "https://debug-proxy.example/rrn-%s/kyc-middle-end/"
        private const val REST_URL_NO_PROXY_NO_AMBIENTE = "https://api.shop.example/kyc-middle-end/"

        /**
         * Index 7 carries custom-flow, the same value that rester mode sends.
         */
        val flowLevels = listOf(
            "flow-level-0", "flow-level-1", "flow-level-2", "flow-level-3",
            "flow-level-4", "flow-level-5", "flow-level-6", "custom-flow"
        )
    }
}
