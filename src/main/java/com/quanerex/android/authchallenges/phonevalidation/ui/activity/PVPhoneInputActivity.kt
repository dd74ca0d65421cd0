/*
 * Phone-input screen that adds a callback flow and a contact checkbox controlled by a feature flag
 * to BasePVPhoneInputActivity. While isCallbackFlow is true, back presses are ignored, the opening
 * transition is suppressed, and handleCallback opens the view model's callback URI with
 * transaction_code=invalid instead of running the normal action. The checkbox is reapplied on
 * every onResume, so the flag is checked again each time the screen returns.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quanerex.android.andesui.checkbox.status.AndesCheckboxStatus
import com.quanerex.android.andesui.checkbox.type.AndesCheckboxType
import com.quanerex.android.authchallenges.data.AuthChallengesFeatureFlagChecker
import com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel.PVPhoneInputViewModel
import com.quanerex.android.authchallenges.phonevalidation.utils.AppSignatureHasher
import com.quanerex.android.commons.core.intent.SafeIntent

class PVPhoneInputActivity : BasePVPhoneInputActivity() {

    /**
     * Never set inside this class; it is read in onCreate, onBackPressed and handleCallback.
     */
    @JvmField
    var isCallbackFlow = false
    private val phoneInputViewModel: PVPhoneInputViewModel by lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(PVPhoneInputViewModel::class.java) }
    @JvmField
    val phoneUtils = AppSignatureHasher()
    val featureFlagChecker = AuthChallengesFeatureFlagChecker()

    override fun getViewModel() = phoneInputViewModel

    override fun onBackPressed() {
        if (!isCallbackFlow) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isCallbackFlow) {
            // Passing 0 for both animations removes the transition animation when this activity
            // opens.
            overridePendingTransition(0, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        updateContactCheckbox()
    }

    // In the callback flow, opens the callback with an invalid transaction code instead of running the normal flow.
    fun handleCallback(normalFlow: () -> Unit) {
        if (isCallbackFlow) {
            // The callback string is parsed as it is, so any query parameters it already has are
            // kept and transaction_code is added after them.
            val uri = Uri.parse(getViewModel().callback)
                .buildUpon()
                .appendQueryParameter("transaction_code", "invalid")
                .build()
            startActivity(SafeIntent(applicationContext, uri))
        } else {
            normalFlow()
        }
    }

    fun updateContactCheckbox() {
        getViewBinding().checkbox.apply {
            // When the flag is on, the box is shown already selected with its text styled; when it
            // is off, the box is hidden and reset to UNDEFINED, so a hidden box keeps no
            // selection.
            if (featureFlagChecker.isPVContactCheckboxEnabled(context)) {
                setType(AndesCheckboxType.IDLE)
                visibility = View.VISIBLE
                status = AndesCheckboxStatus.SELECTED
                andesTextView.apply {
                    setStyle(com.quanerex.android.andesui.textview.style.f.b)
                    setTextColor(com.quanerex.android.andesui.textview.color.h.b)
                }
            } else {
                visibility = View.GONE
                status = AndesCheckboxStatus.UNDEFINED
            }
        }
    }
}
