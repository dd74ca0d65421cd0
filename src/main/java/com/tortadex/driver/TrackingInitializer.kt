/*
 * Registers with Melidata2 a UserInfo built from this call's arguments. The app id comes from the
 * package name, the business from the app_name string and the version from BuildConfig, while
 * flow, operator, root and fingerprint are left null.
 */
package com.tortadex.driver

import android.app.Application
import android.content.res.Resources
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.melidata.UserInfo

/**
 * Starts the melidata tracker for this app. The session values are read on every call, so tracks
 * carry the current user and site.
 */
object TrackingInitializer {

    fun initMeliDataTracker(uniqueId: String?, resources: Resources, application: Application) {
        // Read once here, so the business name keeps the locale of the resources passed in.
        val business = resources.getString(R.string.app_name)
        Melidata2.instance.initialize(application, object : UserInfo {
            override fun getAppId(): String = application.packageName
            override fun getBusiness(): String = business
            override fun getFlowId(): String? = null
            override fun getOperatorId(): String? = null
            override fun getRootId(): String? = null
            override fun getSite(): String? = SessionManager2.getSiteId()
            // Captured from the argument, so a null id is reported as null.
            override fun getUniqueId(): String? = uniqueId
            override fun getUserFingerprint(): String? = null
            override fun getUserId(): String? = SessionManager2.getUserId()
            override fun getUserNickname(): String? = SessionManager2.getNickname()
            override fun getVersion(): String = BuildConfig.VERSION_NAME
            override fun isOperatorSession(): Boolean = false
        })
    }
}
