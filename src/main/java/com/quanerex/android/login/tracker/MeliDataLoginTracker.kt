package com.quanerex.android.login.tracker

import com.quanerex.android.login.api.data.ChallengeResponseResource
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.melidata.TrackType

/**
 * The tracker defaults to the Melidata2 singleton and can be replaced through the constructor.
 */
class MeliDataLoginTracker(val meliDataTracker: Melidata2 = Melidata2.getInstance()) : LoginTracker {

    /**
     * Tracks an error in the login authentication flow.
     *
     * @param error The error to track
     */
    override fun trackTransactionalError(error: String, expUserId: String?) {
        val track: TrackBuilder = meliDataTracker.newEvent(PATH_EVENT_ERROR)
        track.withData("error", error)
        track.send()
    }

    /**
     * Tracks a challenge
     * @param challengeResponseResource Stateful information about current login flow and user
     */
    override fun trackChallenge(challengeResponseResource: ChallengeResponseResource, challengeData: Map<String, String>?) {
        // The map always starts with the challenge identifier. tracking_id is added only when it
        // is non-null, so the key is absent rather than null.
        val data = mutableMapOf<String, Any?>(CHALLENGE to challengeResponseResource.identifier)
        challengeResponseResource.trackingId?.let {
            data.put(TRACKING_ID, it)
        }

        // add optional data for specific trackings
        challengeData?.forEach {
            // These entries are copied after the base fields, so a "challenge" or "tracking_id"
            // key in challengeData overwrites the value set above.
            data[it.key] = it.value
        }
        meliDataTracker.newEvent(PATH_CHALLENGE)
            .withData(data)
            .send()
    }

    /**
     * Tracks an error when is inside the recaptcha cycle
     */
    override fun logMessage(message: String) {
        meliDataTracker.newEvent(PATH_RECAPTCHA_ERROR)
            .withData("message", message)
            .send()
    }

    /**
     * Tracks a back action from the current view
     */
    override fun trackBack(
        activity: String,
        challenge: String?,
        trackingId: String?,
        optionalData: String?
    ) {
        // on_view is always sent. challenge and tracking_id are sent only when they are non-null.
        val track = meliDataTracker.newEvent(PATH_BACK)
            .withData(ON_VIEW, activity)

        if (challenge != null) {
            track.withData(CHALLENGE, challenge)
        }

        if (trackingId != null) {
            track.withData(TRACKING_ID, trackingId)
        }

        track.send()
    }

    /**
     * Tracks when some challenge is declined
     * @param challengeResponseResource Stateful information about current login flow and user
     */
    override fun trackChallengeDecline(challengeResponseResource: ChallengeResponseResource) {
        val track = meliDataTracker.newEvent(PATH_CHALLENGE_DECLINE)
        LoginTrackData.addChallenge(
            track,
            challengeResponseResource
        )
        track.send()
    }

    /**
     * Tracks when some challenge is submitted
     * @param challengeResponseResource Stateful information about current login flow and user
     */
    override fun trackChallengeSubmit(challengeResponseResource: ChallengeResponseResource) {
        val track = meliDataTracker.newEvent(PATH_CHALLENGE_SUBMIT)

        // An empty transaction code is treated like null, so no transaction_code key is sent for
        // it.
        var firstHalfTransactionCode = challengeResponseResource.transactionCode
        firstHalfTransactionCode?.let {
            if (firstHalfTransactionCode!!.isEmpty()) {
                firstHalfTransactionCode = null
            }
            firstHalfTransactionCode?.let {
                // A non-empty code is sent only after it has passed through LoginTrackData.firstHalf, never
                // as the raw value.
                track.withData("transaction_code", LoginTrackData.firstHalf(it))
            }
        }

        LoginTrackData.addChallenge(
            track,
            challengeResponseResource
        )
        track.send()
    }

    /**
     * Tracks when an challenge completes and the user is logged in
     * @param challengeResponseResource Stateful information about current login flow and user
     */
    override fun trackChallengeSuccess(challengeResponseResource: ChallengeResponseResource) {
        val track = meliDataTracker.newEvent(PATH_SUCCESS)
        LoginTrackData.addChallenge(track, challengeResponseResource)
        // This reads through embedded.login.embedded.user, so the whole chain must be present on a
        // success resource.
        track.withData("account_model", challengeResponseResource.embedded.login.embedded.user.accountModel)
        track.send()
    }

    /**
     * Tracks when an challenge is restarted
     * @param resource Stateful information about current login flow and user
     */
    override fun trackChallengeRestart(resource: ChallengeResponseResource) {
        val builder = meliDataTracker.newEvent(PATH_RESTART)
        LoginTrackData.addChallenge(builder, resource)
        builder.send()
    }

    /**
     * Tracks a challenge error
     * @param challengeResponseResource Stateful information about current login flow and user
     */
    override fun trackChallengeError(challengeResponseResource: ChallengeResponseResource) {
        val builder = meliDataTracker.newEvent(PATH_CHALLENGE_ERROR)
        LoginTrackData.addChallenge(builder, challengeResponseResource)
        builder.withData("errors", challengeResponseResource.errors)
        builder.send()
    }

    /**
     * The paths and keys below are the names the events are recorded under. Renaming one changes
     * where the data lands.
     */
    companion object {
        private const val CHALLENGE = "challenge"
        private const val TRACKING_ID = "tracking_id"
        private const val ON_VIEW = "on_view"
        private const val FLOW_ORIGIN = "flow_origin"

        private const val PATH_EVENT_ERROR = "/login/auth/error"
        private const val PATH_RECAPTCHA_ERROR = "/login/recaptcha/error"
        private const val PATH_CHALLENGE = "/login/auth/challenge"
        private const val PATH_SUCCESS = "/login/auth/success"
        private const val PATH_CHALLENGE_DECLINE = "/login/auth/challenge/decline"
        private const val PATH_CHALLENGE_ERROR = "/login/auth/challenge/error"
        private const val PATH_CHALLENGE_SUBMIT = "/login/auth/challenge/submit"
        private const val PATH_BACK = "/login/back"
        private const val PATH_PASSWORD_VISIBILITY = "/login/auth/challenge/password_visibility"
        private const val PATH_RESTART = "/login/auth/challenge/restart"
        private const val PATH_AUTODETECT_CODE_SUCCESS = "/login/auth/phone_validation/sms_detection/autodetect_code_success"
    }

    /**
     * Tracks a successful sms code autodetection
     *
     *  @property flowOrigin context from which the sms autodetect validation was reached
     */
    fun trackAutodetectCodeSuccess(flowOrigin: String?) {
        // flowOrigin is passed through as it is, including null.
        meliDataTracker.newEvent(PATH_AUTODETECT_CODE_SUCCESS)
            .withData(FLOW_ORIGIN, flowOrigin)
            .send()
    }

    fun trackPasswordVisibility(visibilityStatus: String?, trackingId: String?) {
        // This uses newView rather than newEvent, so it is recorded as a view, unlike every other
        // method here. The challenge is always "enter_password".
        meliDataTracker
            .newView(PATH_PASSWORD_VISIBILITY)
            .withData(CHALLENGE, "enter_password")
            .withData(TRACKING_ID, trackingId)
            .withData("visibility_status", visibilityStatus)
            .send()
    }
}
