/*
 * Shows a challenge modal, or a swipeable carousel of modals, with up to two action buttons and an
 * optional footer text. onCreateView fills the fields from the arguments. When neither a modal nor
 * a carousel argument is present, it fills them from the initial challenge in the activity's
 * MainViewModel instead. onViewCreated then builds every view from those fields, so it relies on
 * onCreateView having run first. handleAction turns an Action into a posted input value, posted
 * checkbox values, or a deeplink handed to the action callback.
 */
package com.quanerex.android.remedy.challenges.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.z
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.andesui.carousel.AndesCarousel
import com.quanerex.android.andesui.carousel.margin.AndesCarouselMargin
import com.quanerex.android.andesui.carousel.utils.AndesCarouselDelegate
import com.quanerex.android.errorhandler.TaggedClickListener
import com.quanerex.android.remedy.adapters.BlankModalListener
import com.quanerex.android.remedy.core.utils.DeeplinkData
import com.quanerex.android.remedy.core.utils.Linkable
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.BlankModal
import com.quanerex.android.remedy.dtos.CheckboxMap
import com.quanerex.android.remedy.dtos.FooterText
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.dtos.types.FooterType
import com.quanerex.android.remedy.interfaces.ActionCallback
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel
import com.quanerex.android.remedy.widgets.PageIndicator
import com.quanerex.android.on.demand.resources.core.listener.ViewListener
import com.quanerex.android.uicomponents.shimmer.ShimmerFrameLayout
import okio.Source

class BlankModalFragment : BaseActionBarFragment(), BlankModalListener, ViewListener, AndesCarouselDelegate {
    /**
     * The single modal, when one is given; onCreateView also appends it to blankModalCarousel, and
     * handleAction posts only its footer checkboxes.
     */
    private var blankModal: BlankModal? = null
    @JvmField
    var blankModalCarousel: ArrayList<BlankModal>? = null
    @JvmField
    var actions: ArrayList<Action>? = null
    /**
     * Only read from the view model's challenge, so it stays null when the modal came in through
     * arguments.
     */
    private var footerText: FooterText? = null
    @JvmField
    var actionListener: ActionCallback? = null
    /**
     * Only obtained in onCreateView when no modal or carousel argument is present; otherwise it
     * stays null and every view-model call here is skipped.
     */
    private var viewModel: MainViewModel? = null
    /**
     * Null or false means the close button is shown.
     */
    private var hideCloseAction: Boolean? = null
    @JvmField
    val checkboxMap = CheckboxMap()

    companion object {
        // Compared case-insensitively in handleAction; any other action type is treated as a
        // deeplink.
        private const val TYPE_POST_VALUE = "post-value"
        private const val TYPE_POST_CHALLENGE = "post-challenge"
        // Argument keys read in onCreateView.
        const val BLANK_MODAL_KEY = "BlankModalKey"
        const val BLANK_MODAL_CAROUSEL_KEY = "BlankModalCarouselKey"
        const val BLANK_MODAL_ACTIONS_KEY = "BlankModalActionsKey"
        const val BLANK_MODAL_HIDE_CLOSE_ACTION_KEY = "BlankModalHideCloseActionKey"
    }

    override fun isActionBarEnabled(): Boolean {
        // False whenever viewModel is null, that is whenever the modal came from arguments.
        return ((viewModel?.initState?.value as ChallengeResponse?)?.challenge?.navbar != null)
    }

    // Returns false only when a single modal has an unchecked checkbox that targets the given id
    private fun hasUncheckedCheckbox(target: String?): Boolean {
        // Also true when the carousel is null, when target is null, or when more than one modal is
        // shown. Example: one modal whose footer has an unchecked checkbox with target "accept",
        // checked against an action with id "accept", gives false, so that button starts disabled.
        return (blankModalCarousel?.takeIf {target != null && it.size <= 1}?.firstOrNull()?.footer
            ?.firstOrNull{(!target.isNullOrEmpty() && it.type == FooterType.CHECKBOX && target == it.target && !it.isCheckedValue)} == null) || blankModalCarousel == null
    }

    override fun onViewResourceFetch(resourceName: String, view: View?, source: Source?) {
        // Once a resource loads, the loading shimmer is hidden and kept from starting again.
        getView()?.findViewById<ShimmerFrameLayout>(R.id.remedy_fragment_blankmodal_shimmer)?.apply {
            visibility = View.GONE
            setAutoStart(false)
        }
    }

    /**
     * A failure leaves the shimmer as it is.
     */
    override fun onViewFailure(resourceName: String, view: View?, cause: Throwable) {
        // no-op
    }

    override fun getLayoutId(): Int {
        return R.layout.remedy_fragment_blankmodal
    }

    /**
     * Copies into a new ArrayList; a null list gives an empty one.
     */
    private fun toActionList(actions: List<@JvmSuppressWildcards Action>?): ArrayList<Action> {
        return ArrayList<Action>().apply {
            actions?.forEach{add(it)}
        }
    }

    fun handleAction(action: Action) {
        if (TYPE_POST_VALUE.equals(action.type, ignoreCase = true)) {
            viewModel?.postInputValue(action.value!!)
        }
        else if (TYPE_POST_CHALLENGE.equals(action.type, ignoreCase = true)) {
            // Only the single modal's footer is read, not the other carousel pages; each checkbox
            // becomes a body carrying its id and "true" or "false".
            val checkboxes = ArrayList<ChallengeBody>()
            blankModal?.footer?.forEach{
                if(it.type == FooterType.CHECKBOX){
                    checkboxes.add(ChallengeBody(it.id, "${it.isCheckedValue}", ""))
                }
            }
            viewModel?.postInputValues(checkboxes)
        }
        else {
            // Any other type is wrapped with its link as deeplink data for the callback.
            actionListener?.onActionSelected(Linkable(DeeplinkData(action.type, action.link)))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement ActionCallback; onViewCreated then falls back to
        // ActionsViewModel.
        actionListener = context as? ActionCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var modal = arguments?.getParcelable<BlankModal>(BLANK_MODAL_KEY)
        var modalList = arguments?.getParcelableArrayList<BlankModal>(BLANK_MODAL_CAROUSEL_KEY)
        actions = arguments?.getParcelableArrayList<Action>(BLANK_MODAL_ACTIONS_KEY)

        // Arguments take priority; the view model is consulted only when both modal arguments are
        // absent.
        if(modal == null && modalList == null) {
            viewModel = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(MainViewModel::class.java)
            modal = (viewModel?.initState?.value as ChallengeResponse?)?.challenge?.blankModal
            modalList = (viewModel?.initState?.value as ChallengeResponse?)?.challenge?.blankModalCarousel
            actions = toActionList((viewModel?.initState?.value as ChallengeResponse?)?.challenge?.actions)
        }

        // Bundle.getBoolean returns false for a missing key, so the view-model value is used only
        // when there is no arguments bundle at all.
        hideCloseAction = arguments?.getBoolean(BLANK_MODAL_HIDE_CLOSE_ACTION_KEY) ?: (viewModel?.initState?.value as ChallengeResponse?)?.challenge?.hideCloseAction
        blankModal = modal
        // Guarantees a non-null list so the single modal can be appended; a list taken from the
        // arguments is added to directly.
        blankModalCarousel = modalList ?: ArrayList()
        blankModal?.let {
            blankModalCarousel?.add(it)
            // A single modal's own buttons replace any actions read earlier.
            actions = toActionList(it.buttons)
        }
        footerText = (viewModel?.initState?.value as ChallengeResponse?)?.challenge?.footerText

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onAttach, so the activity-scoped ActionsViewModel is used only when the host
        // gave no callback.
        if (actionListener == null) {
            actionListener = ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(ActionsViewModel::class.java)
        }

        if (hideCloseAction == null || hideCloseAction == false) {
            view.findViewById<ImageView>(R.id.remedy_fragment_blankmodal_close)!!.visibility = View.VISIBLE
            getView()?.findViewById<ImageView>(R.id.remedy_fragment_blankmodal_close)!!.setOnClickListener(TaggedClickListener(this, 15))
        }

        view.findViewById<AndesCarousel>(R.id.blank_modal_carousel)!!.apply {
            setDelegate(this@BlankModalFragment)
            isCenter = true
            margin = AndesCarouselMargin.NONE
        }

        // The indicator and its scroll listener exist only for two or more pages; one circle view
        // is inflated per page, and page 0 starts selected.
        if ((blankModalCarousel?.size ?: 0) > 1) {
            getView()?.findViewById<PageIndicator>(R.id.page_indicator)!!.visibility = View.VISIBLE
            getView()?.findViewById<PageIndicator>(R.id.page_indicator)!!.apply {
                mViews = kotlin.arrayOfNulls<ImageView?>(blankModalCarousel?.size!!)
                if (blankModalCarousel?.size!! > 0) {
                    for (i in 0..(mViews.size - 1)) {
                        val inflater = LayoutInflater.from(context).inflate(R.layout.remedy_widget_page_circle_indicator, this, false)
                        val view = inflater as ImageView
                        addView(view)
                        mViews[i] = view
                    }
                }
                setSelected(0)
            }.let {
                val scrollListener: z = z(this, 5)
                getView()?.findViewById<AndesCarousel>(R.id.blank_modal_carousel)!!.recyclerView.addOnScrollListener(scrollListener)
            }
        }

        actions?.let { actions ->
            if(actions.isNotEmpty()) {
                getView()?.findViewById<ConstraintLayout>(R.id.remedy_fragment_blankmodal_buttoncontainer)!!.visibility = View.VISIBLE
            }
            // Indexes above 1 match no branch, so a third action never shows.
            actions.forEachIndexed{ index, action ->
                when(index) {
                    0 -> {
                        getView()?.findViewById<AndesButton>(R.id.remedy_fragment_blankmodal_primarybutton)!!.apply {
                            text = action.label
                            visibility = View.VISIBLE
                            hierarchy = com.facebook.soloader.nativeloader.a.q(action.viewType)
                            // Disabled while the single modal has an unchecked checkbox targeting
                            // this action's id.
                            isEnabled = hasUncheckedCheckbox(action.id)
                            setOnClickListener(ActionClickListener(this@BlankModalFragment, action, 0))
                        }
                    }
                    1 -> {
                        getView()?.findViewById<AndesButton>(R.id.remedy_fragment_blankmodal_secondarybutton)!!.apply {
                            text = action.label
                            visibility = View.VISIBLE
                            hierarchy = com.facebook.soloader.nativeloader.a.q(action.viewType)
                            isEnabled = hasUncheckedCheckbox(action.id)
                            setOnClickListener(ActionClickListener(this@BlankModalFragment, action, 1))
                        }
                    }
                }
            }
        }
        // Only present when the challenge was loaded from the view model.
        footerText?.let{
            getView()?.findViewById<TextView>(R.id.footer_text)!!.apply {
                visibility = View.VISIBLE
                text = it.label

                if (it.align != null) {
                    gravity = it.align.gravity
                }

                if (it.color != null) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    setTextColor(Color.parseColor(it.color))
                } else {
                    // Without a color, the default gray resource is used.
                    setTextColor(ContextCompat.getColor(context, R.color.andes_gray_550))
                }

                androidx.appcompat.app.RemedyTextViews.setTextSize(this, it.size)
            }
        }
    }
}
