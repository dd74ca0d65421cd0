/*
 * Shows the result of a QR enrollment and reports it to tracking. onCreate restores the
 * transaction, client, enrollment and callback values and picks the title and button text from
 * clientId. When a transaction id exists, it also creates the track sender and group id provider
 * and sends the success track. trackEnrollmentAction reuses those two objects for the button tap
 * and returns early when onCreate never created them. onSaveInstanceState writes the four values
 * back under the keys onCreate reads.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import com.tortadex.driver.R
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.core.SystemProperties
import com.quanerex.android.security_two_fa.totpinapp.databinding.ToolbarButtonBinding
import com.quanerex.android.security_two_fa.totpinapp.persistence.OtpPreferences
import com.quanerex.android.security_two_fa.totpinapp.tracking.SuccessEnrollmentActionsTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentSuccessOnClickTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentSuccessTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.enrollment.EnrollmentTrackSender
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration

class QrEnrollmentSuccessActivity : BehaviourActivity() {

    companion object {
        const val defaultInt = 0
    }

    /**
     * Inflated without a parent on first access, which is the setContentView call in onCreate, so
     * the views exist before anything below touches them.
     */
    private val binding by lazy {
        ToolbarButtonBinding.bind(
            layoutInflater.inflate(
                R.layout.security_two_fa_totpinapp_activity_qr_enrollment_success,
                null,
                false
            )
        )
    }

    lateinit var trackBuilder: EnrollmentTrackSender

    lateinit var groupIdProvider: GroupIdProvider

    private var transactionId: String = ""
    private var enrollmentId: String = ""
    @JvmField
    var callback: String = ""
    @JvmField
    var clientId: String = ""

    fun trackEnrollmentAction(track: SuccessEnrollmentActionsTrack) {
        // Both fields are only assigned when onCreate found a non-empty transaction id; without
        // them the tap is not tracked, and the click handler still finishes the screen.
        if (!::trackBuilder.isInitialized || !::groupIdProvider.isInitialized) return
        val onClickTrack = EnrollmentSuccessOnClickTrack(
            transactionId,
            groupIdProvider.getOrCreateGroupId(),
            clientId,
            track
        )
        trackBuilder.A(onClickTrack)
        trackBuilder.send()
    }

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        // getComponent may return null, and then nothing is executed.
        getComponent(SessionLessComponent::class.java)?.execute()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)

        // Each value is restored from the saved state first and read from the intent otherwise
        try {
            transactionId = bundle?.getString("transaction_id")
                ?: intent!!.getStringExtra("transaction_id")!!
            clientId = bundle?.getString("client_id")
                ?: intent!!.getStringExtra("client_id")!!
            enrollmentId = bundle?.getString("enrollment_id")
                ?: intent!!.getStringExtra("enrollment_id")!!
            // Unlike the other three values, a missing callback extra does not throw: toString()
            // on null yields the text "null", which is then stored and saved.
            callback = bundle?.getString("callback")
                ?: intent!!.getStringExtra("callback").toString()
        } catch (exception: NullPointerException) {
            // finish() does not end onCreate, so the code below still runs. Fields read before the
            // failing one keep their values and the rest stay empty; a missing transaction id
            // leaves all of them empty.
            finish()
        }

        val deviceName = SystemProperties(this).deviceName
        val customParams = when {
            // Only the exact client id enrollment_on_scan gets the ready title with the device
            // name and the rescan label. Any other value, including an empty one, gets the success
            // title and the understood label.
            clientId == "enrollment_on_scan" ->
                mapOf(
                    "title" to getString(R.string.security_two_fa_totpinapp_qr_enrollment_ready_title, deviceName),
                    "primary_button" to getString(R.string.security_two_fa_totpinapp_qr_enrollment_timeout_rescan)
                )
            else ->
                mapOf(
                    "title" to getString(R.string.security_two_fa_totpinapp_qr_enrollment_success_title),
                    "primary_button" to getString(R.string.security_two_fa_totpinapp_understood)
                )
        }
        with(binding) {
            messageText.text = customParams["title"]
            actionButton.text = customParams["primary_button"]
        }

        // With an empty transaction id, as after a failed read above, no tracking objects are
        // created and no success track is sent. This runs on every onCreate, including recreation
        // from saved state, so each recreation sends the success track again.
        if (transactionId.isNotEmpty()) {
            trackBuilder = EnrollmentTrackSender()
            groupIdProvider = GroupIdProvider(OtpPreferences(this))
            EnrollmentSuccessTrack(
                transactionId,
                groupIdProvider.getOrCreateGroupId(),
                clientId,
                enrollmentId
            ).also {
                trackBuilder.A(it)
            }
            trackBuilder.send()
        }

        binding.actionButton.setOnClickListener {
            // The same UNDERSTOOD action is tracked whichever label the button shows.
            trackEnrollmentAction(SuccessEnrollmentActionsTrack.UNDERSTOOD)
            finish()
        }

        binding.toolbar.setTitle("")
        binding.toolbar.applyNavigationAction(this, ToolbarConfiguration.Action.CLOSE)
        // Alpha 00 makes the toolbar background fully transparent.
        binding.toolbar.background = ColorDrawable(Color.parseColor("#00ffffff"))
        val toolbar = binding.toolbar
        // Tints the close icon with the Andes gray color
        toolbar.navigationIcon?.let { navigationIcon ->
            navigationIcon.mutate()
            // mutate() above gives this icon its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            navigationIcon.setTint(
                ResourcesCompat.getColor(
                    toolbar.context.resources,
                    R.color.andes_gray_900,
                    toolbar.context.theme
                )
            )
            toolbar.navigationIcon = navigationIcon
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // An empty transactionId saved here also keeps tracking off on the recreated screen, since
        // a non-null bundle value wins over the intent.
        outState.putString("transaction_id", transactionId)
        outState.putString("client_id", clientId)
        outState.putString("enrollment_id", enrollmentId)
        outState.putString("callback", callback)
        super.onSaveInstanceState(outState)
    }
}
