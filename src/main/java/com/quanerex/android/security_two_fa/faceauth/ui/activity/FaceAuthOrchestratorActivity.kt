/*
 * Entry point for face-auth deep links: it reads the path of the intent URI and starts either the
 * create or the validate flow on FaceAuthViewModel. Three view-model LiveData streams are observed
 * through FaceAuthOrchestratorObserver instances tagged 0 to 2. onNewIntent swaps in the new
 * intent and dispatches again, and shouldFinish makes the activity close on its next onResume. The
 * public URI helpers turn the link's "callback" parameter into a redirect target. They carry over
 * the link's other query parameters and can append a transaction code.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.security.security_preferences.ScreenLockState
import com.quanerex.android.security_two_fa.faceauth.databinding.FaceAuthLoadingBinding
import com.quanerex.android.security_two_fa.faceauth.domine.data.TrackErrorCode
import com.quanerex.android.security_two_fa.faceauth.ui.viewmodel.FaceAuthViewModel

class FaceAuthOrchestratorActivity : BehaviourActivity() {

    val binding by lazy {
        FaceAuthLoadingBinding.bind(
            layoutInflater.inflate(R.layout.security_two_fa_faceauth_facetec_start_activity, null, false)
        )
    }

    private lateinit var vm: FaceAuthViewModel

    @JvmField
    var shouldFinish: Boolean = false

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        getComponent(SessionLessComponent::class.java)?.execute()
    }

    override fun onStart() {
        ScreenLockState.instance.started = true
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // The view model is scoped to this activity. It must be assigned before handleDeepLink
        // runs, because the lateinit property would otherwise throw.
        vm = ViewModelProvider(this)[FaceAuthViewModel::class.java]

        // The tags 0, 1 and 2 let one observer class tell the status, create and validation
        // streams apart.
        vm.statusLiveData.observe(this, FaceAuthOrchestratorObserver(this, 0))
        vm.createResult.observe(this, FaceAuthOrchestratorObserver(this, 1))
        vm.validationResult.observe(this, FaceAuthOrchestratorObserver(this, 2))

        // This runs on every creation, including recreation after a configuration change, so
        // create or validate is called again then.
        handleDeepLink()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Resetting the flag before dispatching keeps a finish left over from the previous flow
        // from closing the new one.
        shouldFinish = false
        // handleDeepLink and the query helpers read intent, so the new intent must replace the old
        // one first.
        setIntent(intent)
        handleDeepLink()
    }

    override fun onResume() {
        super.onResume()
        if (shouldFinish) finish()
    }

    private fun handleDeepLink() {
        val intent = intent
        try {
            val data = intent.data
            // An intent with no data starts nothing and reports nothing.
            if (data != null) {
                when (data.path) {
                    FaceAuthDeepLinkPath.CREATE.path -> {
                        vm.create(application, data)
                    }
                    FaceAuthDeepLinkPath.VALIDATE.path -> {
                        vm.validate(application, data)
                    }
                    else -> {
                        // An unknown path starts no flow. The exception is caught just below and
                        // reported. Only TrackableException is caught there.
                        throw TrackableException("FaceAuth: Orchestrator Activity called with invalid data path.")
                    }
                }
            }
        } catch (e: TrackableException) {
            CrashTracker.notifyException(e)
        }
    }

    fun getQueryParameterValue(key: String): String? {
        val uri: Uri? = intent.data
        return uri?.getQueryParameter(key)
    }

    fun getMissingSecurityRedirectUri(): Uri {
        val builder = Uri.parse(getQueryParameterValue("callback")).buildUpon()
        val exclusions = listOf(
            "callback",
            "transaction_code",
            "transaction_id",
            "msl_transaction_id"
        )
        intent?.data?.let { uri ->
            uri.queryParameterNames
                ?.filterNot { exclusions.contains(it) }
                ?.forEach {
                    // queryParameterNames lists each name once and getQueryParameter returns its
                    // first value, so a repeated key is carried over a single time.
                    val value = getQueryParameterValue(it)
                    builder.appendQueryParameter(it, value)
                }
        }
        return builder.build()
    }

    fun getCallbackUrl(transactionCode: String? = null): Uri {
        val builder = Uri.parse(getMissingSecurityRedirectUri().toString()).buildUpon()
        transactionCode?.let { builder.appendQueryParameter("transaction_code", it) }
        return builder.build()
    }
}
