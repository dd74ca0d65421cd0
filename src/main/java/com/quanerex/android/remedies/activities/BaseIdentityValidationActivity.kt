/*
 * Shared base for the identity-validation screens. It restores a flow model into a
 * RemediesFlowPresenter, routes actions to navigation intents, and shows errors as snackbars or
 * modals. onCreate reads the model from saved state or launch extras, gives it to the presenter,
 * initializes the tracker and sends the screen's path event. onSaveInstanceState writes the model
 * and loading flag back under the same keys. Every presenter access casts to
 * RemediesFlowPresenter, so a subclass's presenter must be of that type. Buttons carry their
 * action, loading flag and redirect deeplink as view tags.
 */
package com.quanerex.android.remedies.activities

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.viewbinding.ViewBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.tortadex.driver.R
import com.quanerex.android.andesui.icons.IconProvider
import com.quanerex.android.andesui.modal.card.builder.ModalCardBuilder
import com.quanerex.android.andesui.modal.common.ModalContent
import com.quanerex.android.andesui.snackbar.SnackbarView
import com.quanerex.android.andesui.snackbar.callback.SnackbarCallback
import com.quanerex.android.andesui.snackbar.duration.AndesSnackbarDuration
import com.quanerex.android.andesui.snackbar.type.AndesSnackbarType
import com.quanerex.android.authchallenges.components.andes.builder.ModalButtonsFactory
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.errorhandler.TaggedClickListener
import com.quanerex.android.remedies.models.dto.AbstractModel
import com.quanerex.android.remedies.models.dto.CheckStepModel
import com.quanerex.android.remedies.models.dto.ErrorModal
import com.quanerex.android.remedies.models.dto.LivenessResultModel
import com.quanerex.android.remedies.models.dto.RedirectModel
import com.quanerex.android.remedies.presenters.CheckStepPresenter
import com.quanerex.android.remedies.presenters.LivenessResultPresenter
import com.quanerex.android.remedies.presenters.RemediesFlowPresenter
import com.quanerex.android.remedies.tracking.ActionTracking
import com.quanerex.android.remedies.views.RemediesView
import com.quanerex.android.security.security_preferences.ScreenLockState
import com.quanerex.android.uicomponents.mvp.MvpActivity

/**
 * Subclasses must assign binding before bindViews runs, because reading an unset lateinit property
 * throws UninitializedPropertyAccessException.
 */
abstract class BaseIdentityValidationActivity : MvpActivity(), RemediesView {
    val eventLogger = com.facebook.appevents.internal.j()
    lateinit var binding: ViewBinding
    var primaryButton: Button? = null
    var secondaryButton: Button? = null
    var loadingView: RelativeLayout? = null
    /**
     * isLoading survives recreation through the LOADING key. resumed is true only between onResume
     * and onPause.
     */
    var isLoading = false
    var resumed = false

    abstract val screenName: String?
    abstract val rootView: View
    /*
     *  RemediesView implementation
    */
    override fun dismiss() {
        // Calls the framework back handling directly, which skips this class's onBackPressed
        // override and its tracking and stack logic.
        super.onBackPressed()
    }
    override fun setButtonEnabled(enabled: Boolean) {
        // Passing true shows the loading overlay, brings it to the front and makes it clickable so
        // it takes touches away from the views beneath. Passing false hides it.
        if (enabled) {
            loadingView?.visibility = View.VISIBLE
            loadingView?.bringToFront()
            loadingView?.isClickable = true
        } else {
            loadingView?.visibility = View.GONE
            loadingView?.isClickable = false
        }
    }

    open fun bindViews() {
        // Each lookup yields null when the layout lacks that id, and the setters below then do
        // nothing for that view.
        primaryButton = binding.root.findViewById(R.id.iv_landing_primary_btn)
        secondaryButton = binding.root.findViewById(R.id.iv_landing_secondary_btn)
        loadingView = binding.root.findViewById(R.id.iv_loading_include)
    }

    fun setPrimaryButtonVisibility(visibility: Int) {
        primaryButton?.visibility = visibility
    }

    fun setSecondaryButtonVisibility(visibility: Int) {
        secondaryButton?.visibility = visibility
    }

    fun setStatusBarColor(@ColorRes statusBarColor: Int) {
        // getColor throws Resources.NotFoundException if the id does not name a color resource.
        this.window.statusBarColor = resources.getColor(statusBarColor)
    }

    fun createCloseIcon(): BitmapDrawable? {
        val provider = IconProvider(applicationContext)
        val strategy = provider.strategy
        val icon = strategy.loadIcon(resources.getString(R.string.iv_andes_ui_close_24))
        // An icon that is not a BitmapDrawable makes the safe cast yield null, so nothing is
        // tinted and null is returned. SRC_IN keeps the icon's shape and fills it with the header
        // color.
        val closeIcon = icon as? BitmapDrawable
        closeIcon?.setColorFilter(
            resources.getColor(R.color.iv_close_header),
            PorterDuff.Mode.SRC_IN
        )
        return closeIcon
    }

    open fun getExtraData(): HashMap<String, Any?>? {
        // trackInfo is cast without checking its type arguments, so a map with other key types
        // only fails when an entry is read as a String.
        val presenter = presenter as RemediesFlowPresenter
        @Suppress("UNCHECKED_CAST")
        return presenter.model.trackInfo as HashMap<String, Any?>?
    }

    fun showErrorMessage(message: String?) {
        val errorMessage = message ?: resources.getString(R.string.iv_default_error_message)
        // Only check-step and liveness-result screens attach a SwitchClickListener with code 0;
        // other screens show the snackbar with no callback.
        val clickListener = when (this) {
            is CheckStepActivity -> SwitchClickListener(this, 0)
            is LivenessResultActivity -> SwitchClickListener(this, 0)
            else -> null
        }
        showSnackbar(errorMessage, clickListener)
    }

    /**
     * Updates activity header image. If the icon is null, current image
     * will remain.
     *
     * @param icon New image icon (may be null).
     */
    open fun setHeaderImage(icon: BitmapDrawable?) {
        val headerView = this.findViewById<ImageView?>(R.id.iv_header_image)
        val headerCollapsedView = this.findViewById<ImageView?>(R.id.iv_header_collapsed_image)

        // Both the expanded and collapsed header views get the same icon and a TaggedClickListener
        // with tag 11. Either view may be absent from the layout.
        if (icon != null) {
            headerView?.setImageDrawable(icon)
            headerView?.setOnClickListener(TaggedClickListener(this, 11))

            headerCollapsedView?.setImageDrawable(icon)
            headerCollapsedView?.setOnClickListener(
                TaggedClickListener(
                    this,
                    11
                )
            )
        }
    }

    fun configurePrimaryButton(
        title: String?,
        actionType: String?,
        showLoading: Boolean,
        redirectDeeplink: String?
    ) {
        primaryButton?.text = title
        // The tags are keyed by string resource ids, so any code that reads them back must use
        // these same R.string keys.
        primaryButton?.setTag(R.string.iv_button_action, actionType)
        primaryButton?.setTag(R.string.iv_button_show_loading, showLoading)
        primaryButton?.setTag(R.string.iv_button_redirect_deeplink, redirectDeeplink)
    }

    fun configureSecondaryButton(title: String?, actionType: String?, showLoading: Boolean, redirectDeeplink: String?) {
        secondaryButton?.text = title
        secondaryButton?.setTag(R.string.iv_button_action, actionType)
        secondaryButton?.setTag(R.string.iv_button_show_loading, showLoading)
        secondaryButton?.setTag(R.string.iv_button_redirect_deeplink, redirectDeeplink)
    }

    /** The screen's view path, relative to the tracker's base path. */
    open fun getTrackingPath(): String? = screenName

    override fun onBackPressed() {
        val presenter = presenter as RemediesFlowPresenter
        // The back event records both flags before a branch is chosen, so it is sent whichever
        // path runs.
        presenter.tracker.sendEvent(
            presenter.tracker.onBackPressedPath,
            hashMapOf(
                "on_back_go_check_step" to presenter.model.isOnBackDeleteStack,
                "skip_landing" to presenter.model.isSkipLanding
            )
        )
        // Branches are checked in order. With isOnBackDeleteStack set, a skipped landing or the
        // landing screen itself closes the whole flow; otherwise the landing screen is brought to
        // the front and this screen finishes. For example, if isOnBackDeleteStack is true,
        // isSkipLanding is false and this is CheckStepActivity, the landing screen reopens.
        // Without the flag, normal back handling runs.
        when {
            presenter.model.isOnBackDeleteStack && presenter.model.isSkipLanding -> handleAction(
                presenter.model,
                "meli://identity_validation/",
                "close_button",
            )
            presenter.model.isOnBackDeleteStack && presenter.view is LandingActivity -> handleAction(
                presenter.model,
                "meli://identity_validation/",
                "close_button",
            )
            presenter.model.isOnBackDeleteStack -> {
                val safeIntent = SafeIntent(baseContext, Uri.parse("meli://identity_validation/landing"))
                safeIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(safeIntent)
                finish()
            }
            else -> super.onBackPressed()
        }
    }

    final override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        // This runs after super so the component comes from the collection just created. If no
        // SessionLessComponent is registered, nothing executes. The method is final, so subclasses
        // cannot skip this step.
        val sessionLessComponent = getComponent(SessionLessComponent::class.java)
        sessionLessComponent?.execute()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var model: AbstractModel? = null
        // A fresh launch reads the model from the intent extras. A recreation reads the model and
        // the loading flag from saved state and ignores the extras.
        if (savedInstanceState == null) {
            val extras = this.intent.extras
            if (extras != null) {
                model = extras.getParcelable(MODEL_ID)
            }
        } else {
            model = savedInstanceState.getParcelable(MODEL_ID)
            isLoading = savedInstanceState.getBoolean(LOADING)
        }
        val presenter = presenter as RemediesFlowPresenter
        // For these two presenters, any model that was read is replaced with a new default one, so
        // they never reach the null-model branch.
        when (presenter) {
            is CheckStepPresenter -> {
                model = CheckStepModel()
            }
            is LivenessResultPresenter -> {
                model = LivenessResultModel()
            }
        }
        // With no model, a new tracker is built with null arguments before use, the failure is
        // tracked and reported, and the presenter is told to close before the default error
        // snackbar is shown.
        if (model == null) {
            val presenter = presenter as RemediesFlowPresenter
            presenter.tracker = ActionTracking(null, null)
            presenter.tracker.trackErrorCause(NULL_MODEL, screenName)
            CrashTracker.notifyException(
                TrackableException(
                    NULL_MODEL,
                    RuntimeException("NullModel: $screenName")
                )
            )
            val messageError = resources.getString(R.string.iv_default_error_message)
            presenter.onCloseButton()
            showSnackbar(messageError, null)
        } else {
            val presenter = presenter as RemediesFlowPresenter
            @Suppress("UNCHECKED_CAST")
            val params =
                intent.extras?.getSerializable("check_step_params") as HashMap<String, Any?>?
            presenter.model = model
            presenter.initTracker()
            // Missing or empty params leave presenter.queryParams unchanged.
            if (!params.isNullOrEmpty()) {
                presenter.queryParams = params
            }
            // The path event is sent after the model and tracker are set, because getExtraData
            // reads trackInfo from the presenter's model.
            presenter.tracker.sendPathEvent(getTrackingPath(), getExtraData())
        }
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        rootView.requestFocus()
        resumed = true
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        val presenter = presenter as RemediesFlowPresenter
        bundle.putParcelable(MODEL_ID, presenter.model)
        bundle.putBoolean(LOADING, isLoading)
        super.onSaveInstanceState(bundle)
    }

    override fun onStart() {
        // The shared ScreenLockState is marked started before super.onStart. presenter.stopLoading
        // runs on every start, including a return from another screen.
        ScreenLockState.instance.started = true
        super.onStart()
        supportActionBar?.hide()
        val presenter = presenter as RemediesFlowPresenter
        presenter.stopLoading()
    }

    fun preloadImages(urls: List<String?>?) {
        // A null list returns at once, and null or empty entries are skipped. The other URLs are
        // fetched into Fresco's disk cache only and are not decoded into memory.
        if (urls == null) { return }

        for (url in urls) {
            val imagePipeline = Fresco.getImagePipeline()
            val imageReq = if (url.isNullOrEmpty()) null else ImageRequestBuilder.newBuilderWithSource(
                Uri.parse(url)
            ).build()

            val priority = Priority.MEDIUM
            // The pipeline turns any exception for one URL into a failed data source, so the
            // remaining URLs are still processed.
            if (imageReq != null) {
                imagePipeline.prefetchToDiskCache(imageReq, this, priority)
            }
        }
    }

    fun handleAction(model: AbstractModel?, baseDeeplink: String?, action: String) {
        val presenter = presenter as RemediesFlowPresenter
        // An action string that matches none of these branches does nothing.
        when (action) {
            "external_navigation" -> {
                val safeIntent = SafeIntent(baseContext, Uri.parse("meli://identity_validation/"))
                var deeplink: String? = baseDeeplink
                // A RedirectModel's redirectDeeplink replaces baseDeeplink, even when it is null.
                if (model is RedirectModel) {
                    deeplink = model.redirectDeeplink
                }
                safeIntent.putExtra(
                    "exit_deeplink",
                    deeplink,
                )
                // With CLEAR_TOP, if the entry activity is already in the task, the screens above
                // it are removed; this screen then finishes.
                safeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                presenter.tracker.trackResolveModel(
                    model?.modelId,
                    deeplink,
                    action
                )
                startActivity(safeIntent)
                finish()
            }
            "internal_navigation" -> {
                val intent = SafeIntent(
                    baseContext,
                    Uri.parse(model?.deeplink)
                )
                presenter.tracker.trackResolveModel(
                    model?.modelId,
                    model?.deeplink,
                    action
                )
                // A null result means no installed activity handles the deeplink. The case is
                // tracked and shown as an error instead of letting startActivity throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(packageManager) == null) {
                    presenter.tracker.sendEvent(
                        presenter.tracker.unsupportedDeeplinkPath,
                        hashMapOf("unsupported_deeplink" to model?.deeplink)
                    )
                    showUnsupportedDeeplinkError(model?.deeplink)
                } else {
                    // The model and query params are passed under MODEL_ID and
                    // "check_step_params", the keys that onCreate reads on the next screen.
                    intent.putExtra(MODEL_ID, model)
                    intent.putExtra(
                        "check_step_params",
                        presenter.queryParams as HashMap<String, String?>
                    )
                    startActivity(intent)
                    // Only check-step screens finish here; other screens stay on the back stack
                    // under the new one.
                    if (this is CheckStepActivity) {
                        finish()
                    }
                }
            }
            "close_button" -> {
                val safeIntent = SafeIntent(baseContext, Uri.parse("meli://identity_validation/"))
                // Unlike external navigation, this path passes no exit deeplink. It sets
                // close_action_param to true and tracks a null deeplink.
                safeIntent.putExtra("close_action_param", true)
                safeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                presenter.tracker.trackResolveModel(
                    model?.modelId,
                    null,
                    action
                )
                startActivity(safeIntent)
                finish()
            }
        }
    }

    fun showErrorModal(modal: ErrorModal?) {
        // A null modal shows nothing and sends no event.
        if (modal == null) { return }

        val buttonBuilder = ModalButtonsFactory(this, modal, 1)
        val content = ModalContent(modal.title, modal.message)
        val cardBuilder = ModalCardBuilder(content)
        cardBuilder.buttonGroupCreator = buttonBuilder
        // Setting dismissible lets the user close the card without pressing one of its buttons.
        cardBuilder.dismissible = true
        val costumeView = cardBuilder.build()

        costumeView.show(this)

        val presenter = presenter as RemediesFlowPresenter
        // The open event is sent after show, with the same fixed modal name whatever the modal's
        // title.
        presenter.tracker.sendEvent(
            presenter.tracker.openModalPath,
            hashMapOf("modal_name" to "IV_ERROR_MODAL")
        )
    }

    fun showSnackbar(message: String?, clickListener: SnackbarCallback?) {
        // The snackbar is anchored to rootView, so subclasses must have rootView ready on every
        // error path, including the null-model branch in onCreate.
        val andesSnackbar = SnackbarView(
            applicationContext,
            this.rootView,
            AndesSnackbarType.ERROR,
            message,
            AndesSnackbarDuration.NORMAL
        )

        if (clickListener != null) {
            andesSnackbar.setCallback(clickListener)
        }
        andesSnackbar.show()
    }

    fun showUnsupportedDeeplinkError(deeplink: String?) {
        val message = resources.getString(R.string.iv_update_message)
        // The deeplink is added to the crash report through a string template, so a null deeplink
        // is recorded as the text "null".
        CrashTracker.notifyWithMetadata(
            "unsupported_deeplink", "$deeplink",
            TrackableException(message)
        )
        // Check-step screens attach SwitchClickListener with code 1, which differs from the code 0
        // used in showErrorMessage.
        when (this) {
            is CheckStepActivity -> {
                showSnackbar(
                    message,
                    SwitchClickListener(
                        this,
                        1
                    )
                )
            }
            else -> {
                showSnackbar(message, null)
            }
        }
    }

    /**
     * MODEL_ID serves as both the intent extra key and the saved-state key. LOADING is used only
     * in saved state, and NULL_MODEL tags the missing-model error.
     */
    companion object {
        private const val LOADING = "loading"
        private const val MODEL_ID = "model_id"
        private const val NULL_MODEL = "null_model"
    }
}
