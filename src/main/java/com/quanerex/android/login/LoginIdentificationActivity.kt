/*
 * Runs the identification step of a login challenge, where the user enters an identifier and gets
 * field-level errors when the backend rejects it. onCreate builds a LoginActivityPhoneLoginBinding
 * by hand and loads the challenge navigation data into ChallengeViewModel. It then observes
 * LiveData from both view models to fill the title, field label, privacy link, registration
 * button, help button, support card and error messages. The observers touch gui, which is assigned
 * later in onCreate; LiveData delivers values only once the activity is started, so the values set
 * earlier are applied after gui exists. Submitting replaces the challenge responses with one built
 * from the input, and a returned intent adds a response matched to the input before the superclass
 * handles it.
 */
package com.quanerex.android.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.NestedScrollView
import com.quanerex.android.andesui.button.AndesButton
import com.quanerex.android.login.databinding.LoginActivityPhoneLoginBinding
import com.quanerex.android.andesui.textfield.AndesTextfield
import com.quanerex.android.authentication.CpfValidator2
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.quanerex.android.commons.crashtracking.CrashTracker
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.login.api.LoginExceptionCode
import com.quanerex.android.login.api.LoginRequestException
import com.quanerex.android.login.api.data.ChallengeResponseResource
import com.quanerex.android.login.error.domain.ErrorMessageInformation
import com.quanerex.android.login.error.domain.LinkedMessageInformation
import com.quanerex.android.login.extension.ChallengeResponseUtils
import com.quanerex.android.login.tracker.ComplaintTracker
import com.quanerex.android.login.tracker.MeliDataLoginTracker
import com.quanerex.android.login.viewmodel.ChallengeViewModel
import com.quanerex.android.login.viewmodel.SupportViewModel
import com.quanerex.android.login_components.LoginCardItems
import com.quanerex.android.ui.widgets.MeliSpinner
import com.tortadex.driver.R

/*
  Identification step of the login challenge: asks for the user identifier
  (phone, nickname, email or legal id).
 */
class LoginIdentificationActivity : ChallengeLoginActivity() {

    companion object {
        @JvmField
        val identificationTypes = listOf(
            "phone",
            "nickname",
            "email",
            "legal_id"
        )
    }

    /**
     * Holds the binding's privacy TextView; the privacyUri observer turns it into a link that
     * opens the privacy webview URI.
     */
    var titleView: TextView? = null
    /**
     * Holds the binding's help button, not the registration button; it starts GONE and is shown
     * only when deeplinkLiveData emits a non-empty URI.
     */
    var registrationButton: AndesButton? = null
    /**
     * Starts GONE and becomes visible the first time supportItemsLiveData emits card content.
     */
    var cardItems: LoginCardItems? = null
    /**
     * Stays null until onCreate builds it; the later setup block runs only when it is set.
     */
    var identificationBinding: LoginActivityPhoneLoginBinding? = null

    /**
     * Records a complaint presentation each time support items arrive, so repeated emissions are
     * tracked repeatedly.
     */
    val tracker = ComplaintTracker()
    val analyticsTracker = MeliDataLoginTracker()

    /**
     * Builds the single response sent in submitRequest and matches a response to the typed input
     * in applyResponseFromInput.
     */
    val responseMapper = ChallengeResponseBuilder()

    /** The eye toggle is offered whenever the field hides the username. */
    val isVisibilityToggleEnabled = true

    /** ViewModels by delegation **/
    val identificationViewModel: SupportViewModel by viewModels { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }
    /**
     * Keeps challenge config, privacy and registration URIs, username visibility and validation
     * errors across configuration changes; isRegistrationShown is also written to the saved-state
     * bundle.
     */
    val registrationViewModel: ChallengeViewModel by viewModels { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }

    /**
     * Looks up the config title by resource name; when no string has that name the id is 0 and
     * getString throws Resources.NotFoundException.
     */
    override fun getScreenName(): String =
        getString(getStringResourceId(ChallengeConfigProvider().getChallengeConfig(challengeResponse).title))

    /**
     * Any child screen that returns RESULT_OK ends this step too, passing OK and this activity's
     * own intent up to the caller; other results leave the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Resolves a string resource by its name at runtime and returns 0 when no such string exists,
     * so callers must treat 0 as missing.
     */
    fun getStringResourceId(name: String?): Int {
        return resources.getIdentifier(name, "string", packageName)
    }

    /**
     * Adds no screen-specific properties to tracking.
     */
    override fun getTrackingProperties(): Map<String, String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent because setContentView attaches it later; the root must be a
        // NestedScrollView or the cast below throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.login_activity_phone_login, null, false)

        // Same failure as a generated view binding when a required view is missing
        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required view is checked in turn; the first null result stops onCreate with the
        // exception built above, naming the missing resource.
        val container = com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_identification_container) as ConstraintLayout?
            ?: throw missingViewError(R.id.login_identification_container)
        val continueButton = com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_identification_continue_button) as AndesButton?
            ?: throw missingViewError(R.id.login_identification_continue_button)
        val dtoComponent = com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_identification_dto_component) as LoginCardItems?
            ?: throw missingViewError(R.id.login_identification_dto_component)
        val field = com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_identification_field) as AndesTextfield?
            ?: throw missingViewError(R.id.login_identification_field)
        val footerLine = com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_identification_footer_line) as View?
            ?: throw missingViewError(R.id.login_identification_footer_line)
        val helpButton = com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_identification_help_button) as AndesButton?
            ?: throw missingViewError(R.id.login_identification_help_button)
        val privacy = com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_identification_privacy) as TextView?
            ?: throw missingViewError(R.id.login_identification_privacy)
        val registration = com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_identification_registration) as AndesButton?
            ?: throw missingViewError(R.id.login_identification_registration)
        val spinner = com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_identification_spinner) as MeliSpinner?
            ?: throw missingViewError(R.id.login_identification_spinner)
        val title = com.facebook.imagepipeline.nativecode.b.p(view, R.id.login_identification_title) as TextView?
            ?: throw missingViewError(R.id.login_identification_title)

        // The same root is passed twice, as binding root and as the scroll view that the setup
        // block reads back.
        val root = view as NestedScrollView
        identificationBinding = LoginActivityPhoneLoginBinding(
            root, container, continueButton, dtoComponent, field, footerLine,
            helpButton, privacy, registration, spinner, title, root
        )
        // The content view is set before any observer is registered, so every view exists when
        // LiveData first delivers.
        setContentView(root)

        // Everything in this block needs navigation data; without it no support deeplinks load and
        // no title, privacy or registration values are set.
        ChallengeResponseUtils.getNavigation(challengeResponse)?.let { navigation ->
            val platform = Platform.ofId(navigation.platformId)
            val siteId = navigation.siteId
            val privacyUrl = ChallengeConfigProvider().getPrivacyPolicyUrl(this, siteId, platform)
            identificationViewModel.loadSupportDeeplinks(challengeResponse, this)

            val viewModel = registrationViewModel
            val response = challengeResponse
            viewModel.challengeResponse = response
            viewModel.privacyUrl = privacyUrl
            viewModel.intent = intent
            // Saved state wins over the launch extra, and the default is true; a fresh launch with
            // no extra shows registration, and after rotation the saved flag is reused.
            viewModel.isRegistrationShown = savedInstanceState?.getBoolean("registration_shown")
                ?: viewModel.intent?.getBooleanExtra("registration_shown", true) ?: true
            // Only stores the config message here; the identificationMessage observer turns its
            // names into text once the activity starts.
            viewModel.identificationMessage.setValue(viewModel.messageFactory.getChallengeConfig(response))
            viewModel.privacyUrl?.let { url ->
                viewModel.privacyUri.setValue(viewModel.uriParser.buildPrivacyWebviewUri(url))
            }
            // A missing username_visibility key, or a null response, counts as visible.
            viewModel.usernameVisibility.setValue(
                viewModel.challengeResponse?.getValueByChallengeDataKey("username_visibility")?.asBoolean ?: true
            )
            if (viewModel.isRegistrationShown) {
                // Only a non-empty "meli" deeplink from the caller replaces the default registration flow
                val extraUri = viewModel.intent?.getParcelableExtra<Uri>("registration_uri")
                val registrationUri = extraUri?.takeIf { it != Uri.EMPTY && it.scheme == "meli" }
                    ?: Uri.parse("meli://registration/")
                viewModel.registrationUri.setValue(registrationUri)
            }
        }

        // An empty deeplink is ignored, so the help button stays GONE and the options menu keeps
        // its own help item.
        identificationViewModel.let { viewModel ->
            viewModel.deeplinkLiveData.observe(this) { uri ->
                if (uri.toString().isNotEmpty()) {
                    registrationButton?.apply {
                        setOnClickListener {
                            viewModel.trackHelpClick()
                            startActivity(SafeIntent(applicationContext, uri))
                        }
                        visibility = View.VISIBLE
                    }
                }
            }
            // Every emission rewrites the card content and tracks the complaint again.
            viewModel.supportItemsLiveData.observe(this) { delegate ->
                cardItems?.apply {
                    setCardContent(getString(R.string.login_dto_title), delegate)
                    visibility = View.VISIBLE
                }
                tracker.trackComplaintPresented(challengeResponse)
            }
        }

        with(registrationViewModel) {
            // A linked message makes the presenter show the error on the field with a link and
            // request focus; without one a plain error is shown.
            validationError.observe(this@LoginIdentificationActivity) { errorValidator ->
                errorValidator.linkedMessage?.let { link ->
                    gui.setFieldErrorMessageWithLinkAndRequestFocus(
                        errorValidator.message,
                        link.uri,
                        link.challengeId,
                        link.trackingId,
                        link.userId
                    )
                } ?: gui.showError(errorValidator.message)
            }
            // Values arrive here only from startWithResponse, which posts them only when the
            // challenge already holds responses.
            startIntent.observe(this@LoginIdentificationActivity) { intent ->
                applyResponseFromInput(intent)
            }
            // Title and input label are stored as resource names; either a NullPointerException or
            // a missing resource is reported to crash tracking and ends the login with
            // INVALID_USER_IDENTIFIER, e.g. an unknown title name gives id 0 and getString(0)
            // throws.
            identificationMessage.observe(this@LoginIdentificationActivity) { message ->
                try {
                    val titleId = getStringResourceId(message.title)
                    val labelId = getStringResourceId(message.inputLabel)
                    titleTextView.text = getString(titleId)
                    emailView.label = getString(labelId)
                } catch (e: NullPointerException) {
                    CrashTracker.trackException(
                        TrackableException("Login: identification configuration resource cannot be created", e)
                    )
                    onLoginError(LoginRequestException(LoginExceptionCode.INVALID_USER_IDENTIFIER))
                } catch (e: Resources.NotFoundException) {
                    CrashTracker.trackException(
                        TrackableException("Login: identification configuration resource cannot be created", e)
                    )
                    onLoginError(LoginRequestException(LoginExceptionCode.INVALID_USER_IDENTIFIER))
                }
            }
            // Colours the privacy text as a link, opens the URI on tap, and gives the click action
            // a spoken label for accessibility services.
            privacyUri.observe(this@LoginIdentificationActivity) { uri ->
                titleView?.let { privacyView ->
                    privacyView.setTextColor(ContextCompat.getColor(applicationContext, R.color.andes_text_color_link))
                    privacyView.setOnClickListener {
                        startActivity(SafeIntent(applicationContext, uri))
                    }
                    ViewCompat.replaceAccessibilityAction(
                        privacyView,
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                        getString(R.string.login_privacy_footer),
                        null
                    )
                }
            }
            // Reverses the hidden state set during setup; the secondary button is revealed only
            // when a registration URI is posted.
            registrationUri.observe(this@LoginIdentificationActivity) { uri ->
                val view = gui
                view.enableSecondaryButton()
                view.components.secondaryButton.visibility = View.VISIBLE
                view.components.secondaryButton.setOnClickListener {
                    startActivity(SafeIntent(applicationContext, uri))
                }
            }
            // The field uses one input type when the username may be shown and another when it is
            // hidden; the toggle flag passed on is always true.
            usernameVisibility.observe(this@LoginIdentificationActivity) { userVisibility ->
                val view = gui
                val toggleEnabled = isVisibilityToggleEnabled
                if (userVisibility) {
                    view.components.emailField.inputType = 33
                } else {
                    view.components.emailField.inputType = 129
                }
                view.implementPasswordTextFieldRightContent(toggleEnabled, this@LoginIdentificationActivity.challengeResponse.trackingId)
            }
        }

        // Copies binding views into the inherited fields that the base class and the presenter
        // read, so this must run before createPresenter.
        identificationBinding?.let { viewBinding ->
            val scroll = viewBinding.loginIdentificationScrollView as NestedScrollView
            scrollView = scroll
            val layout = viewBinding.loginIdentificationContainer
            contentContainer = layout
            val titleLabel = viewBinding.loginIdentificationTitle
            titleTextView = titleLabel
            val textField = viewBinding.loginIdentificationField as AndesTextfield
            emailView = textField
            val continueView = viewBinding.loginIdentificationContinueButton as AndesButton
            btsecondaryLogin = continueView
            val secondaryView = viewBinding.loginIdentificationRegistration as AndesButton
            secondaryButton = secondaryView
            val spinnerView = viewBinding.loginIdentificationSpinner as MeliSpinner
            loadingSpinner = spinnerView
            titleView = viewBinding.loginIdentificationPrivacy
            registrationButton = viewBinding.loginIdentificationHelpButton as AndesButton
            cardItems = viewBinding.loginIdentificationDtoComponent as LoginCardItems

            // Positions passed as null have no view on this screen.
            val views = LoginViewComponents(
                scroll, continueView, secondaryView, null, null, textField, layout, titleLabel, null, spinnerView
            )
            // The continue button submits the identifier; the registration button (secondary)
            // only opens registration.
            views.emailField = textField
            views.primaryButton = btsecondaryLogin

            // gui is assigned here, still inside onCreate, so it exists before any observer above
            // receives a value.
            val createdView = createPresenter(views)
            gui = createdView
            // The secondary button starts disabled and invisible, keeping its layout space, until
            // registrationUri is posted.
            createdView.components.secondaryButton?.isEnabled = false
            createdView.components.secondaryButton!!.visibility = View.INVISIBLE
            // Help button and support card start GONE and take no space until their LiveData
            // emits.
            registrationButton?.visibility = View.GONE
            cardItems?.visibility = View.GONE
        }

        // These run after gui and the inherited view fields are set.
        setupToolbar()
        setRetryListener()
        initRecaptcha()
        addLayoutListener()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu help item is added only while no deeplink value exists; once any value has been
        // posted, even an empty one, the item is no longer inflated.
        if (identificationViewModel.deeplinkLiveData.value == null) {
            menuInflater.inflate(R.menu.login_menu, menu)
        }
        tintMenuIcons(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.login_help_button -> {
                // Opens the account access URI, which is separate from the deeplink used by the
                // in-page help button.
                identificationViewModel.trackHelpClick()
                with(SafeIntent(applicationContext, identificationViewModel.accountAccessUri)) {
                    startActivity(this)
                }
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Restored by onCreate ahead of the launch extra, so the registration choice survives
        // recreation.
        outState.putBoolean("registration_shown", registrationViewModel.isRegistrationShown)
        super.onSaveInstanceState(outState)
    }

    override fun isTransactionalFlow(): Boolean {
        // True if any of the four identifier types currently has an error.
        return identificationTypes.any { hasError(it) }
    }

    override fun submitRequest(submission: LoginInput) {
        hideContentFrame()
        // Earlier responses are cleared so the submitted challenge carries exactly one response,
        // built from this input.
        challengeResponse.responses = arrayListOf()
        challengeResponse.addResponse(responseMapper.buildResponse(challengeResponse, submission))
        ChallengeHelper.submitChallenge(challengeResponse)
    }

    override fun startWithResponse(intent: Intent) {
        with(registrationViewModel) {
            // When the challenge is null or has no responses, nothing happens and the superclass
            // is not reached; otherwise the intent is routed through startIntent to
            // applyResponseFromInput.
            challengeResponse?.responses?.takeIf { it.isNotEmpty() }?.let {
                startIntent.setValue(intent)
            }
        }
    }

    override fun showChallengeError(error: ChallengeResponseResource.Error) {
        // With no text in the field no error is shown.
        val input = getInputText() ?: return
        val errorMessage: String

        registrationViewModel.apply {
            errorMessage =
                when (error.cause) {
                    "phone_not_found" -> getApplication<Application>().getString(R.string.login_validation_phone_error)
                    "invalid_user_site" -> {
                        // For "invalid_user_site" the message depends on what the input looks
                        // like. The checks run in this order: contains "@" is an email, a valid
                        // CPF is named "CPF", a phone-like string is a phone, and
                        // anything else is a user. A CPF made only of digits would also match the
                        // phone pattern, so the CPF check must come first.
                        val siteId = SiteId.valueOfCheckingNullability(error.hints["site_id"])
                        // Looks up the country for the site_id hint so its name can be inserted
                        // into the message.
                        val country = CountryConfigManager.getCountriesConfig(getApplication<Application>())[siteId]
                        val countryName = country?.getCountryName()

                        // Matches strings such as "+54 11 5555-1234" or "(11) 5555-1234", but not
                        // "john.doe".
                        val phoneRegex = "^[+]*[(]?\\d{1,4}[)]?[-\\s/\\d]*$".toRegex()
                        val restultPhone = phoneRegex.matches(input)

                        val cpfValidator = CpfValidator2(input)
                        val result = cpfValidator.isValid()

                        // An input containing "@" counts as an email even if other checks would
                        // match.
                        if (input.contains("@")) {
                            getApplication<Application>().getString(
                                R.string.login_wrong_site_error,
                                getApplication<Application>().getString(R.string.login_email),
                                countryName
                            )
                        } else if (result) {
                            getApplication<Application>().getString(
                                R.string.login_wrong_site_error,
                                "CPF",
                                countryName
                            )
                        } else if (restultPhone) {
                            getApplication<Application>().getString(
                                R.string.login_wrong_site_error,
                                getApplication<Application>().getString(R.string.login_phone),
                                countryName
                            )
                        } else {
                            getApplication<Application>().getString(
                                R.string.login_wrong_site_error,
                                getApplication<Application>().getString(R.string.login_user),
                                countryName
                            )
                        }
                    }
                    "legal_id_not_found" -> getApplication<Application>().getString(R.string.login_validation_legal_id_not_found_error)
                    "nickname_not_found" -> getApplication<Application>().getString(R.string.login_validation_identification_error)
                    "legal_id_not_unique" -> getApplication<Application>().getString(R.string.login_validation_legal_id_not_unique_error)
                    "user_site_platform_mismatch" -> getApplication<Application>().getString(R.string.login_user_site_platform_mismatch)
                    "email_not_found" -> getApplication<Application>().getString(R.string.login_validation_identification_error)
                    "user_incomplete_registration" -> getApplication<Application>().getString(R.string.login_user_incomplete)
                    "operator_not_supported" -> getApplication<Application>().getString(R.string.login_operator_not_allowed_error)
                    "operator_not_allowed" -> getApplication<Application>().getString(R.string.login_operator_not_allowed_error)
                    else -> ""
                }

            // Only an incomplete registration gets a linked message, built from the challenge
            // identifier, trackingId and the user_id hint, or an empty string when that hint is
            // missing; with no challenge response it falls back to a plain message.
            val errorInformation = if (error.cause == "user_incomplete_registration") {
                challengeResponse?.let {
                    ErrorMessageInformation(
                        errorMessage,
                        LinkedMessageInformation(it.identifier, it.trackingId, error.hints["user_id"].orEmpty())
                    )
                } ?: ErrorMessageInformation(errorMessage)
            } else {
                ErrorMessageInformation(errorMessage)
            }
            // Posting here triggers the validationError observer registered in onCreate.
            validationError.setValue(errorInformation)
        }
    }

    /**
     * Action name sent with recaptcha for this step.
     */
    override fun getRecaptchaAction(): String = "identification"

    /**
     * Reads the field text through the presenter; null makes showChallengeError return early.
     */
    override fun getInputText(): String? = gui.emailText

    private fun applyResponseFromInput(intent: Intent) {
        // With no input no response is added, but the superclass still receives the intent.
        gui.emailText?.run {
            val submission = LoginInput(this)
            try {
                // The matched response is appended to the existing responses, not replacing them.
                responseMapper.findResponse(submission, challengeResponse).let { response ->
                    challengeResponse.addResponse(response)
                }
            } catch (e: NoSuchElementException) {
                // A failed match is only reported; the flow continues to the superclass without an
                // added response.
                CrashTracker.trackException(TrackableException("fail to update response from LoginIdentificationActivity input", e))
            }
        }
        super.startWithResponse(intent)
    }
}
