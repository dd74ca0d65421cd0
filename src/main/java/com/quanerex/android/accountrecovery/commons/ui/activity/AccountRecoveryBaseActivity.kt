/*
 * Base activity for account-recovery screens. onCreate inflates the subclass's view binding, sets
 * it as the content view, and then passes the launching intent's data to processIntentData.
 * Missing data, or an AccountRecoveryException thrown while processing it, is sent to the
 * subclass's showError with code 400. Subclasses send network Resources through handleResult,
 * which routes them to success, to error, or to a timeout screen for code 410. They run network
 * actions through validateInternetConnection, which runs them only when there is a usable
 * transport. The class also switches between the loading and content views, can ignore back
 * presses, and marks the shared screen-lock state on start.
 */
package com.quanerex.android.accountrecovery.commons.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.s
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.facebook.appevents.iap.k
import com.tortadex.driver.R
import com.quanerex.android.accountrecovery.data.Resource
import com.quanerex.android.accountrecovery.data.Resource.Status
import com.quanerex.android.accountrecovery.data.enum_.RecoveryType
import com.quanerex.android.accountrecovery.exception.AccountRecoveryException
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate
import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.security.security_preferences.ScreenLockState

/**
 * When backPressEnabled is false, onBackPressed does nothing, so the user cannot leave with the
 * back button.
 */
abstract class AccountRecoveryBaseActivity<VB : ViewBinding>(private var backPressEnabled: Boolean = true) :
    BehaviourActivity() {

    companion object {
        @JvmStatic
        fun onRetryClick(
            activity: AccountRecoveryBaseActivity<*>,
            root: ViewGroup,
            action: () -> Unit
        ) {
            // This re-runs the whole connection check, so a retry while still offline leaves the
            // action unrun and shows the error view again.
            activity.validateInternetConnection(root) { action() }
        }
    }

    /**
     * Stored as the base ViewBinding and cast to VB in getBinding. It stays null until onCreate
     * inflates it.
     */
    private var binding: ViewBinding? = null

    /**
     * Throws IllegalArgumentException if called before onCreate, or if inflateBinding returned
     * null.
     */
    fun getBinding(): VB = requireNotNull(binding) as VB

    val viewBinding: VB
        get() = getBinding()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding?.root)

        // processIntentData runs only after the binding is set, so subclasses can use viewBinding
        // inside it.
        intent.data?.let {
            try {
                processIntentData()
            } catch (e: AccountRecoveryException) {
                showError(400, "Account Recovery: ${e.message}")
            }
        } ?: showError(400, "Account Recovery: intent data is null")
    }

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB?
    abstract fun processIntentData()
    abstract fun showError(
        errorCode: Int,
        errorMessage: String,
        listener: View.OnClickListener? = null
    )

    /**
     * The transaction, callback, user and recovery-type arguments are used only to build the
     * arguments for the timeout screen.
     */
    fun <T> handleResult(
        result: Resource<T>,
        onSuccess: (Resource<T>) -> Unit,
        onError: (Resource<T>) -> Unit,
        transactionId: String?,
        closeCallback: String?,
        userId: String?,
        recoveryType: RecoveryType?
    ) {
        when (result.status) {
            Status.SUCCESS -> onSuccess(result)
            Status.ERROR -> {
                // Only 410 is handled here; every other error code goes to onError. Statuses
                // other than SUCCESS and ERROR are ignored.
                when (result.code) {
                    // 410 opens the timeout screen
                    410 -> {
                        // The recovery type is passed by its enum name. Null values stay in the
                        // map under their keys. The result comes back to onActivityResult with
                        // request code 4.
                        startActivityForResult(
                            s.f(
                                "accountrecovery/timeout/",
                                this,
                                mapOf(
                                    getString(R.string.accountrecovery_transaction_id_key) to transactionId,
                                    getString(R.string.accountrecovery_callback_key) to closeCallback,
                                    getString(R.string.accountrecovery_user_id_key) to userId,
                                    getString(R.string.accountrecovery_recovery_type_key) to recoveryType?.name
                                )
                            ), 4
                        )
                    }
                    else -> onError(result)
                }
            }
            else -> Unit
        }
    }

    /**
     * Only the active network is checked. When there is no active network, or its capabilities are
     * null, it counts as no connection.
     */
    fun validateInternetConnection(root: ViewGroup, action: () -> Unit) {
        val connectivityManager = getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        var hasConnection = false
        connectivityManager.activeNetwork?.let {
            // Any one of Wi-Fi, cellular, Ethernet or Bluetooth transport counts as connected,
            // whether or not the network actually reaches the internet.
            connectivityManager.getNetworkCapabilities(it)?.let { capabilities ->
                if (capabilities.hasTransport(TRANSPORT_WIFI) ||
                    capabilities.hasTransport(TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(TRANSPORT_ETHERNET) ||
                    capabilities.hasTransport(TRANSPORT_BLUETOOTH)
                ) {
                    hasConnection = true
                }
            }
        }

        // Without a connection, action is not run now. The error view's retry runs it through
        // onRetryClick, which checks the connection again.
        if (hasConnection) {
            action()
        } else {
            k.K(root, View.OnClickListener { onRetryClick(this, root, action) }, null)
        }
    }

    /**
     * showLoading and showContent are inverses: after either call, exactly one of the progress
     * indicator and the content container is visible.
     */
    fun showLoading(progressLoading: AndesProgressIndicatorIndeterminate, loadedContainer: ViewGroup) {
        with(progressLoading) {
            isVisible = true
        }

        with(loadedContainer) {
            isVisible = false
        }
    }

    fun showContent(progressLoading: AndesProgressIndicatorIndeterminate, loadedContainer: ViewGroup) {
        with(progressLoading) {
            isVisible = false
        }

        with(loadedContainer) {
            isVisible = true
        }
    }

    override fun onBackPressed() {
        if (backPressEnabled) {
            super.onBackPressed()
        }
    }

    /**
     * This method is final, so every subclass sets the shared started flag, and the flag is set
     * before super.onStart runs.
     */
    final override fun onStart() {
        ScreenLockState.instance.started = true
        super.onStart()
    }

    /**
     * The nullable cast together with the safe call means that, when the shield behaviour is
     * absent, operator support is simply not enabled.
     */
    final override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        (behaviourCollection.findBehaviour(CollaboratorsShieldBehaviour::class.java) as CollaboratorsShieldBehaviour?)?.supportOperators(true)
        if ("ML" == "MP") {
            getComponent(SessionLessComponent::class.java)?.execute()
        }
    }
}
