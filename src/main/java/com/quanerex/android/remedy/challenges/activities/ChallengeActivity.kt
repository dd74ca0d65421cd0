/*
 * Hosts a multi-step challenge screen. onCreate adds a hidden help bottom sheet, removes fragments
 * restored into the manager, sets up the view models and subscribes eight LiveData streams to
 * ChallengeObserver instances, then either resumes from stored IV data or starts the flow with
 * initialize(). navbarIcon controls the toolbar help item: a non-empty helper list fills the
 * bottom sheet through the AndesListDelegate methods, and otherwise a bare link is opened
 * directly. The fragment tagged "ChallengeActivity" is treated as the active challenge, so back
 * presses and activity results are sent to it.
 */
package com.quanerex.android.remedy.challenges.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.emoji2.viewsintegration.b
import androidx.fragment.app.Fragment
import androidx.work.impl.model.f
import com.facebook.appevents.codeless.l
import com.google.gson.Gson
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.andesui.bottomsheet.AndesBottomSheet
import com.quanerex.android.andesui.bottomsheet.state.AndesBottomSheetState
import com.quanerex.android.andesui.list.AndesList
import com.quanerex.android.andesui.list.AndesListViewItem
import com.quanerex.android.andesui.list.AndesListViewItemSimple
import com.quanerex.android.andesui.list.size.AndesListViewItemSize
import com.quanerex.android.andesui.list.utils.AndesListDelegate
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.core.intent.SafeIntent
import com.quanerex.android.melidata.TrackMode
import com.quanerex.android.remedy.challenges.fragments.MultiListFragment
import com.quanerex.android.remedy.core.activities.RemedyBaseActivity
import com.quanerex.android.remedy.core.tracking.RemedyTracker
import com.quanerex.android.remedy.core.utils.DeeplinkData
import com.quanerex.android.remedy.core.utils.Linkable
import com.quanerex.android.remedy.data.source.LocalDataSource
import com.quanerex.android.remedy.dtos.Action
import com.quanerex.android.remedy.dtos.NavbarIcon
import com.quanerex.android.remedy.dtos.bodies.ChallengeBody
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.models.IVData
import com.quanerex.android.remedy.mvvm.viewmodels.ActionsViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.MainViewModel
import com.quanerex.android.remedy.mvvm.viewmodels.RemedyViewModelFactory
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeFragment
import com.quanerex.android.remedy.unified_onboarding.core.base.ChallengeMarker
import com.quanerex.android.remedy.unified_onboarding.core.pending_result.PendingResultHolder
import com.quanerex.android.remedy.utils.KycPreferences

class ChallengeActivity : RemedyBaseActivity(), AndesListDelegate {

    /**
     * Assigned in onCreate. onBackPressed, onRetry and trackEvent read it, so calling any of them
     * before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mainViewModel: MainViewModel
    lateinit var accessibilityManager: AccessibilityManager
    /**
     * Nothing in this class assigns it, so getScreenName returns null unless it is set from
     * elsewhere.
     */
    @JvmField
    var screenName: String? = null
    /**
     * getTrackingData returns this same map instance, so entries added to it later are reported
     * too.
     */
    @JvmField
    var extraParams: java.util.LinkedHashMap<String, String?> = linkedMapOf()
    /**
     * Read when the options menu is created, so it must be set before that for the help item, its
     * icon and the bottom sheet list to appear.
     */
    @JvmField
    var navbarIcon: NavbarIcon? = null
    /**
     * Created in onCreate as collapsed and GONE. It becomes visible only when onCreateOptionsMenu
     * finds helper entries.
     */
    private lateinit var andesBottomSheet: AndesBottomSheet

    override fun getLayoutId(): Int = R.layout.remedy_activity_challenge

    override fun getTrackMode(): TrackMode = TrackMode.NORMAL

    override fun getScreenName(): String? = screenName

    /**
     * Builds one medium simple row for each position the list asks for. A missing helper list or
     * missing text gives an empty label.
     */
    override fun bind(list: AndesList, optionView: View, position: Int): AndesListViewItem {
        val helper = navbarIcon?.helper
        val text = helper?.get(position)?.text ?: ""
        return AndesListViewItemSimple(this@ChallengeActivity, text, AndesListViewItemSize.MEDIUM, null)
    }

    /**
     * Returns 0 when navbarIcon or its helper list is null, so the list then draws no rows.
     */
    override fun getDataSetSize(andesList: AndesList): Int = navbarIcon?.helper?.size ?: 0

    /**
     * The link falls back to "" when absent. A tap is tracked and the link opened as a "url"
     * deeplink only when the f.D check on it is false.
     */
    override fun onItemClick(list: AndesList, position: Int) {
        andesBottomSheet.z()
        val link: String = navbarIcon?.helper?.get(position)?.link ?: ""
        if (!f.D(link)) {
            trackTap("helper_bottom_sheet_link", link)
            handleLinkable(Linkable(DeeplinkData("url", link)))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activeFragment = supportFragmentManager.findFragmentByTag("ChallengeActivity")
        // The lookup is by tag, so only the fragment added under "ChallengeActivity" can take the
        // result.
        if (activeFragment == null) {
            // No fragment to receive the result yet: keep it until one is attached
            PendingResultHolder.instance.result = b(requestCode, resultCode, data)
        } else {
            activeFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * For "multi_list" challenges, matched case-insensitively, back moves to the previous pager
     * step while the count is not 1. For example, a count of 3 calls showPreviousStep and returns
     * without leaving. Any other case falls through to recording and the default back.
     */
    override fun onBackPressed() {

        val fragment = supportFragmentManager.findFragmentByTag("ChallengeActivity")
        // Null while initState has no value. The type then becomes "" and the multi-list branch is
        // skipped.
        val response = mainViewModel.initState.value as ChallengeResponse?
        val type = response?.challenge?.type ?: ""
        if ("multi_list".equals(type, ignoreCase = true)) {
            val multiListFragment = fragment as MultiListFragment
            if (multiListFragment.pagerAdapter.count != 1) {
                multiListFragment.showPreviousStep()
                return
            }
        }
        // Reached only when the back press will leave the screen, so "back" is not recorded for
        // in-pager steps.
        LocalDataSource.getInstance(this).setLandingStatus("back")

        // Only fragments implementing ChallengeMarker are tracked, and their track call goes
        // through ChallengeFragment.
        if (fragment is ChallengeMarker) {
            (fragment as ChallengeFragment<*>).track(l.p())
        }

        super.onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Loading is shown before any view model work, so it covers the initial request started at
        // the end of this method.
        showLoading()

        // Fills its parent, starts collapsed and GONE, and stays hidden until onCreateOptionsMenu
        // attaches a list.
        andesBottomSheet = AndesBottomSheet(this).apply {
            layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            this.state = AndesBottomSheetState.COLLAPSED
            this.visibility = View.GONE
        }

        findViewById<ConstraintLayout>(R.id.challenge_activity_container).addView(andesBottomSheet)

        // Fragments present at this point were restored by the fragment manager. The active
        // challenge and both dialogs are removed so that the screen is rebuilt from the view model
        // below.
        if (supportFragmentManager.fragments.isNotEmpty()) {
            val activeFragment = supportFragmentManager.findFragmentByTag("ChallengeActivity")
            removeFragment(activeFragment)
            removeFragment(supportFragmentManager.findFragmentByTag("dialog_form"))
            removeFragment(supportFragmentManager.findFragmentByTag("search_dialog"))
        }

        val kycData = KycPreferences.getInstance(this).getKycData()

        val factory = RemedyViewModelFactory.instance
        // The factory is a shared instance, so kycData must be set on it before MainViewModel is
        // obtained through it below.
        factory.kycData = kycData

        // Obtained with the default NewInstanceFactory, so this view model does not go through the
        // factory that holds kycData.
        val viewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(ActionsViewModel::class.java)
        // Each stream gets its own ChallengeObserver built with this activity and a distinct
        // integer from 0 to 7. Using the activity as owner ties every subscription to its
        // lifecycle.
        viewModel.actionsState.observe(
            this,
            ChallengeObserver(this, 0)
        )
        viewModel.linkablesState.observe(
            this,
            ChallengeObserver(this, 1)
        )

        accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        mainViewModel = ViewModelProvider(this, factory)
            .get(MainViewModel::class.java)

        mainViewModel.ivState.observe(
            this,
            ChallengeObserver(this, 2)
        )
        mainViewModel.linkableState2.observe(
            this,
            ChallengeObserver(this, 3)
        )
        mainViewModel.linkableLiveData.observe(
            this,
            ChallengeObserver(this, 4)
        )
        mainViewModel.inputValueState.observe(
            this,
            ChallengeObserver(this, 5)
        )
        mainViewModel.inputValuesState.observe(
            this,
            ChallengeObserver(this, 6)
        )
        mainViewModel.linkableState.observe(
            this,
            ChallengeObserver(this, 7)
        )

        //IV Data
        val keysPreferences = KycPreferences.getInstance(this)
        val ivDataString = keysPreferences.getString(
            "IV_DATA:"
        )
        // Stored as JSON under "IV_DATA:". A missing key yields a default IVData, which leads to
        // the initialize() branch.
        val ivData: IVData = if (ivDataString == null) IVData() else Gson().fromJson(ivDataString, IVData::class.java)
        // Resumes a pending IV result. A true IV status sends ChallengeBody("blocker", null,
        // "iv_fail"), and a false one sends an IV challenge with the current flowStatus. Both
        // branches restore challengeId and track CHALLENGE/SEND first.
        if (ivData.hasChallengeOrIvStatus()) {
            mainViewModel.challengeId = ivData.getChallengeId()
            trackEvent("CHALLENGE/SEND")
            if (ivData.getIvStatus()) {
                mainViewModel.sendChallenge(ChallengeBody("blocker", null, "iv_fail"))
            } else {
                mainViewModel.sendIVChallenge(ChallengeBody(mainViewModel.flowStatus, null, null))
            }
            // Cleared after use, so a later onCreate starts fresh through initialize() instead of
            // resending.
            keysPreferences.removeKey("IV_DATA:")
        } else {
            mainViewModel.initialize()
        }
    }

    /**
     * A null fragment is ignored. commit() schedules the removal rather than running it at once.
     */
    fun removeFragment(fragment: Fragment?) {
        fragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
    }

    /**
     * An empty helper list opens the link directly, if there is one. A non-empty list tracks the
     * tap without a link and calls B() on the bottom sheet. The super result is returned in every
     * case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.toolbar_help) {
            val listHelpParams = navbarIcon?.helper.orEmpty()
            val linkHelpeParam = navbarIcon?.link
            if (listHelpParams.isEmpty()) {
                if (!linkHelpeParam.isNullOrEmpty()) {
                    trackTap("helper_icon", linkHelpeParam)
                    handleLinkable(Linkable(DeeplinkData("url", linkHelpeParam)))
                }
            } else {
                trackTap("helper_icon", null)
                andesBottomSheet.B()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.remedy_toolbar_menu, menu)
        if (menu != null) {
            val toolbarButton = menu.findItem(R.id.toolbar_help)
            toolbarButton?.let {
                // Visible when the link or the helper list is non-empty.
                toolbarButton.isVisible = navbarIcon?.link.isNullOrEmpty().not() || !navbarIcon?.helper.isNullOrEmpty()
                // The icon resource is resolved by name. For example, the name "help" looks up
                // drawable "remedy_ic_help_dynamic". The helper list is attached only inside this
                // check, so a helper list without a name leaves the sheet GONE.
                if (navbarIcon?.name.isNullOrEmpty().not()) {
                    toolbarButton.icon =
                        resources.getDrawable(resources.getIdentifier("remedy_ic_" + navbarIcon?.name + "_dynamic", "drawable", packageName), theme)
                    if (!navbarIcon?.helper.isNullOrEmpty()) {
                        val andesList = AndesList(this, null)
                        andesList.setDelegate(this@ChallengeActivity)
                        andesBottomSheet.setContent(andesList)
                        andesBottomSheet.visibility = View.VISIBLE
                    }
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns the live extraParams map.
     */
    override fun getTrackingData(): Map<String, String?> = extraParams

    /**
     * Repeats the last request in a fixed priority: the multiple-challenge body first, then the
     * single body, otherwise a fresh initialize().
     */
    override fun onRetry() {
        showLoading()
        trackEvent("CHALLENGE/RETRY")
        when {
            mainViewModel.challengeMultipleBody != null -> mainViewModel.sendChallengeMultiple(mainViewModel.challengeMultipleBody!!)
            mainViewModel.challengeBody != null -> mainViewModel.sendChallenge(mainViewModel.challengeBody!!)
            else -> mainViewModel.initialize()
        }
    }

    /**
     * Always includes id and kyc_flow_id. Remedy flows put initiative under "process_id". Other
     * flows put it under "initiative" and add configuration_token when it is non-null. For
     * example, flowType "remedy" with initiative "x" gives process_id=x and no initiative key.
     */
    fun buildTrackingParams(id: String?): Map<String, String?> {
        val paramsAux = KycPreferences.getInstance(this).getSessionId()
        val trackingParams = mutableMapOf<String, String?>("id" to id, "kyc_flow_id" to paramsAux)
        val kycData = KycPreferences.getInstance(this).getKycData()

        if ("remedy" == kycData.flowType) {
            trackingParams["process_id"] = kycData.initiative
        } else {
            trackingParams["initiative"] = kycData.initiative

            if (kycData.configurationToken != null) {
                trackingParams["configuration_token"] = kycData.configurationToken
            }
        }
        if (kycData.callback != null) {
            trackingParams["callback"] = kycData.callback
        }
        // transaction_id is added only when there is no session and the f.D check on the stored
        // transaction id is false.
        if (SessionManager2.getSession() == null && !f.D(KycPreferences.getInstance(this).getTransactionId())) {
            trackingParams["transaction_id"] = KycPreferences.getInstance(this).getTransactionId()
        }
        return trackingParams
    }

    /**
     * A link equal to the home deep link, ignoring case, is tracked as PROFILE and launched as an
     * external SafeIntent. Any other action becomes a deeplink of its type and link, with the
     * label as its path.
     */
    fun handleAction(action: Action) {
        if (getString(R.string.remedy_deep_link_home).equals(action.link, ignoreCase = true)) {
            RemedyTracker.INSTANCE.track(this, "PROFILE", null, null)
            val uri = Uri.parse(getString(R.string.remedy_deep_link_home))
            val linkable = Linkable(DeeplinkData(uri).apply { isExternal = true })
            launchIntent(SafeIntent(this, uri), linkable)
        } else {
            val data = DeeplinkData(action.type, action.link)
            data.path = action.label
            handleLinkable(Linkable(data))
        }
    }

    fun trackEvent(event: String?) {
        // The flowStatus becomes the "id" parameter of the event.
        val trackingParams = buildTrackingParams(mainViewModel.flowStatus)
        RemedyTracker.INSTANCE.track(this, event, null, trackingParams)
    }

    fun trackTap(component: String?, link: String?) {
        // Falls back to "" when no current challenge id is stored.
        val id = KycPreferences.getInstance(this).getString("KYC_CURRENT_CHALLENGE_ID:") ?: ""
        val initiative = KycPreferences.getInstance(this).getKycData().initiative
        val session = KycPreferences.getInstance(this).getSessionId()
        val map = mutableMapOf<String, String?>(
            "id" to id,
            "initiative" to initiative,
            "kyc_flow_id" to session,
            "component" to component,
        )
        // Added only for a non-empty link, so the sheet-opening helper_icon tap carries no link
        // key.
        if (!link.isNullOrEmpty()) {
            map["link"] = link
        }
        RemedyTracker.INSTANCE.track(this, "CHALLENGE/TAP", null, map)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
