/*
 * Base presenter for a multi-step remedies flow screen. It turns button action strings into calls
 * on RemediesActionHelper, drives the loading state on the attached activity, and routes API
 * outcomes either to error UI or to the next screen's navigation. Set model first, then call
 * initTracker and updateView, because both read model, and handleAction, onFailure and
 * handleResult call tracker. Query parameters from the launching intent's URI are kept in
 * queryParams and later supply the transaction header in getHeaders.
 */
package com.quanerex.android.remedies.presenters

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.site.SiteManager
import com.quanerex.android.remedies.activities.BaseIdentityValidationActivity
import com.quanerex.android.remedies.models.APIResult
import com.quanerex.android.remedies.models.dto.AbstractModel
import com.quanerex.android.remedies.models.dto.ButtonActionModel
import com.quanerex.android.remedies.models.dto.PollingModel
import com.quanerex.android.remedies.models.dto.RedirectModel
import com.quanerex.android.remedies.tracking.ActionTracking
import com.quanerex.android.remedies.utils.RemediesActionHelper
import com.quanerex.android.remedies.views.RemediesView
import com.quanerex.android.uicomponents.mvp.Presenter
import okhttp3.ResponseBody

abstract class RemediesFlowPresenter : Presenter<RemediesView>() {

    /**
     * Lateinit: setupButtons, initTracker, flowId and onCloseButton all read it, and reading it
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var model: AbstractModel
    lateinit var tracker: ActionTracking
    /**
     * Null until initActionHandler runs. While it is null, handleAction only hides the keyboard
     * and sets loading, and no action is run or tracked.
     */
    var actionHandler: RemediesActionHelper? = null

    /**
     * parseIntentParams replaces this map as a whole, so its values are the URI's query strings,
     * or null.
     */
    var queryParams: HashMap<String, Any?> = HashMap()

    /**
     * Supplies the identity and request ids for the "polling" action. When this is null, both ids
     * passed to pollStatus are null.
     */
    var pollingModel: PollingModel? = null
    var retryCount = 0

    fun handleAction(
        actionType: String?,
        showLoading: Boolean,
        redirectDeeplink: String?,
    ) {
        (view as? BaseIdentityValidationActivity)?.let {
            // Dismisses the soft keyboard from whichever view has focus before the action runs.
            // When nothing has focus, this step is skipped.
            it.currentFocus?.let { focusedView ->
                val inputMethodManager =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
            }
        }

        // Loading is shown only for actions whose button asked for it.
        if (showLoading) {
            (view as? BaseIdentityValidationActivity)?.isLoading = true
            (view as? BaseIdentityValidationActivity)?.setButtonEnabled(true)
        }

        actionHandler?.let {
            // Holds the tracking properties that the chosen helper call returns. It is then passed
            // to trackExecutedAction.
            val actionPropsMap: HashMap<String, Any?>?
            when (actionType) {
                "check_step" -> {
                    actionPropsMap = it.checkStep()
                }

                "close",
                "close_action" -> {
                    // Both "close" and "close_action" lead to the same helper call.
                    actionPropsMap = it.close()
                }

                "redirect" -> {
                    actionPropsMap = it.redirect(redirectDeeplink)
                }

                "back" -> {
                    actionPropsMap = it.back()
                }

                "continue" -> {
                    actionPropsMap = it.continueAction()
                }

                "start_validation" -> {
                    actionPropsMap = it.startValidation()
                }

                "skip" -> {
                    actionPropsMap = it.skip()
                }

                "post_doc_number" -> {
                    actionPropsMap = it.postDocNumber()
                }

                "redirect_faq" -> {
                    actionPropsMap = it.redirectFAQ(redirectDeeplink)
                }

                "liveness_result_status" -> {
                    actionPropsMap = it.livenessResultStatus()
                }

                "polling" -> {
                    // Uses the ids from pollingModel, as set on this presenter before the action
                    // fires.
                    actionPropsMap =
                        it.pollStatus(pollingModel?.identityId, pollingModel?.requestId)
                }

                "take_picture" -> {
                    actionPropsMap = it.takePicture()
                }

                "confirm_picture" -> {
                    actionPropsMap = it.confirmPicture()
                }

                "show_vanilla_modal" -> {
                    actionPropsMap = it.showVanillaModal()
                }

                "challenge_vanilla_document_configuration" -> {
                    actionPropsMap = it.challengeVanillaDocumentConfiguration()
                }

                "expand_bottom_sheet" -> {
                    actionPropsMap = it.expandBottomSheet()
                }

                "turn_on_voice_guidance" -> {
                    actionPropsMap = it.enableVoiceGuidance()
                }

                "turn_off_voice_guidance" -> {
                    actionPropsMap = it.disableVoiceGuidance()
                }

                "activate_camera" -> {
                    actionPropsMap = it.activateCamera()
                }

                else -> {
                    // Handles an unknown or null actionType. The string template reports a null
                    // action as "null". After reporting, onFailure shows the generic error.
                    CrashTracker.notifyWithMetadata(
                        "unsupported_action",
                        "$actionType",
                        TrackableException("action not supported")
                    )
                    actionPropsMap = null
                    onFailure(null, 0)
                }
            }
            // Runs for every branch, including the unsupported case, where the properties are
            // null.
            tracker.trackExecutedAction(actionType, actionPropsMap)
        }
    }

    fun stopLoading() {
        // Acts only while loading is on, so repeated calls do nothing.
        if ((view as? BaseIdentityValidationActivity)?.isLoading == true) {
            (view as? BaseIdentityValidationActivity)?.isLoading = false
            (view as? BaseIdentityValidationActivity)?.setButtonEnabled(false)
        }
    }

    open fun onFailure(throwable: Throwable?, requestCode: Int) {
        // Returns when no view is attached, so nothing is tracked or shown after detach.
        if (!isViewAttached) return
        tracker.trackErrorCause("failure_api_call", throwable?.toString())

        stopLoading()

        (view as? BaseIdentityValidationActivity)?.showErrorMessage(null)
    }

    open fun onApiResult(
        apiResult: APIResult?,
        status: Int,
        requestCode: Int,
        rawBody: ResponseBody?,
    ) {
        if (!isViewAttached) return
        apiResult?.let {
            // Errors go to handleResult. On success, images are preloaded first, then the activity
            // navigates using the model and the navigation type.
            if (apiResult.hasError()) {
                handleResult(apiResult, status, requestCode)
            } else {
                val abstractModel = apiResult.model
                // prefetchImages is cast without a check to List<String?>.
                @Suppress("UNCHECKED_CAST")
                (view as BaseIdentityValidationActivity?)?.preloadImages(
                    abstractModel?.prefetchImages as List<String?>?
                )
                // For example, a RedirectModel gives "external_navigation", while any other model,
                // or null, gives "internal_navigation".
                val type = getNavigationType(abstractModel)
                (view as BaseIdentityValidationActivity?)?.handleAction(
                    abstractModel,
                    null,
                    type
                )
            }
        } ?: run {
            // Runs when apiResult is null. This is tracked as an API failure and a generic error
            // message is shown.
            tracker.trackErrorCause(
                "failure_api_call",
                "result api call not instance of API RESULT"
            )
            (view as BaseIdentityValidationActivity?)?.showErrorMessage(null)
        }
    }

    /**
     * Has no attach check of its own. onApiResult calls it only after its isViewAttached guard.
     */
    open fun handleResult(apiResult: APIResult, status: Int, requestCode: Int) {
        stopLoading()

        // When an error modal is present, it is shown instead of the plain error message, and its
        // message is what gets tracked.
        if (apiResult.hasErrorModal()) {
            tracker.trackApiError(apiResult.errorModal?.message, status)
            (view as BaseIdentityValidationActivity?)?.showErrorModal(apiResult.errorModal)
        } else {
            tracker.trackApiError(apiResult.errorMessage, status)
            (view as BaseIdentityValidationActivity?)?.showErrorMessage(apiResult.errorMessage)
        }
    }

    open fun setupButtons() {
        // When actions is null or empty, both buttons are hidden. With one action, only the
        // primary button is shown. With two actions, both buttons are shown.
        model.actions.takeIf { it.isNullOrEmpty().not() }?.let { actions ->
            val primaryActionModel = actions[0] as ButtonActionModel
            // With three or more actions, nothing is configured and button visibility stays as it
            // was.
            when (actions.size) {
                1 -> {
                    (view as? BaseIdentityValidationActivity)?.configurePrimaryButton(
                        title = primaryActionModel.title,
                        actionType = primaryActionModel.action,
                        showLoading = primaryActionModel.isShowLoading,
                        redirectDeeplink = primaryActionModel.redirectDeeplink
                    )

                    (view as? BaseIdentityValidationActivity)?.setPrimaryButtonVisibility(View.VISIBLE)
                    (view as? BaseIdentityValidationActivity)?.setSecondaryButtonVisibility(View.GONE)

                    (view as? BaseIdentityValidationActivity)?.primaryButton?.setOnClickListener(
                        primaryActionModel.action?.let { actionType ->
                            actionHandler?.createButtonClickListener(actionType, "primary")
                        }
                    )
                }

                // The second action becomes the secondary button, and its listener uses the
                // "secondary" tag.
                2 -> {
                    val secondaryActionModel = actions[1] as ButtonActionModel
                    (view as? BaseIdentityValidationActivity)?.configurePrimaryButton(
                        title = primaryActionModel.title,
                        actionType = primaryActionModel.action,
                        showLoading = primaryActionModel.isShowLoading,
                        redirectDeeplink = primaryActionModel.redirectDeeplink
                    )

                    (view as? BaseIdentityValidationActivity)?.configureSecondaryButton(
                        title = secondaryActionModel.title,
                        actionType = secondaryActionModel.action,
                        showLoading = secondaryActionModel.isShowLoading,
                        redirectDeeplink = secondaryActionModel.redirectDeeplink
                    )

                    (view as? BaseIdentityValidationActivity)?.setPrimaryButtonVisibility(View.VISIBLE)
                    (view as? BaseIdentityValidationActivity)?.setSecondaryButtonVisibility(View.VISIBLE)

                    (view as? BaseIdentityValidationActivity)?.primaryButton?.setOnClickListener(
                        primaryActionModel.action?.let { actionType ->
                            actionHandler?.createButtonClickListener(actionType, "primary")
                        }
                    )

                    (view as? BaseIdentityValidationActivity)?.secondaryButton?.setOnClickListener(
                        secondaryActionModel.action?.let { actionType ->
                            actionHandler?.createButtonClickListener(
                                actionType,
                                "secondary"
                            )
                        }
                    )
                }

                else -> {
                    // only one or two buttons are supported
                }
            }
        } ?: run {
            (view as? BaseIdentityValidationActivity)?.setPrimaryButtonVisibility(View.GONE)
            (view as? BaseIdentityValidationActivity)?.setSecondaryButtonVisibility(View.GONE)
        }
    }

    /**
     * The helper has to exist before setupButtons, because the click listeners come from
     * actionHandler. If it were null, the buttons would get null listeners.
     */
    open fun updateView() {
        initActionHandler()
        setupButtons()
    }

    fun initActionHandler() {
        actionHandler = RemediesActionHelper(this)
    }

    /**
     * Hands the current model to the activity with the "close_button" navigation type.
     */
    fun onCloseButton() {
        (view as? BaseIdentityValidationActivity?)?.handleAction(
            model,
            null,
            "close_button"
        )
    }

    /**
     * Builds the tracker from model's track path and info, so model must already be set.
     */
    open fun initTracker() {
        tracker = ActionTracking(model.trackPath, model.trackInfo)
    }

    /**
     * Open so subclasses can take the flow id from somewhere other than model.identityId.
     */
    open val flowId: String?
        get() = model.identityId

    fun getNavigationType(abstract: AbstractModel?): String {
        return when (abstract) {
            is RedirectModel -> "external_navigation"
            else -> "internal_navigation"
        }
    }

    /**
     * Builds the fixed request headers and adds the transaction id when one is present.
     */
    fun getHeaders(): Map<String, String> {
        val queryKeyXTransactionId = "transaction_id"

        val headers = HashMap<String, String>()
        headers["x-new-app"] = "true"
        headers["x-iv-module-version"] = "18.1.0"
        headers["x-iv-platform"] = "ml"
        headers["x-client-id"] = "YOUR_CLIENT_ID"

        // The site id is read but not sent as a header
        SiteManager.getInstance().siteId

        // For example, transaction_id "abc" adds an x-transaction-id header of "abc". An empty or
        // missing value adds nothing. A value that is not a String would make the cast throw.
        queryParams[queryKeyXTransactionId]
            ?.takeIf { (it as String).isEmpty().not() }
            ?.let { headers["x-transaction-id"] = it as String }

        return headers
    }

    /**
     * Collects the query parameters of intent.data into a new map.
     */
    fun parseIntentParams(intent: Intent) {
        val uri = intent.data
        val uriParams: HashMap<String, Any?> = HashMap()
        // When the intent has no data, queryParams is replaced with an empty map, not kept.
        uri?.let {
            uri.queryParameterNames?.iterator()?.let { iterator ->
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // getQueryParameter returns the first value for the key, so a repeated key
                    // keeps only its first value.
                    val value = uri.getQueryParameter(key)
                    uriParams[key] = value
                }
            }
        }

        queryParams = uriParams
    }
}
