/*
 * Shows a blocker or feedback screen for one ChallengeError and forwards the user's button taps as
 * actions to an activity-scoped ActionsViewModel. getLayoutId loads the error and chooses between
 * the subclass's static blocker layout and a shared feedback container. onViewCreated takes the
 * same branch: it either fills the static views or builds an AndesFeedbackScreenView in code
 * through renderScreen. challengeError is first assigned in getLayoutId, so that call must come
 * before onViewCreated. accessibilityManager is set in onCreateView and the view model in
 * onActivityCreated.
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
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.buttongroup.AndesButtonGroup
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution
import com.quanerex.android.andesui.card.AndesCard
import com.quanerex.android.andesui.card.bodyPadding.AndesCardBodyPadding
import com.quanerex.android.andesui.card.hierarchy.AndesCardHierarchy
import com.quanerex.android.andesui.card.padding.AndesCardPadding
import com.quanerex.android.andesui.card.style.AndesCardStyle
import com.quanerex.android.andesui.card.type.AndesCardType
import com.quanerex.android.andesui.feedback.screen.AndesFeedbackScreenView
import com.quanerex.android.andesui.feedback.screen.color.AndesFeedbackScreenColor
import com.quanerex.android.authchallenges.commons.ui.activity.OdrResourceCallback
import com.quanerex.android.errorhandler.TaggedClickListener
import com.quanerex.android.on.demand.resources.core.RemoteResources
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.ChallengeError
import com.quanerex.android.remedy.dtos.types.BlockerStyleType
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel
import com.quanerex.android.remedy.widgets.LinkableLabel

abstract class BaseBlockerFragment : BaseActionBarFragment() {

    /**
     * Scoped to the activity and set in onActivityCreated, so other fragments of the same activity
     * that request ActionsViewModel get this instance; sendAction posts to it.
     */
    lateinit var mSharedChallengeViewModel: ActionsViewModel
    lateinit var accessibilityManager: AccessibilityManager
    lateinit var challengeError: ChallengeError
    lateinit var andesFeedbackScreen: AndesFeedbackScreenView
    lateinit var feedbackHeader: com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenHeader
    /**
     * Built by renderScreen only when the error has at least one of its three buttons; otherwise
     * it stays null and the feedback screen has no actions.
     */
    private var feedbackActions: com.quanerex.android.andesui.feedback.screen.actions.AndesFeedbackScreenActions? = null
    /**
     * Set only on the onboarding path of renderScreen, where it holds the description in a
     * LinkableLabel.
     */
    private var card: AndesCard? = null
    /**
     * Kept between renderScreen calls and cleared before refilling, so buttons from an earlier
     * render are not added twice.
     */
    private val buttons = arrayListOf<AndesButton>()

    @LayoutRes
    abstract fun getBlockerLayoutId(): Int
    abstract fun loadChallengeError(): ChallengeError

    /**
     * Only DEFAULT style with isCongrats exactly false gets the subclass blocker layout. A null
     * isCongrats is not false, so DEFAULT with null goes to the feedback container, as do all
     * other styles.
     */
    final override fun getLayoutId(): Int {
        challengeError = loadChallengeError()
        return if (BlockerStyleType.DEFAULT == challengeError.style && challengeError.isCongrats == false) {
            getBlockerLayoutId()
        } else {
            R.layout.remedy_feedback_fragment_container
        }
    }
    /**
     * A null colour gives the PLAIN type and any colour gives a simple type in that colour. It
     * reads feedbackHeader, card and feedbackActions as they are at call time, so renderScreen
     * sets those first.
     */
    private fun createFeedbackScreen(context: Context, color: AndesFeedbackScreenColor?) {
        val type = if (color == null) com.quanerex.android.andesui.feedback.screen.type.AndesFeedbackScreenType.PLAIN else com.quanerex.android.andesui.feedback.screen.type.AndesFeedbackScreenTypeSimple(color)
        andesFeedbackScreen = AndesFeedbackScreenView(context, type, feedbackHeader, card, feedbackActions)
    }

    open fun sendAction(action: Action) {
        mSharedChallengeViewModel.postAction(action)
    }

    /**
     * Null actions are skipped, so the list holds only the buttons present, in call order. The
     * click listener gets the action and the code 2, and the hierarchy is derived from the
     * action's viewType.
     */
    private fun addButton(action: Action?) {
        if (action != null) {
            val button = AndesButton(requireContext(), label = action.label)
            button.setOnClickListener(ActionClickListener3(this, action, 2))
            button.hierarchy = com.facebook.soloader.nativeloader.a.q(action.viewType)
            buttons.add(button)
        }
    }

    /**
     * Non-DEFAULT styles put only the title in the header; with isOnboarding true their
     * description appears in a card instead. DEFAULT puts the description, or an empty string if
     * it is null, under the title.
     */
    private fun renderScreen(isOnboarding: Boolean) {
        val header = if (challengeError.style != BlockerStyleType.DEFAULT) {
            com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenText(challengeError.title)
        } else {
            com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenText(
                challengeError.title,
                com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenTextDescription(challengeError.description ?: "")
            )
        }
        feedbackHeader = com.quanerex.android.andesui.feedback.screen.header.AndesFeedbackScreenHeader(header, null)

        if (isOnboarding) {
            card = AndesCard(requireContext(), CoordinatorLayout(requireContext()), AndesCardType.NONE, AndesCardPadding.NONE, AndesCardStyle.ELEVATED, AndesCardHierarchy.PRIMARY).apply {
                val label = LinkableLabel(this@BaseBlockerFragment.requireContext()).apply {
                        setTextAppearance(R.style.MLFont_Regular)
                        setTextSize(16F)
                        text = challengeError.description
                }
                bodyPadding = AndesCardBodyPadding.SMALL
                setCardView(label)
            }
        }

        // The button group is built only if some button exists. With primary and tertiary present
        // there are two buttons, giving VERTICAL; all three give MIXED.
        if (challengeError.primaryButton != null || challengeError.secondaryButton != null || challengeError.tertiaryButton != null) {
            buttons.clear()
            addButton(challengeError.primaryButton)
            addButton(challengeError.secondaryButton)
            addButton(challengeError.tertiaryButton)

            val distribution = if (buttons.size > 2) AndesButtonGroupDistribution.MIXED else AndesButtonGroupDistribution.VERTICAL
            val buttonGroup = AndesButtonGroup(requireContext(), buttons, distribution = distribution)
            // Without a close action only non-congrats screens get a close listener.
            val listener: View.OnClickListener? = if (challengeError.closeButton == null) {
                if (challengeError.isCongrats == false) TaggedClickListener(this, 22) else null
            } else {
                ActionClickListener3(this, challengeError.closeButton!!, 1)
            }
            feedbackActions = com.quanerex.android.andesui.feedback.screen.actions.AndesFeedbackScreenActions(buttonGroup, listener)
        }

        // Congrats always uses the uncoloured type, whatever the style. DEFAULT reaches
        // renderScreen only with isCongrats true or null, and never needs a colour here.
        if (challengeError.isCongrats == true) {
            createFeedbackScreen(requireContext(), null)
        } else {
            when (challengeError.style) {
                BlockerStyleType.SUCCESS -> createFeedbackScreen(requireContext(), AndesFeedbackScreenColor.GREEN)
                BlockerStyleType.WARNING -> createFeedbackScreen(requireContext(), AndesFeedbackScreenColor.ORANGE)
                BlockerStyleType.DANGER -> createFeedbackScreen(requireContext(), AndesFeedbackScreenColor.RED)
                BlockerStyleType.DEFAULT -> createFeedbackScreen(requireContext(), null)
                else -> {}
            }
        }

        // The icon is loaded as a remote resource with a feedback_ prefix, e.g. icon warning
        // becomes feedback_warning. The callback receives the screen created just above, so this
        // must come after createFeedbackScreen.
        val imageResourceName = "feedback_${challengeError.icon}"
        RemoteResources.createImageLoader().apply {
            withResource(androidx.camera.core.d.w(imageResourceName, requireContext()))
            withResourceListener(OdrResourceCallback(requireContext(), andesFeedbackScreen, 2))
            load()
        }

        (view?.findViewById<View>(R.id.feedback_container) as ConstraintLayout).addView(andesFeedbackScreen)
    }



    /**
     * The factory builds the view model with its no-argument constructor when the activity has
     * none yet; later requests return the stored instance.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mSharedChallengeViewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(ActionsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before the base view is created, so announceForAccessibility, called from
        // onViewCreated, finds it initialized.
        accessibilityManager = requireActivity().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Takes the same choice as getLayoutId: the static blocker views exist only for DEFAULT with
     * isCongrats false, and every other case renders into the feedback container. Other styles use
     * the onboarding card unless the screen is non-congrats with no description; for example
     * WARNING with isCongrats null and a null description still takes renderScreen(true).
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (BlockerStyleType.DEFAULT == challengeError.style) {
            if (challengeError.isCongrats != false) {
                renderScreen(false)
            } else {
                androidx.camera.core.d.O(requireContext(), challengeError.icon, view.findViewById<ImageView>(R.id.remedy_fragment_blocker_icon), null, null)
                view.findViewById<TextView>(R.id.remedy_fragment_blocker_title).text = challengeError.title
                // Title and then description are announced, each only while accessibility is on.
                announceForAccessibility(challengeError.title)

                challengeError.description?.let { desc ->
                    view.findViewById<LinkableLabel>(R.id.remedy_fragment_blocker_description).apply {
                        visibility = View.VISIBLE
                        text = desc
                    }
                    announceForAccessibility(desc)
                }
                bindButton(challengeError.primaryButton, R.id.remedy_fragment_blocker_primary_button)
                bindButton(challengeError.secondaryButton, R.id.remedy_fragment_blocker_secondary_button)
                bindButton(challengeError.tertiaryButton, R.id.remedy_fragment_blocker_tertiary_button)
            }
        } else {
            if (challengeError.isCongrats == false && challengeError.description == null) {
                renderScreen(false)
            } else {
                renderScreen(true)
            }
        }
    }

    /**
     * A null action leaves the layout's button as it is; otherwise the button is shown with the
     * action's label and a listener carrying the code 0.
     */
    private fun bindButton(action: Action?, id: Int) {
        action?.let {
            (requireView().findViewById<AndesButton>(id)).apply {
                visibility = View.VISIBLE
                text = it.label
                hierarchy = com.facebook.soloader.nativeloader.a.q(it.viewType)
                setOnClickListener(ActionClickListener3(this@BaseBlockerFragment, action, 0))
            }
        }
    }

    /**
     * Declared final, so no blocker subclass can turn the action bar on.
     */
    final override fun isActionBarEnabled(): Boolean {
        return false
    }

    /**
     * Does nothing when accessibility is off; otherwise it sends one announcement event carrying
     * the text.
     */
    private fun announceForAccessibility(text: String) {
        if (accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain().apply {
                eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                this.text.add(text)
            }
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    companion object {
        internal const val defaultValue = 0
    }
}
