/*
 * Shows the screen that follows a cancelled two-factor QR confirmation: it picks title and body
 * text from the flow it was opened from and offers two ways out. onCreate reads three required
 * extras, wires the buttons, creates the view model and attaches four observers, then writes the
 * chosen texts into the view model so the observers render them. Each button records a tracked
 * click with the challenge id and conformity type, opens a deep link and finishes the activity.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tortadex.driver.R
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.security_two_fa.totpinapp.databinding.SecurityTwoFaTotpinappActivityQrCancelBinding
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.FlowEnum
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrCancelViewModel
import com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel.QrViewModelFactories
import com.quanerex.android.security_two_fa.totpinapp.tracking.CancelConformityActionsTrack

class QrCancelActivity : BehaviourActivity() {

    /**
     * Assigned in onCreate; the click handlers and observers rely on it being set before any click
     * can happen.
     */
    private lateinit var viewModel: QrCancelViewModel

    /**
     * Inflated on first access, which the setContentView call in onCreate triggers.
     */
    private val binding: SecurityTwoFaTotpinappActivityQrCancelBinding by lazy {
        SecurityTwoFaTotpinappActivityQrCancelBinding.inflate(
            layoutInflater
        )
    }

    /** Holds the flow we're coming from*/
    var flow = FlowEnum.FLOW_UNDEFINED

    /**
     * Both stay empty until onCreate reads them from the intent, and both are sent with every
     * tracking call.
     */
    private var challengeId: String = ""
    private var flowTrack: String = ""

    /**
     * Looks up the shield behaviour and enables operator support on it; if no such behaviour is
     * found, the call is skipped.
     */
    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        (behaviourCollection
            .findBehaviour(CollaboratorsShieldBehaviour::class.java) as CollaboratorsShieldBehaviour?)
            ?.supportOperators(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // All three extras are mandatory: a missing bundle or key throws a NullPointerException
        // here and the screen never shows.
        flow = intent.extras!!.getParcelable(FLOW)!!
        challengeId = intent.extras!!.getString(CHALLENGE_ID)!!
        flowTrack =  intent.extras!!.getString(CONFORMITY_TYPE)!!

        binding.primaryButton.setOnClickListener { primaryOnClick(it) }
        binding.secondButton.setOnClickListener { secondOnClick(it) }

        // Created before the observers attach, since the next lines subscribe to its values.
        viewModel = QrViewModelFactories.newInstance(this)

        // Each observer renders one value into the layout; iconData carries the second button's
        // label, not an icon.
        viewModel.titleData.observe(this, setupTitle)
        viewModel.messageData.observe(this, setupContent)
        viewModel.buttonData.observe(this, setupPrimaryButton)
        viewModel.iconData.observe(this, setupSecondButton)

        // The first matching check wins, in the order login, security settings, operation, action;
        // a flow for which none of them hold gets the generic texts.
        val textMap = when {
            flow.isFlowLogin() -> {
                mapOf(
                    "title" to getString(R.string.security_two_fa_totpinapp_qr_cancel_title_login),
                    "content" to getString(R.string.security_two_fa_totpinapp_qr_cancel_content_login)
                )
            }
            flow.isSecuritySettings() -> {
                mapOf(
                    "title" to getString(R.string.security_two_fa_totpinapp_qr_cancel_title_security_settings),
                    "content" to getString(R.string.security_two_fa_totpinapp_qr_cancel_content_security_settings)
                )
            }
            flow.isOperation() -> {
                mapOf(
                    "title" to getString(R.string.security_two_fa_totpinapp_qr_cancel_title_operation),
                    "content" to getString(R.string.security_two_fa_totpinapp_qr_cancel_content_operation)
                )
            }
            flow.isAction() -> {
                mapOf(
                    "title" to getString(R.string.security_two_fa_totpinapp_qr_cancel_title_action),
                    "content" to getString(R.string.security_two_fa_totpinapp_qr_cancel_content_action)
                )
            }
            else -> {
                mapOf(
                    "title" to getString(R.string.security_two_fa_totpinapp_qr_cancel_title_generic),
                    "content" to getString(R.string.security_two_fa_totpinapp_qr_cancel_content_generic)
                )
            }
        }.toMutableMap()
        // The two button labels are the same for every flow, so they are added after the per-flow
        // title and content.
        textMap["primary_button"] = getString(R.string.security_two_fa_totpinapp_qr_cancel_primary_button_review_security)
        textMap["second_button"] = getString(R.string.security_two_fa_totpinapp_qr_cancel_secondary_button_not_now)

        // Every branch above puts a "title" key, so this assertion holds; the title observer takes
        // a non-null String.
        viewModel.titleData.value = textMap["title"]!!
        viewModel.messageData.value = textMap["content"]
        viewModel.buttonData.value = textMap["primary_button"]
        viewModel.iconData.value = textMap["second_button"]

        // Track Cancel Conformity
        viewModel.trackCancel(challengeId, flowTrack)
    }

    /**
     * Records the check-security choice, opens the security deep link and finishes so that going
     * back does not return to this screen.
     */
    fun primaryOnClick(view: View) {
        viewModel.trackCancelClick(challengeId, flowTrack, CancelConformityActionsTrack.CHECK_SECURITY.value)
        startActivity( SafeIntent( this , StringResourcesManager.instance.deepLinkSecurity(this)))
        finish()
    }

    fun secondOnClick(view: View) {
        viewModel.trackCancelClick(challengeId, flowTrack, CancelConformityActionsTrack.NOT_NOW.value)
        // CLEAR_TOP makes Android remove the activities above the home target if it is already in
        // the task, instead of stacking another copy.
        startActivity( SafeIntent( this , StringResourcesManager.instance.deepLinkHome(this))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
        finish()
    }

    private val setupTitle: (String) -> Unit = { label ->
        binding.titleQrCancelTextView.text = label
    }

    /**
     * A null value hides the description instead of leaving stale text; onCreate always sets a
     * string from getString, so this branch is reached only if some other code posts null.
     */
    private val setupContent: (String?) -> Unit = { data ->
        data?.let {
            binding.descriptionQrCancelTextView.text = it
        } ?: run {
            binding.descriptionQrCancelTextView.visibility = View.GONE
        }
    }

    private val setupPrimaryButton: (String?) -> Unit = { data ->
        data?.let {
            binding.primaryButton.text = data
        } ?: run {
            binding.primaryButton.visibility = View.GONE
        }
    }

    private val setupSecondButton: (String?) -> Unit = { data ->
        data?.let {
            binding.secondButton.text = data
        } ?: run {
            binding.secondButton.visibility = View.GONE
        }
    }

    /**
     * Intent extra keys that callers must fill before starting this activity.
     */
    companion object {
        private const val FLOW = "flow"
        private const val CHALLENGE_ID = "challengeId"
        private const val CONFORMITY_TYPE = "conformity_type"
    }
}
