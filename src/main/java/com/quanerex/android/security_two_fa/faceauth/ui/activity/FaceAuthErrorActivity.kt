/*
 * Shows the error screen for a failed face validation, built entirely from intent extras. onCreate
 * reads the retry, reject and recovery flags through getBooleanExtra and maps the integer
 * "error_code" extra to a TrackErrorCode. FaceAuthErrorStrings then supplies the texts for that
 * code and those flags. From them the activity builds up to two buttons, each wired to a
 * FaceAuthErrorClickListener, and puts them in a feedback screen inside the binding's content
 * layout. It then sends a view-tracking event. The decline path in trackDeclineAndRedirect reads
 * the "callback" extra, tracks the decline, opens that URL and finishes.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenText
import com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenTextDescription
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.security.security_preferences.ScreenLockState
import com.quanerex.android.security_two_fa.faceauth.databinding.FaceAuthRootBinding
import com.quanerex.android.security_two_fa.faceauth.domine.data.TrackErrorCode
import com.quanerex.android.security_two_fa.faceauth.ui.activity.components.FaceAuthErrorStrings
import com.quanerex.android.security_two_fa.faceauth.ui.activity.components.FeedBackScreenFactory

class FaceAuthErrorActivity : BehaviourActivity() {

    /**
     * The layout is inflated without a parent, on first access. That access is setContentView in
     * onCreate, so the inflater is ready by then.
     */
    private val binding by lazy {
        FaceAuthRootBinding.bind(
            layoutInflater.inflate(R.layout.security_two_fa_faceauth_validation_error, null, false)
        )
    }

    /**
     * The three flags default to false and are set once in onCreate. A missing extra, or one that
     * is not a Boolean, leaves the flag false.
     */
    internal var canRetry: Boolean = false
    internal var canReject: Boolean = false
    internal var canRecover: Boolean = false

    private var repository = FaceAuthErrorStrings()

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        // The safe call skips the step when no SessionLessComponent is registered for this
        // activity.
        getComponent(SessionLessComponent::class.java)?.execute()
    }

    override fun onStart() {
        // The flag is set before super.onStart, so it is already true while the base class's start
        // logic runs.
        ScreenLockState.instance.started = true
        super.onStart()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first touch of binding triggers the lazy inflation.
        setContentView(binding.rootView)

        canRetry = getBooleanExtra("retry")
        canReject = getBooleanExtra("reject")
        canRecover = getBooleanExtra("recovery")

        // The screen is built only when "error_code" is present and is an Int. If the extra is
        // absent, the activity shows an empty layout and sends no tracking event.
        intent.extras?.get("error_code")?.let { errorCode ->
            if (errorCode is Int) {
                val firstName = intent.extras?.get("first_name") as? String
                // The codes 400, 401 and 429 map to their own entries. Any other integer, for
                // example 500 or 404, becomes SERVER_ERROR.
                val errorCodeEnum = when (errorCode) {
                    BAD_REQUEST -> TrackErrorCode.BAD_REQUEST
                    UNAUTHORIZED -> TrackErrorCode.UNAUTHORIZED
                    TOO_MANY_REQUEST -> TrackErrorCode.TOO_MANY_REQUEST
                    else -> TrackErrorCode.SERVER_ERROR
                }
                // firstName is null when the "first_name" extra is missing or is not a String. The
                // returned map is keyed by the string names read below.
                val strings = repository.getErrorScreenStrings(
                    this,
                    errorCodeEnum,
                    canRetry,
                    canRecover,
                    canReject,
                    firstName
                )
                val buttons = mutableListOf<AndesButton>()

                // TextUtils.isEmpty is true for both null and "", so a missing key drops the
                // button. getValue cannot throw here because the key was just found non-empty.
                if (!TextUtils.isEmpty(strings["key_primary_button_error"])) {
                    val primaryButton = AndesButton(this, label = strings.getValue("key_primary_button_error"))
                    // Index 0 marks the primary button and index 1 the secondary, so one listener
                    // type can tell which was pressed.
                    primaryButton.setOnClickListener(FaceAuthErrorClickListener(this, errorCodeEnum, 0))
                    buttons.add(primaryButton)
                }
                if (!TextUtils.isEmpty(strings["key_secondary_button_error"])) {
                    val secondaryButton = AndesButton(
                        this,
                        hierarchy = AndesButtonHierarchy.TRANSPARENT,
                        label = strings.getValue("key_secondary_button_error")
                    )
                    secondaryButton.setOnClickListener(FaceAuthErrorClickListener(this, errorCodeEnum, 1))
                    buttons.add(secondaryButton)
                }
                // The factory only holds the title, description, status and container. The header,
                // actions and view below are assembled from its fields.
                val feedBackScreen = FeedBackScreenFactory(
                    strings["title_error"],
                    strings["content_error"],
                    FeedBackScreenFactory.StatusFeedback.ERROR,
                    binding.contentLayout,
                    this
                )

                // The description is only shown when the content text is not blank
                val description = feedBackScreen.description
                val descriptionText = if (description == null || description.isBlank()) null else AndesFeedbackScreenTextDescription(description)
                val screenContext = feedBackScreen.context
                // The !! throws a NullPointerException if the strings map had no "title_error".
                val headerText = AndesFeedbackScreenText(feedBackScreen.title!!, descriptionText)
                val header = com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenHeader(
                    headerText,
                    feedBackScreen.headerAsset(feedBackScreen.context)
                )
                // When both button texts are empty, actions is null and the screen is shown
                // without an action area.
                val actions = if (buttons.isEmpty()) {
                    null
                } else {
                    com.quanerex.android.andesui.feedback.screen.actions.AndesFeedbackScreenActions(
                        AndesButtonGroup(
                            feedBackScreen.context,
                            buttons,
                            AndesButtonGroupDistribution.VERTICAL
                        ),
                        null
                    )
                }
                val feedbackView = AndesFeedbackScreenView(screenContext, feedBackScreen.screenType(), header, null, actions)
                // The view goes into the container passed to the factory, which is
                // binding.contentLayout.
                feedBackScreen.container.addView(feedbackView)

                // Every branch tracks the same path. In the else branch errorCodeEnum is already
                // SERVER_ERROR, so all four branches effectively send errorCodeEnum.value.
                when (errorCodeEnum) {
                    TrackErrorCode.UNAUTHORIZED -> {
                        Melidata2.trackView("/authenticators/face_validation/error")
                            .withData("error_code", errorCodeEnum.value)
                            .send()
                    }
                    TrackErrorCode.TOO_MANY_REQUEST -> {
                        Melidata2.trackView("/authenticators/face_validation/error")
                            .withData("error_code", errorCodeEnum.value)
                            .send()
                    }
                    TrackErrorCode.BAD_REQUEST -> {
                        Melidata2.trackView("/authenticators/face_validation/error")
                            .withData("error_code", errorCodeEnum.value)
                            .send()
                    }
                    else -> {
                        Melidata2.trackView("/authenticators/face_validation/error")
                            .withData("error_code", TrackErrorCode.SERVER_ERROR.value)
                            .send()
                    }
                }
            } else
                com.google.maps.android.clustering.c.p("FaceAuth: Error code is not a integer value.")
        }
    }

    /**
     * Returns the extra only if it is a Boolean. A value of another type, such as the String
     * "true", is reported as a TrackableException and read as false. A missing extra gives false
     * without any report.
     */
    private fun getBooleanExtra(param: String): Boolean {
        return intent.extras?.get(param)?.run {
            this as? Boolean ?: run {
                CrashTracker.notifyException(TrackableException("FaceAuth: $param is not a Boolean value."))
                false
            }
        } ?: false
    }

    /**
     * finish() removes this screen, so going back from the opened URL does not return to it.
     */
    internal fun redirectTo(url: String) {
        startActivity(SafeIntent(applicationContext, Uri.parse(url)))
        finish()
    }

    internal fun trackDeclineAndRedirect(errorCode: TrackErrorCode) {
        // The decline event is sent before redirectTo, which starts the next screen and finishes
        // this one.
        val url = intent.extras?.get("callback").toString()
        Melidata2.trackEvent("/authenticators/face_validation/error/decline")
            .withData("error_code", errorCode.value)
            .send()
        redirectTo(url)
    }

    /**
     * These values are compared against the Int "error_code" extra in onCreate.
     */
    private companion object {
        const val BAD_REQUEST = 400
        const val UNAUTHORIZED = 401
        const val TOO_MANY_REQUEST = 429
    }
}
