package com.quanerex.android.authchallenges.commons.ui.activity

import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.on.demand.resources.core.listener.ResourceListener
import com.tortadex.driver.R
import okio.Source

/**
 * The auth-challenges role (type 0) of the merged OdrResourceCallback, which stays out of the
 * build: fades the image in once its remote resource is fetched, and reports a failed fetch.
 */
class OdrFadeInResourceListener(val imageView: AppCompatImageView, val activity: AuthChallengesBaseActivity) : ResourceListener {

    // The fetched source is ignored; the loader puts the image in the view.
    override fun onResourceFetch(resourceName: String, source: Source) {
        imageView.setAnimation(AnimationUtils.loadAnimation(activity.applicationContext, R.anim.andes_tooltip_fade_in_anim))
    }

    override fun onFailure(resourceName: String, exception: Throwable) {
        CrashTracker.notifyException(
            TrackableException("AuthChallenges: Could not get ODR image. Resource name: $resourceName", exception)
        )
    }
}
