/*
 * Shows the web conformity success screen and sends its tracks. onCreate reads the challenge id
 * and conformity type from the intent. It then creates the group id provider and track builder and
 * sends the screen view. trackConformitySuccess reuses those objects for the button tap and the
 * back key, so it depends on that block of onCreate having run.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view

import android.os.Bundle
import android.view.KeyEvent
import com.tortadex.driver.R
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.melidata.Melidata2
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider
import com.quanerex.android.security_two_fa.totpinapp.databinding.SingleButtonBinding
import com.quanerex.android.security_two_fa.totpinapp.persistence.OtpPreferences
import com.quanerex.android.security_two_fa.totpinapp.tracking.SuccessConformityActionsTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.conformity.ConformityDataTrack
import com.quanerex.android.security_two_fa.totpinapp.tracking.conformity.ConformityTrack

class QrWebConformitySuccessActivity : BehaviourActivity() {

    companion object {
        const val defaultInt: Int = 0
    }

    lateinit var builder: ConformityTrack

    lateinit var groupIdProvider: GroupIdProvider

    private val binding by lazy {
        SingleButtonBinding.bind(
            layoutInflater.inflate(R.layout.security_two_fa_totpinapp_activity_qr_conformity_success, null, false)
        )
    }

    private var challengeId: String = ""
    private lateinit var type: String

    /**
     * Builds the on-click event with the given action, null for the button tap, and lets the
     * conformity track add the data map before sending.
     */
    fun trackConformitySuccess(action: String? = null) {
        val dataTrack = ConformityDataTrack(
            challengeId,
            groupIdProvider.getOrCreateGroupId(),
            type,
            null,
            action,
            0
        )
        val trackBuilder = Melidata2.trackEvent("/authenticators/totp_in_app/conformity/success/on_click")
        builder.sendTrack(trackBuilder, dataTrack.toMap())
        trackBuilder.send()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            trackConformitySuccess(SuccessConformityActionsTrack.BACKGROUND.value)
            // Returns false without calling super, so this override does not consume the back key
            // itself.
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Looks up the shield behaviour after the base setup and turns on operator support; when the
     * collection has none, the safe call skips it.
     */
    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        (behaviourCollection
            .findBehaviour(CollaboratorsShieldBehaviour::class.java) as CollaboratorsShieldBehaviour?)
            ?.supportOperators(true)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)

        try {
            challengeId = intent.getStringExtra("challengeId")!!
            type = intent.getStringExtra("conformity_type")!!
        } catch (exception: NullPointerException) {
            // finish() does not return from onCreate. If challengeId is missing, type stays
            // unassigned and the tracking block below is skipped, but the click listener is still
            // set.
            finish()
        }

        // The screen view is only tracked when the conformity type could be read
        if (this::type.isInitialized) {
            groupIdProvider = GroupIdProvider(OtpPreferences(this))

            builder = ConformityTrack()
            // Same data shape as the on-click track, but with no action and a last argument of
            // 0x30 instead of 0.
            val dataTrack = ConformityDataTrack(
                challengeId,
                groupIdProvider.getOrCreateGroupId(),
                type,
                null,
                null,
                0x30
            )
            val trackBuilder = Melidata2.trackView("/authenticators/totp_in_app/conformity/success")
            builder.sendTrack(trackBuilder, dataTrack.toMap())
            trackBuilder.send()
        }

        binding.actionButton.setOnClickListener {
            trackConformitySuccess()
            finish()
        }

    }
}
