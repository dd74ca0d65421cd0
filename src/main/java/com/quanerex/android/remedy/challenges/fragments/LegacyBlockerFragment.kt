/*
 * Legacy blocker screen. It sends "post" and "post-value" actions straight to the shared
 * MainViewModel and leaves other action types to the base blocker. Its error model is the blocker
 * from the current ChallengeResponse, with a missing style set to DEFAULT.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.ChallengeError
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.dtos.types.BlockerStyleType
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory

class LegacyBlockerFragment : BaseBlockerFragment() {

    companion object

    /**
     * Taken from the activity-scoped provider, the same instance the challenge fragments use,
     * before the base class builds the view.
     */
    private lateinit var mMainViewModel: MainViewModel

    override fun getBlockerLayoutId(): Int = R.layout.remedy_fragment_blocker_legacy

    public override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        mMainViewModel = ViewModelProvider(requireActivity(), RemedyViewModelFactory.instance).get(MainViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun sendAction(action: Action) {
        // Matching ignores case, so "POST" or "Post-Value" also take this path; action.value must
        // be non-null here.
        if ("post".equals(action.type, ignoreCase = true)
            || "post-value".equals(action.type, ignoreCase = true)) {
            mMainViewModel.postInputValue(action.value!!)
        } else {
            super.sendAction(action)
        }
    }

    override fun loadChallengeError(): ChallengeError {
        val challengeResponse = mMainViewModel.initState.value as? ChallengeResponse
        // The style is set only when unset, so a blocker that names a style keeps it.
        return challengeResponse?.challenge?.blocker.apply {
            if (this != null) {
                style = style ?: BlockerStyleType.DEFAULT
            }
        } as ChallengeError
    }
}
