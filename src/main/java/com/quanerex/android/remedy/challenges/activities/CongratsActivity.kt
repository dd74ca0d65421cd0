/*
 * Shows the KYC congratulations screen and sends the user on once it is done. onCreate shows
 * loading, drops a restored fragment tagged "CongratsActivity", saves any deeplink callback from
 * the intent into the KYC data, builds a CongratsViewModel through the shared factory, attaches
 * observers and requests the congrats data. Leaving takes one of two paths: in skip-success mode
 * the KYC deeplink opens and this activity finishes; otherwise the saved callback deeplink goes to
 * the base class. Back presses follow the same split.
 */
package com.quanerex.android.remedy.challenges.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.commons.core.intent.SafeIntent
import com.quanerex.android.remedy.core.activities.RemedyBaseActivity
import com.quanerex.android.remedy.core.utils.DeeplinkData
import com.quanerex.android.remedy.core.utils.Linkable
import com.quanerex.android.remedy.data.source.LocalDataSource
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.CongratsViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory
import com.quanerex.android.remedy.utils.KycPreferences

class CongratsActivity : RemedyBaseActivity() {

    companion object {
    }

    lateinit var mKycCongratsViewModel: CongratsViewModel
    lateinit var mHandler: Handler
    /**
     * Runs openCallbackDeeplink; onDestroy removes any pending post of it from mHandler so it
     * cannot fire after the activity is gone.
     */
    lateinit var mRunnable: Runnable

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getTrackingData(): Map<String, String?> {
        return mapOf(
            Pair(
                "initiative",
                KycPreferences.getInstance(this).getKycData().getInitiative()
            ),
            Pair<String, String?>("kyc_flow_id", KycPreferences.getInstance(this).getSessionId())
        )
    }

    override fun getScreenName(): String {
        return "congrats"
    }

    override fun onBackPressed() {
        // In skip-success mode Back does not pop this screen; it jumps to the KYC deeplink, which
        // also finishes this activity.
        if (LocalDataSource.getInstance(this).isSkipSuccessMode) {
            openKycDeeplink()
            return
        }

        LocalDataSource.getInstance(this).setLandingStatus("finish")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoading()
        val fragments = supportFragmentManager.fragments
        // The fragment list is non-empty here when fragments were restored, for example after
        // recreation; a stale fragment with this tag is then removed.
        if (fragments.isNotEmpty()) {
            val fragment =
                supportFragmentManager.findFragmentByTag("CongratsActivity")
            if (fragment != null) {
                val backStackRecord =
                    supportFragmentManager.beginTransaction()
                backStackRecord.remove(fragment)
                backStackRecord.commit()
            }
        }

        mHandler = Handler()
        mRunnable = Runnable { openCallbackDeeplink() }

        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(ActionsViewModel::class.java)
            .actionsState.observe(this, CongratsObserver(this, 0))

        val kycData = KycPreferences.getInstance(this).getKycData()
        val callback = intent.getStringExtra("EXTRA_DEEPLINK_CALLBACK")
        // Only a non-empty callback replaces the stored one, so a missing or empty extra keeps the
        // callback saved earlier.
        if (!callback.isNullOrEmpty()) {
            kycData.callback = intent.getStringExtra("EXTRA_DEEPLINK_CALLBACK")
            KycPreferences.getInstance(this).saveKycData(kycData)
        }

        // Shared factory instance that hands the KYC data to the view model
        val viewModelFactory = RemedyViewModelFactory.instance
        // The factory is shared, so kycData must be set before get() creates the view model; a
        // view model already held by this activity's store is returned as it is.
        viewModelFactory.kycData = kycData
        mKycCongratsViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(CongratsViewModel::class.java)

        mKycCongratsViewModel.congratsState.observe(this, CongratsObserver(this, 1))
        mKycCongratsViewModel.getLiveData().observe(this, CongratsObserver(this, 2))

        mKycCongratsViewModel.requestCongrats()
    }

    override fun onDestroy() {
        mHandler.removeCallbacks(mRunnable)
        super.onDestroy()
    }

    override fun onRetry() {
        // ignore
    }

    fun openCallbackDeeplink() {

        val preferences = LocalDataSource.getInstance(this)

        if (preferences.isSkipSuccessMode) {
            openKycDeeplink()
            return
        }

        // The callback comes from the saved KYC data, which onCreate may have updated from the
        // intent extra; buildUpon().build() yields an equivalent Uri.
        val uri = Uri.parse(KycPreferences.getInstance(this)
            .getKycData().callback)
            .buildUpon()
            .build()

            preferences.putString(
                "landing_status",
                "finish"
            )

            handleLinkable(
                Linkable(
                    DeeplinkData(uri).apply {
                        isHandled = true
                    }
                )
            )

    }

    fun openKycDeeplink() {

        val uri: Uri = Uri.parse(getString(R.string.kyc_deeplink))

        val intent: Intent =
            SafeIntent(this, uri).apply {
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity in
                // the task and closes the activities above it, instead of stacking a new one.
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )

                putExtra(
                    "EXTRA_SET_RESULT",
                    true
                )
            }

        startActivity(intent)
        // Finishing removes this screen so it is not left behind the KYC destination.
        finish()
    }
}
