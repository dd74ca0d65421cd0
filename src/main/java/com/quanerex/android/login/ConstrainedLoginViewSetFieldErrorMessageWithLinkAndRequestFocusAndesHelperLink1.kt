/*
 * A click callback that opens the registration redirect. It adds the user id as a user_id query
 * parameter to the redirect URI and sends an incomplete-registration event carrying the challenge,
 * tracking id and user. It then starts the activity from the presenter's activity, whose result
 * comes back under request code 1234.
 */
package com.quanerex.android.login

import android.net.Uri
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.melidata.TrackType

/**
 * Opens the registration redirect for the user and tracks the incomplete registration event.
 */
internal class ConstrainedLoginViewSetFieldErrorMessageWithLinkAndRequestFocusAndesHelperLink1(
    private val redirectUri: String,
    private val userId: String,
    private val presenter: LoginViewPresenter,
    private val challengeId: String,
    private val trackingId: String
) : (Int) -> Unit {

    /**
     * position is ignored, so every index triggers the same redirect.
     */
    override fun invoke(position: Int) {
        // appendQueryParameter keeps any query the redirect URI already has and adds user_id after
        // it, encoded.
        val uri = Uri.parse(redirectUri).buildUpon().appendQueryParameter("user_id", userId).build()
        val intent = SafeIntent(presenter.activity, uri)
        val builder = TrackBuilder(TrackType.EVENT, "/login/auth/challenge/incomplete_registration")
        builder.withData("challenge", challengeId)
        builder.withData("tracking_id", trackingId)
        builder.withData("user", mapOf("user_id" to userId))
        // The event is sent before the activity starts.
        builder.send()
        presenter.activity.startActivityForResult(intent, 1234)
    }
}
