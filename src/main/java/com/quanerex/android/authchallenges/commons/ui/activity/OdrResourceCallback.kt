/*
 * Handles on-demand resource results for image assets, with type deciding how the two untyped
 * targets are read. On fetch, type 0 only starts a fade-in animation, and types 1 and 2 decode the
 * source into an image view or a feedback screen header. Other types hide the view. On failure,
 * type 0 reports to crash tracking, type 1 does nothing, and the rest send a remedy event.
 */
package com.quanerex.android.authchallenges.commons.ui.activity

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.tortadex.driver.R
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView
import com.quanerex.android.andesui.feedback.screen.header.FeedbackScreenHeaderAsset
import com.quanerex.android.andesui.thumbnail.badge.type.ThumbnailBadgeType
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.on.demand.resources.core.listener.ResourceListener
import com.quanerex.android.portable_widget.ui.main.PortableWidgetMainActivity
import com.quanerex.android.remedy.core.tracking.RemedyTracker

import java.util.Locale

import okio.Source
import okio.Okio

/**
 * Callback for on-demand resource image fetches. The type selects which targets are updated on fetch and on failure.
 */
class OdrResourceCallback(val any: Any?, val cardImageView: Any?, val type: Int) : ResourceListener {
    /**
     * Each branch casts any and cardImageView to the classes its type expects, so a mismatched
     * pairing throws ClassCastException.
     */
    override fun onResourceFetch(resourceName: String, source: Source) {
        when (type) {
            0 -> (any as AppCompatImageView).run {
                // Here cardImageView must be the auth challenges activity and is used only for its
                // application context. The fetched source is never read.
                setAnimation(AnimationUtils.loadAnimation((cardImageView as AuthChallengesBaseActivity).applicationContext, R.anim.andes_tooltip_fade_in_anim))
            }
            1 -> {
                // Decodes the whole fetched stream. The resources from any set the drawable's
                // target density.
                val bitmap = BitmapFactory.decodeStream(Okio.buffer(source).inputStream())
                val drawable = BitmapDrawable((any as PortableWidgetMainActivity).baseContext.resources, bitmap)
                (cardImageView as ImageView).setImageDrawable(drawable)
            }
            2 -> {
                val bitmap = BitmapFactory.decodeStream(Okio.buffer(source).inputStream())
                val drawable = BitmapDrawable((any as Context).resources, bitmap)

                val feedbackScreenHeader = FeedbackScreenHeaderAsset(
                    drawable,
                    ThumbnailBadgeType
                )
                (cardImageView as AndesFeedbackScreenView).setFeedbackScreenAsset(feedbackScreenHeader)
            }
            else -> (cardImageView as View?)?.run {
                // The safe call skips a null target, so an unknown type with no view does nothing.
                setVisibility(View.GONE)
            }
        }
    }

    override fun onFailure(resourceName: String, exception: Throwable) {
        // Type 2 also falls into the tracking branch. For example, a type 3 failure with message
        // Timeout sends verbose "odrresourcecallback: timeout" with the resource name under image.
        when (type) {
            0 ->
                TrackableException(
                    "AuthChallenges: Could not get ODR image. Resource name: $resourceName",
                    exception
                ).run {
                    CrashTracker.notifyException(this)
                }
            1 -> {
                // Nothing to do here.
            }
            else ->
                RemedyTracker.INSTANCE.track((any as Context), "ODR_ERROR", null, mapOf("verbose" to
                        "${OdrResourceCallback::class.java.simpleName}: ${exception.message}"
                    .lowercase(Locale.getDefault()), "image" to resourceName))
        }
    }
}
