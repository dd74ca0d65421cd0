/*
 * Runs the password step of a challenge-driven login screen. onCreate binds the layout views into
 * the parent activity's fields and registers observers on two activity-scoped view models. It then
 * builds the presenter and fills the password view model's live data from the current challenge,
 * and the observers turn that data into the screen. User input leaves through submitRequest, which
 * appends a password response and submits the challenge, and through dismissWithNavigation, which
 * restarts navigation from the challenge's navigation item. A new intent passes through
 * startWithResponse and the lockedEvent live data to handleSecondaryIntent, which hands it to the
 * parent class.
 */
package com.quanerex.android.login

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.commons.utils.logging.Logger2
import com.quanerex.android.login.api.data.ChallengeResponseResource
import com.quanerex.android.login.databinding.LoginPasswordBinding
import com.quanerex.android.login.extension.ChallengeResponseUtils
import com.quanerex.android.login.odr.OnDemandImageLoader
import com.quanerex.android.login.password.domain.ForgottenUser
import com.quanerex.android.login.password.domain.PillUserInformation
import com.quanerex.android.login.tracker.ComplaintTracker
import com.quanerex.android.login.viewmodel.PasswordActivityViewModel
import com.quanerex.android.login.viewmodel.SupportViewModel
import com.quanerex.android.login_components.LoginCardItems
import com.quanerex.android.portable_widget.ui.components.avatar.transforms.CircleBitmapTransform
import com.squareup.picasso.Picasso
import com.tortadex.driver.R
import java.util.Locale

/**
 * Password screen built on ChallengeLoginActivity, whose challengeResponse, gui and view fields
 * (scrollView, emailView, secondaryButton and others) it fills and reads.
 */
class PasswordActivity : ChallengeLoginActivity() {
    private val tracker = ComplaintTracker()

    private var avatarView: ImageView? = null
    private var privacyTextView: TextView? = null
    private var cardItems: LoginCardItems? = null
    private var screenBinding: LoginPasswordBinding? = null
    /**
     * Loads image resources by name into views on demand; here it is used only for the avatar
     * placeholder.
     */
    private val odrViewRegistrar = OnDemandImageLoader()
    /**
     * Both view models use the application factory and are scoped to this activity, so their live
     * data outlives configuration changes.
     */
    private val loginViewModel by viewModels<SupportViewModel> { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }
    val passwordViewModel by viewModels<PasswordActivityViewModel> { ViewModelProvider.AndroidViewModelFactory.getInstance(application) }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val passwordBinding = LoginPasswordBinding.inflate(layoutInflater)
        screenBinding = passwordBinding
        setContentView(passwordBinding.root)

        // The binding was assigned just above, so this block always runs. Observers registered
        // here are lifecycle-bound, so values set later in onCreate reach them only once the
        // activity is started, after gui exists.
        screenBinding?.let { viewBinding ->
            loginViewModel.supportItemsLiveData.observe(this) { delegate ->
                cardItems?.run {
                    // cardItems stays null until it is bound further down, and it starts out GONE.
                    // Each emission of support items records a complaint-presented event and then
                    // shows the card.
                    tracker.trackComplaintPresented(challengeResponse)
                    setCardContent(getString(R.string.login_dto_title), delegate)
                    visibility = View.VISIBLE
                }
            }

            with(passwordViewModel) {
                // Fed only on the non-V1 path below, with the user identifier and optional picture
                // URL, to turn the pill on.
                navigationEvent.observe(this@PasswordActivity) { pill ->
                    val username = pill.username
                    val pictureUrl = pill.pictureUrl
                    // Refresh the pill with the user information being delivered
                    gui.components.tagView.visibility = View.VISIBLE
                    gui.components.tagView.isEnabled = true
                    val actionText = getString(R.string.login_v2_change_user_text)
                    gui.components.tagView.setTagDataText(username)
                    gui.components.tagView.setTagActionText(actionText)

                    // Without a picture URL the avatar keeps the placeholder loaded on demand
                    // during binding. With one, Picasso replaces it with a circular crop and no
                    // fade.
                    pictureUrl?.let {
                        avatarView?.apply {
                            Picasso.get()
                                .load(it)
                                .noFade()
                                .transform(
                                    CircleBitmapTransform()
                                )
                                .into(this)
                        }
                    }

                    // Lets the user go back and change the account
                    gui.components.tagView.setOnLoginTagViewClickListener { _ ->
                        dismissWithNavigation(this@with)
                    }
                }
                // V1 path: makes the secondary button visible again after onCreate hid it, and
                // labels it with the user identifier. The content description is lowercased with a
                // fixed locale so it does not depend on the device language.
                signInHint.observe(this@PasswordActivity) { username ->
                    gui.setSecondaryButtonVisibility(View.VISIBLE)
                    val text = getString(R.string.login_change_user_text, username)
                    gui.components.tertiaryButton.apply {
                        this.text = text
                        contentDescription = text.lowercase(Locale.US)
                        setOnClickListener { dismissWithNavigation(this@with) }
                    }
                }
                pageTitle.observe(this@PasswordActivity) { title ->
                    titleTextView.text = title
                }
                passwordHint.observe(this@PasswordActivity) { hint ->
                    emailView.label = hint
                }
                // Despite its name, this carries the primary sign-in button's text, chosen per
                // login version.
                loadingState.observe(this@PasswordActivity) { buttonText ->
                    btsecondaryLogin.text = buttonText
                }
                // Carries the forgot-password button's title and Andes hierarchy: TRANSPARENT for
                // V1, QUIET otherwise.
                submitState.observe(this@PasswordActivity) { forgottenUser ->
                    secondaryButton.text = forgottenUser.title
                    secondaryButton.hierarchy = forgottenUser.background
                }
                // Set only by startWithResponse, which defers the intent handling to this
                // observer.
                lockedEvent.observe(this@PasswordActivity) { intent ->
                    handleSecondaryIntent(this@PasswordActivity, intent)
                }
                // Redraws the right-hand content of the password field, passing the challenge's
                // tracking id along with the visibility flag.
                passwordVisibility.observe(this@PasswordActivity) { isVisible ->
                    gui.implementPasswordTextFieldRightContent(
                        isVisible,
                        this@PasswordActivity.challengeResponse.trackingId
                    )
                }
                // Despite its name, this holds the user's first name on the fast_track path, and
                // that name replaces the title text.
                attemptsLeft.observe(this@PasswordActivity) { firstName ->
                    gui.components.titleView.text = firstName
                }
                loginInputEvent.observe(this@PasswordActivity) { challenge ->
                    submitRequest(challenge)
                }
                errorMessage.observe(this@PasswordActivity) { errorText ->
                    gui.showError(errorText)
                }
                // Turns the privacy footer into a link: link colour, a click that opens the
                // deeplink, and an accessibility click label so screen readers announce the footer
                // text as the action.
                supportEvent.observe(this@PasswordActivity) { uri ->
                    privacyTextView?.let { view ->
                        view.setTextColor(
                            ContextCompat.getColor(applicationContext, R.color.andes_text_color_link)
                        )
                        view.setOnClickListener { startActivity(SafeIntent(applicationContext, uri)) }
                        val description = getString(R.string.login_privacy_footer)
                        ViewCompat.replaceAccessibilityAction(
                            view,
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                            description,
                            null
                        )
                    }
                }
            }

            // These assignments fill the inherited fields that LoginViewComponents receives below.
            // They must happen before the presenter is created.
            scrollView = viewBinding.scrollView
            secondaryButton = viewBinding.secondaryButton
            btsecondaryLogin = viewBinding.signInButton
            emailView = viewBinding.inputField
            loadingSpinner = viewBinding.spinner
            titleTextView = viewBinding.titleView
            tag = viewBinding.tagView
            privacyTextView = viewBinding.privacyTextView
            contentContainer = viewBinding.container
            // The avatar is found by id in the activity's view hierarchy, not through the binding.
            avatarView = findViewById(R.id.login_tag_view_icon)
            cardItems = viewBinding.cardItems.apply {
                visibility = View.GONE
            }
            avatarView?.run {
                // Placeholder avatar, later replaced by the picture URL if navigationEvent
                // supplies one.
                odrViewRegistrar.loadResource("signin_login_tag_view_avatar", this)
            }
        }

        // The presenter is built after the views are bound. Observers call gui.components,
        // which depends on this order.
        gui = createPresenter(
            LoginViewComponents(
                scrollView,
                btsecondaryLogin,
                secondaryButton,
                passwordBinding.changeUserButton,
                tag,
                emailView,
                passwordBinding.container,
                titleTextView,
                null,
                loadingSpinner
            )
        )
        // Initially, the tag view is hidden, because it will only be set after the password response comes.
        gui.components.tagView.visibility = View.GONE
        // Disabled as well as hidden, so the pill cannot be tapped until navigationEvent turns it
        // on.
        gui.components.tagView.isEnabled = false
        // The secondary button is shown again only by the signInHint observer (V1).
        gui.setSecondaryButtonVisibility(View.GONE)
        val response = challengeResponse
        // When the challenge has no navigation item, none of the view model data below is set. The
        // screen then shows with the pill and secondary button hidden and no texts set from the
        // view model.
        val navigationItem = ChallengeResponseUtils.getNavigation(response)

        if (navigationItem != null) {
            val platform = Platform.ofId(navigationItem.platformId)
            val siteId = navigationItem.siteId
            // Resolves the privacy policy URL for this site and platform. It is stored in the view
            // model's password field and used later to build the footer deeplink.
            val privacyPolicyUrl = ChallengeConfigProvider().getPrivacyPolicyUrl(
                this,
                siteId,
                platform
            )
            val isMercadoPagoFlow = platform == Platform.MERCADO_PAGO

            with(loginViewModel) {
                // Starts loading support items; their arrival shows the card through the observer
                // registered above.
                loadSupportDeeplinks(this@PasswordActivity.challengeResponse, this@PasswordActivity)
            }

            with(passwordViewModel) {
                challengeResponse = response
                // The field named password holds the privacy policy URL here, not a user password.
                password = privacyPolicyUrl
                mercadoPagoFlow = isMercadoPagoFlow

                // Only a non-empty identifiedBy matching fast_track, in any case (for example
                // "FAST_TRACK"), sets attemptsLeft. An empty or missing firstName then sets it to
                // null.
                response
                    .embedded
                    ?.login
                    ?.embedded
                    ?.user
                    ?.identifiedBy
                    ?.takeIf(String::isNotEmpty)
                    ?.also { identifiedBy ->
                        if ("fast_track".equals(identifiedBy, ignoreCase = true)) {
                            attemptsLeft.value = response
                                .embedded
                                ?.login
                                ?.embedded
                                ?.user
                                ?.firstName
                                ?.takeIf(String::isNotEmpty)
                        }
                    }

                val challenge = challengeResponse
                // Transactional challenges skip both the V1 hint and the V2 pill. So does a
                // challenge whose enter_password step lacks a user_identifier value.
                if (challenge != null && !challenge.isTransactional) {
                    val userIdentifier = challengeResponse
                        ?.let { ChallengeResponseUtils.getChallengeValue(it, "enter_password", "user_identifier") }
                        ?.asString
                    if (userIdentifier != null) {
                        if (ChallengeResponseUtils.isLoginVersionV1(challenge)) {
                            // V1 shows the user identifier on the change user button
                            signInHint.value = userIdentifier
                        } else {
                            // V2 shows the user identifier in a pill above the input field
                            val user = ChallengeResponseUtils.getUser(challenge)
                            val pictureUrl = user?.pictureUrl
                            navigationEvent.value = PillUserInformation(userIdentifier, pictureUrl)
                        }
                    }
                }

                // A missing challenge or missing passwordVisibility value falls back to true.
                val isPasswordIsVisible = challengeResponse
                    ?.let { ChallengeResponseUtils.getChallengeValue(it, "enter_password", "passwordVisibility") }
                    ?.asBoolean
                    ?: true
                passwordVisibility.value = isPasswordIsVisible

                challengeResponse?.let { challengeResource ->
                    pageTitle.value = getHeaderTitle(this@PasswordActivity)
                    // Each of the three texts below is picked by login version: V1 strings,
                    // otherwise the v2 strings.
                    passwordHint.value = if (ChallengeResponseUtils.isLoginVersionV1(challengeResource)) {
                        getString(R.string.login_password_hint)
                    } else {
                        getString(R.string.login_v2_password_hint)
                    }
                    loadingState.value = if (ChallengeResponseUtils.isLoginVersionV1(challengeResource)) {
                        getString(R.string.login_sign_in_button)
                    } else {
                        getString(R.string.login_v2_primary_button)
                    }

                    submitState.value = if (ChallengeResponseUtils.isLoginVersionV1(challengeResource)) {
                        ForgottenUser(getString(R.string.login_forgot_password_button), AndesButtonHierarchy.TRANSPARENT)
                    } else {
                        ForgottenUser(getString(R.string.login_v2_forgot_password_button), AndesButtonHierarchy.QUIET)
                    }
                }

                // The footer link is set up only when a privacy policy URL was resolved.
                password?.run {
                    val supportPasswordDeeplink = deepLinkHelper.buildPrivacyWebviewUri(this)
                    supportEvent.value = supportPasswordDeeplink
                }
            }
        }
        // These run whether or not a navigation item was found.
        showContent()
        setupToolbar()

        // The button's label and style come from submitStateData, and its click always opens the
        // generic web challenge.
        secondaryButton.setOnClickListener { startForgotPasswordFlow() }

        setRetryListener()
        initRecaptcha()
    }

    // Re-attaches the typed password when the challenge already holds an enter_password response
    private fun handleSecondaryIntent(activity: PasswordActivity, intent: Intent) {
        // With no text in the input field, no response is attached and the intent goes straight to
        // the parent.
        gui.emailText?.let { password ->
            val passwordResponse = PasswordResponseBuilder.buildPasswordResponse(LoginInput(password))
            // Scans the responses (none when a new step came without them) for an "enter_password"
            // code, ignoring case. The loop reads responses only until the first match.
            val iterator: Iterator<ChallengeResponseResource.Response> =
                activity.challengeResponse.responses.orEmpty().iterator()
            // Example: with responses [otp, ENTER_PASSWORD] the first pass reads otp and loops,
            // the second matches, and the password response is added. With empty or null responses
            // the exception path runs, so only an error is logged and nothing is added.
            try {
                do {
                    if (!iterator.hasNext()) throw NoSuchElementException()
                } while (!"enter_password".equals(iterator.next().code, ignoreCase = true))
                activity.challengeResponse.addResponse(passwordResponse)
            } catch (e: NoSuchElementException) {
                Logger2.logError(activity)
            }
        }
        // Runs in every case, whether or not the password was re-attached.
        super.startWithResponse(intent)
    }

    /**
     * Navigates back to the previous login step and closes this screen with a fade in transition.
     * @param passwordActivityViewModel holds the current challenge and its tracker.
     */
    fun dismissWithNavigation(passwordActivityViewModel: PasswordActivityViewModel) {
        // The restart is tracked before navigating, using a tracker chosen by whether the
        // challenge is transactional.
        passwordActivityViewModel.challengeResponse?.run {
            passwordActivityViewModel.tracker.createTracker(this.isTransactional).trackChallengeRestart(this)
        }

        passwordActivityViewModel.challengeResponse?.run {
            val navigation = ChallengeResponseUtils.getNavigation(this)
            navigation?.run {
                // userHint and otp are cleared on the navigation item before it is handed to
                // navigateFresh, so the earlier step opens without them.
                LoginFlowManager.getInstance().navigateFresh(
                    navigation.apply {
                        userHint = null
                        otp = null
                    },
                )
            }
        }

        // overridePendingTransition is called right after finish so the closing transition uses
        // these animations.
        finish()
        overridePendingTransition(
            R.anim.login_activity_fade_in,
            R.anim.login_activity_slide_out_right
        )
    }

    /** Forgot password: the challenge goes on in the generic web challenge. */
    private fun startForgotPasswordFlow() {
        openGenericWebView()
    }

    /**
     * Null means this screen adds no extra tracking properties.
     */
    override fun getTrackingProperties(): Map<String, String>? {
        return null
    }

    override fun getScreenName(): String {
        // The screen name is the same header title shown on the page.
        return passwordViewModel.getHeaderTitle(this@PasswordActivity)
    }

    override fun getRecaptchaAction(): String {
        return "enter_password"
    }

    override fun isTransactionalFlow(): Boolean {
        // True when the challenge holds an error for the enter_password step.
        return hasError("enter_password")
    }

    override fun getInputText(): String? {
        return gui.emailText
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The help menu is inflated only while no deeplink has been loaded. Icon tinting runs in
        // either case.
        if (loginViewModel.deeplinkLiveData.value == null) {
            menuInflater.inflate(R.menu.login_menu, menu)
        }
        tintMenuIcons(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The help item records a click and opens the account access URI. Any other item goes to
        // the parent.
        return if (menuItem.itemId == R.id.login_help_button) {
            loginViewModel.trackHelpClick()
            startActivity(SafeIntent(applicationContext, loginViewModel.accountAccessUri))
            true
        } else {
            super.onOptionsItemSelected(menuItem)
        }
    }

    override fun submitRequest(answer: LoginInput) {
        // The form is disabled before the challenge is changed and submitted.
        disableForm()

        challengeResponse.apply {
            val user = this.embedded.login.embedded.user
            // Email wins, then nickname, then an empty string. For example, a null email with
            // nickname "ana" gives "ana".
            val email = when {
                user.email.isNullOrEmpty().not() -> user.email
                user.nickname.isNullOrEmpty().not() -> user.nickname
                else -> ""
            }

            // The save handler receives the identifier only when it is non-empty.
            if (email.isNullOrEmpty().not()) {
                val smartLockSaveHandler = SmartLockSaveHandler.getInstance()
                smartLockSaveHandler.email = email
            }
            val passwordResponse = PasswordResponseBuilder.buildPasswordResponse(answer)
            addResponse(passwordResponse)
        }
        // Submits the challenge after the password response has been appended.
        ChallengeHelper.submitChallenge(challengeResponse)
    }

    override fun showChallengeError(error: ChallengeResponseResource.Error) {
        // Only these three causes produce a message. Any other cause leaves the screen as it is.
        val errorText = when (error.cause) {
            "password_invalid" -> getString(R.string.login_wrong_password)
            "operator_not_allowed", "operator_not_supported" -> getString(R.string.login_operator_not_allowed_error)
            else -> null
        }
        // Shown through errorMessage, whose observer calls gui.showError.
        errorText?.run {
            with(passwordViewModel) {
                errorMessage.value = this@run
            }
        }
    }

    override fun startWithResponse(intent: Intent) {
        passwordViewModel.run {
            // The intent is forwarded only when the view model's challenge already has responses.
            // Otherwise this method does nothing with it.
            if (challengeResponse ?.responses?.isNotEmpty() == true) {
                lockedEvent.value = intent
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
