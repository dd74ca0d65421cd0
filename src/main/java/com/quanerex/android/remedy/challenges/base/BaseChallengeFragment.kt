/*
 * Provides the shared setup for challenge screens, whose subclasses supply a layout, a status bar
 * choice and a typed view model. onCreateView shows or hides the host action bar, reads the
 * current ChallengeResponse from the activity-scoped MainViewModel, builds the subclass view model
 * from its challenge, registers header, status, content and footer observers, and inflates the
 * layout. onViewCreated then publishes the header to the observer already attached. The lifecycle
 * overrides are final, so subclasses customize only through the abstract members and
 * observeChallengeData.
 */
package com.quanerex.android.remedy.challenges.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.remedy.dtos.Challenge
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel
import com.quanerex.android.remedy.utils.DebugModePreferences
import com.quanerex.android.remedy.utils.StatusBarUtils

/**
 * Base challenge [Fragment] that holds and observes the general challenge LiveData
 *
 */
abstract class BaseChallengeFragment<T : ChallengeViewModel> : Fragment() {

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * These are all assigned in onCreateView; reading them before that throws.
     */
    lateinit var mainViewModel: MainViewModel
    lateinit var challengeViewModel: T
    lateinit var accessibilityManager: AccessibilityManager

    /**
     * Challenge layout resource id
     */
    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * If this challenge should show the KYC primary status bar color or not.
     */
    abstract val usesPrimaryStatusBar: Boolean

    /**
     * Method to be implemented by every fragment instance, in order to create
     * a specific [ChallengeViewModel] according to the subclass
     *
     * @param challenge the [Challenge] of the current challenge response
     *
     *
     * @return A new [ChallengeViewModel] instance
     */
    abstract fun createChallengeViewModel(challenge: Challenge): T
    /**
     * Registers the observers for the data of the challenge view model
     */
    open fun observeChallengeData() {
        // Subclasses that override this call super first so the header observer stays registered.
        challengeViewModel.header.observe(
            viewLifecycleOwner,
            ChallengeObserver(this, 3))
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (usesPrimaryStatusBar) {
            // A null action bar compares unequal to both false and true, so nothing happens; the
            // colour is set only when a hidden bar is being shown.
            if (actionBarOrNull?.isShowing == false) {
                actionBarOrNull?.show()
                StatusBarUtils.setStatusBarColor(this.activity, R.color.ui_components_android_color_primary_dark, false)
            }
        } else {
            if (actionBarOrNull?.isShowing == true) {
                actionBarOrNull?.hide()
            }
        }
        mainViewModel = ViewModelProvider(requireActivity()).get(
            MainViewModel::class.java
        )

        // Precondition: initState must already hold a ChallengeResponse, otherwise this cast
        // throws.
        val c: ChallengeResponse = mainViewModel.initState.value as ChallengeResponse
        challengeViewModel = createChallengeViewModel(c.challenge)

        accessibilityManager = requireActivity().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        observeChallengeData()
        challengeViewModel.status.observe(viewLifecycleOwner, ChallengeObserver(this, 0))
        challengeViewModel.content.observe(viewLifecycleOwner, ChallengeObserver(this, 1))
        challengeViewModel.footer.observe(viewLifecycleOwner, ChallengeObserver(this, 2))

        return inflater.inflate(layoutResId, container, false)
    }

    final override fun onResume() {
        super.onResume()

        context?.let {
            val debugModePreferences = DebugModePreferences.getInstance(it)
            // With the debug runner enabled, each resume reports RESULT_OK and closes the host
            // activity one second later; activity?. skips this if the fragment has been detached
            // by then.
            if (debugModePreferences.isRunnerEnabled()) {
                val handler = Handler()
                handler.postDelayed({
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }, 1000L)
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has attached the header observer, so the published header
        // reaches it.
        challengeViewModel.publishHeader()
    }

    val actionBarOrNull: ActionBar?
        get() {
            return (activity as AppCompatActivity?)?.supportActionBar
        }

}
