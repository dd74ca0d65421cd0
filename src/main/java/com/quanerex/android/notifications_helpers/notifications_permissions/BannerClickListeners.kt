package com.quanerex.android.notifications_helpers.notifications_permissions

import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quanerex.android.mobile_permissions.permissions.extensions.openAppSettings

/**
 * The notification center banner's buttons (the banner's cases of the merged click listeners).
 * Activate asks for the permission in place from API 33, or opens the app's settings below it;
 * not now only records the answer. Either way the banner is dismissed and its next showing
 * postponed.
 */
class BannerActivateClickListener(
    private val banner: BannerBuilder,
    private val activity: FragmentActivity,
    private val bannerView: View
) : View.OnClickListener {
    override fun onClick(view: View?) {
        banner.recoveryMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "default" else "recover"
        if (banner.recoveryMode == "default") {
            banner.permissionManager.showPermissionRequest(activity, banner.contextOptions)
        } else {
            activity.openAppSettings()
        }
        NotificationsPermissionsTracker.trackAction("banner", "center", "accept", banner.recoveryMode)
        banner.onBannerClick(bannerView)
    }
}

class BannerNotNowClickListener(
    private val banner: BannerBuilder,
    private val bannerView: View
) : View.OnClickListener {
    override fun onClick(view: View?) {
        banner.recoveryMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "default" else "recover"
        NotificationsPermissionsTracker.trackAction("banner", "center", "deny", banner.recoveryMode)
        banner.onBannerClick(bannerView)
    }
}
