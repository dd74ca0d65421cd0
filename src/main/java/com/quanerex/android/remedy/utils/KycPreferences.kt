/*
 * Keeps KYC data and ids in the kyc_preferences shared preferences through one cached instance.
 * KYC data is stored as Gson JSON under a single key. The session id is created on first read, and
 * the user id falls back from the session manager to the stored transaction id.
 */
package com.quanerex.android.remedy.utils

import android.content.Context
import com.google.gson.Gson
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.core.preferences.AbstractSharedPreferences
import com.quanerex.android.remedy.models.KycData
import java.util.UUID

class KycPreferences(context: Context) : AbstractSharedPreferences(context, PREF_NAME, 0) {

    companion object {

        private const val PREF_NAME = "kyc_preferences"
        private const val PREF_KYC_DATA = "KYC_DATA:"
        private const val PREF_KYC_SESSION_ID = "KYC_SESSION_ID:"
        private const val PREF_KYC_TRANSACTION_ID = "KYC_TRANSACTION_ID:"
        private const val PREF_KYC_BIRTH_DATE = "KYC_BIRTH_DATE:"
        private var instance: KycPreferences? = null

        @JvmStatic
        fun getInstance(context: Context): KycPreferences {
            // The first context passed creates the instance. Later calls get that same instance
            // and their own context is not used.
            if (instance == null) {
                instance = KycPreferences(context)
            }
            return instance!!
        }
    }

    fun getKycData(): KycData =
        Gson().fromJson(getString(PREF_KYC_DATA), KycData::class.java)

    fun getSessionId(): String {
        var session = getString(PREF_KYC_SESSION_ID)
        // A missing or empty id is replaced by a random UUID and saved. Later calls then return
        // that same id until the key is removed.
        if (session.isNullOrEmpty()) {
            session = UUID.randomUUID().toString()
            setString(PREF_KYC_SESSION_ID, session)
        }
        return session
    }

    fun saveKycData(kycData: KycData) {
        with(kycData) {
            setString(PREF_KYC_DATA, Gson().toJson(this))
            // After writing under the plain key, any copy stored under that key plus the user id
            // is deleted. For a user id "42", that is "KYC_DATA:42".
            if (this@KycPreferences.getUserId().isNotEmpty()) {
                val dataKey = PREF_KYC_DATA + this@KycPreferences.getUserId()
                if (contains(dataKey)) {
                    removeKey(dataKey)
                }
            }
        }
    }

    fun getUserId(): String {
        // This yields an empty string when there is neither a session user id nor a stored
        // transaction id. In that case saveKycData skips its cleanup.
        return SessionManager2.getUserId() ?: getTransactionId()
    }

    /** The user's data that the KYC checks read. Nothing in the tree stores a birth date, so it reads null. */
    fun getUserData(): UserData = UserData(getString(PREF_KYC_BIRTH_DATE))

    class UserData(val birthDate: String?)

    fun getTransactionId(): String {
        return getString(PREF_KYC_TRANSACTION_ID) ?: ""
    }
}
