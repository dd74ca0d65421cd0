/*
 * Makes a clickable text link whose behavior and color depend on an integer mode. Mode 0 records a
 * tap event with the current KYC session data and then opens the URL itself. Any other mode wraps
 * the URL in a BlockerModel and hands it off together with the hosting Activity. Both modes also
 * restyle the link without an underline.
 */
package com.quanerex.android.remedy.widgets

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import androidx.activity.t
import com.tortadex.driver.R
import com.quanerex.android.commons.core.intent.SafeIntent
import com.quanerex.android.remedy.core.activities.KycWebViewActivity
import com.quanerex.android.remedy.core.tracking.RemedyTracker
import com.quanerex.android.remedy.utils.KycPreferences
import com.quanerex.android.user_blocker.models.BlockerModel

/**
 * url is kept by URLSpan and read back through its url property; context is used both to launch
 * screens and, in non-zero modes, as an Activity.
 */
class LinkSpan(url: String, private val context: Context, private val mode: Int) :
    URLSpan(url) {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // In the event parameters, "id" falls back to an empty string when no current
                // challenge id is stored; the other values come straight from KycPreferences.
                if (url != null) {
                    RemedyTracker.INSTANCE.track(
                        context,
                        "CHALLENGE/TAP",
                        null,
                        mapOf(
                            "component" to "linkable_label",
                            "id" to (KycPreferences.getInstance(context)
                                .getString("KYC_CURRENT_CHALLENGE_ID:") ?: ""),
                            "initiative" to KycPreferences.getInstance(context).getKycData().initiative,
                            "kyc_flow_id" to KycPreferences.getInstance(context).getSessionId(),
                            "link" to url
                        )
                    )
                    // The prefix check also matches "https", so both schemes open inside
                    // KycWebViewActivity; anything else is parsed as a Uri and launched through
                    // SafeIntent.
                    if (url.startsWith("http")) {
                        context.startActivity(
                            KycWebViewActivity.defaultConfig.createIntent(
                                context,
                                url,
                                null,
                                false
                            )
                        )
                    } else {
                        context.startActivity(SafeIntent(context, Uri.parse(url)))
                    }
                }
            }
            else -> {
                if (url != null) {
                    // The same "http" prefix test picks the model type: "url" for web links,
                    // "deeplink" for the rest.
                    val isHttp = url.startsWith("http")
                    val blockerModel = BlockerModel(
                        if (isHttp) {
                            "url"
                        } else {
                            "deeplink"
                        },
                        url,
                        false,
                        false,
                        false,
                        0,
                        null
                    )
                    // The cast requires this span to be built with an Activity context when mode
                    // is non-zero; any other Context throws ClassCastException on tap.
                    t.w(blockerModel, context as Activity)
                }
            }
        }
    }

    override fun updateDrawState(paint: TextPaint) {
        when (mode) {
            0 -> {
                // super applies URLSpan's default styling first, so the lines after it override
                // the link color and remove the underline it set; the two branches differ only in
                // the color resource.
                super.updateDrawState(paint)
                paint.linkColor = context.getColor(R.color.ui_components_primary_color)
                paint.isUnderlineText = false
            }
            else -> {
                super.updateDrawState(paint)
                paint.linkColor = context.getColor(R.color.andes_blue_ml_500)
                paint.isUnderlineText = false
            }
        }
    }
}
