/*
 * Extends the action-bar base so each challenge screen gets the activity-scoped MainViewModel and
 * an AccessibilityManager, both assigned in onCreateView before the parent inflates the layout.
 * Once the view exists, bindHeader fills the header title, description and icon views. It takes
 * them from a given ChallengeHeader, or else from the challenge in the view model's current init
 * state, and announces the text to accessibility services.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.remedy.dtos.ChallengeHeader
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory

/**
 * Main superclass for a [Fragment] displaying a [ChallengeResponse].
 */
abstract class BaseChallengeFragment : BaseActionBarFragment() {
    /**
     * Shared with the host activity and its other fragments through the activity-scoped
     * ViewModelProvider; it is unset until onCreateView runs.
     */
    lateinit var mMainViewModel: MainViewModel
    private lateinit var accessibilityManager: AccessibilityManager

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        mMainViewModel = ViewModelProvider(requireActivity(), RemedyViewModelFactory.instance).get(MainViewModel::class.java)
        accessibilityManager = requireActivity().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Null, the default, falls back to the header in initState. If initState is not a
     * ChallengeResponse or has no header, nothing changes. requireView means this must run after
     * the view is created.
     */
    fun bindHeader(header: ChallengeHeader? = null) {
        (header ?: (mMainViewModel.initState.value as? ChallengeResponse)?.challenge?.header)?.also {
            // Each view is made visible only when its field is non-null, so absent fields leave
            // the layout's default visibility.
            it.title?.also { title ->
                (requireView().findViewById<TextView>(R.id.remedy_header_title)).apply {
                    visibility = View.VISIBLE
                    text = title
                }
            }
            it.description?.also { description ->
                (requireView().findViewById<TextView>(R.id.remedy_header_description)).apply {
                    visibility = View.VISIBLE
                    text = description
                }
            }
            it.icon?.also { icon ->
                androidx.camera.core.d.O(requireContext(),
                    icon,
                    requireView().findViewById<ImageView>(R.id.remedy_header_icon),
                    null,
                    null)
                requireView().findViewById<ImageView>(R.id.remedy_header_icon).visibility = View.VISIBLE
            }
            // The announcement lists the title, then the description; it is still sent when both
            // are null, with no text.
            if (accessibilityManager.isEnabled) {
                val event = AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                it.title?.also { event.text.add(it) }
                it.description?.also { event.text.add(it) }
                accessibilityManager.sendAccessibilityEvent(event)
            }
        }
    }
}
