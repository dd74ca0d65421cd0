package com.quanerex.android.melidata.behaviour

import com.quanerex.android.login.api.data.ChallengeResponseResource
import com.quanerex.android.login.tracker.DefaultLoginTracker
import com.quanerex.android.login.tracker.LoginTracker
import com.quanerex.android.login.tracker.MeliDataLoginTracker
import com.quanerex.android.melidata.Melidata2

/**
 * The login's trackers: the role of the merged TypedDelegate (its Melidata2 and kind-26
 * constructors) that the login screens and flow use.
 */
class TrackerFactory(private val meliDataTracker: Melidata2 = Melidata2.instance) {

    private var loggedIn = false

    constructor(kind: Int) : this(Melidata2.instance)

    /** The transactional (phone validation) flow tracks on its own paths. */
    fun createTracker(isPhoneValidation: Boolean): LoginTracker =
        if (isPhoneValidation) DefaultLoginTracker(meliDataTracker) else MeliDataLoginTracker(meliDataTracker)

    fun withLoggedIn(loggedIn: Boolean): TrackerFactory {
        this.loggedIn = loggedIn
        return this
    }

    /** Tracks a finished login with the challenge that ended it. */
    fun trackLogin(challengeResponseResource: ChallengeResponseResource?) {
        val track = meliDataTracker.newEvent("/login/auth/success").withData("logged_in", loggedIn)
        challengeResponseResource?.trackingId?.let { track.withData("tracking_id", it) }
        challengeResponseResource?.identifier?.let { track.withData("challenge", it) }
        track.send()
    }
}
