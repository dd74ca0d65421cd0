/*
 * Decides whether the notification-permission banner is shown and records its dismissal.
 * mustShowBanner requires three things: notifications are off, the permission store allows another
 * showing for the banner's frequency and date keys, and the is_banner_enabled flag is on.
 * onBannerClick raises the stored frequency, saves the dismiss date and hides the banner. Those
 * stored values feed the store check in later mustShowBanner calls.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions

import android.content.Context
import android.view.View
import com.quanerex.android.mobile_permissions.permissions.enums.OptionType
import com.quanerex.android.notifications_helpers.notifications_permissions.configurator.PermissionsConfigurator
import com.quanerex.android.remote.configuration.keepnite.FeatureFlags
import com.quanerex.notificationcenter.mvp.view.NotifCenterFragment

/**
 *  This class is used to instruct how to create, or if we need to create as well the banner.
 */
@Suppress("UNCHECKED_CAST")
class BannerBuilder(private val bannerCallBack: NotificationPermissionMarker) {

    internal val permissionManager = PermissionManager()
    val helpersConfigurator by lazy { PermissionsConfigurator.BANNER }
    /**
     * Mode in which the notifications permission is requested.
     */
    internal var recoveryMode: String = "recover"
    /**
     * Options identifying the project and context of this banner.
     */
    internal val contextOptions = mapOf<OptionType, String?>(
        OptionType.PROJECT to "notifications-helpers-android",
        OptionType.CONTEXT to "center_banner"
    )

    internal fun onBannerClick(view: View) {
        permissionManager
            .incrementFrequency(
                helpersConfigurator.frequencyKey,
                helpersConfigurator.baseFrequency,
                helpersConfigurator.baseFrequencyMultiplier
            )
        permissionManager.saveDismissDate(helpersConfigurator.dateKey)
        (bannerCallBack as NotifCenterFragment).dismissBanner()
        view.visibility = View.GONE
    }

    fun mustShowBanner(context: Context): Boolean {
        val bannerFrequencyId = helpersConfigurator.frequencyKey
        val bannerDateId = helpersConfigurator.dateKey
        val bannerFrequency = helpersConfigurator.baseFrequency

        return if (!permissionManager.areNotificationsEnabled(context) &&
            permissionManager.store.canShow(bannerFrequencyId, bannerDateId, bannerFrequency)
        ) {
            // With no flag provider the banner stays hidden. The flag is read and tracked only
            // when the first two checks have passed.
            val showBanner =
                FeatureFlags.flagProvider?.isFlagEnabled(context, "is_banner_enabled", false)
                    ?: false
            FeatureFlags.trackFlag("is_banner_enabled", showBanner)
            showBanner
        } else {
            false
        }
    }
}
