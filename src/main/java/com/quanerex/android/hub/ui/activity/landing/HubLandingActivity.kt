/*
 * Shows the registration hub landing screen. onCreate reads an optional "contextual" query
 * parameter and the contextual parameters from the launching Uri, keeps them in fields, and passes
 * them to the screen's tracking configuration and to the events the footer actions send. Feature
 * flags then choose either a company-registration button or a login link for the footer. They also
 * choose either a checkbox list that controls the continue button or a site-specific document
 * description. Web pages open through buildHubWebUri, which wraps a site page inside a hub route,
 * and every startActivity call goes through SafeIntent.
 */
package com.quanerex.android.hub.ui.activity.landing

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.MultiTypeListAdapter
import com.quanerex.android.authchallenges.commons.ui.textfield.ClickableActionSpan
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.commons.core.behaviour.login.SessionLessComponent
import com.quanerex.android.commons.core.intent.SafeIntent
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.site.SiteManager
import com.quanerex.android.hub.commons.platform.Platform
import com.quanerex.android.hub.data.HubFeatureFlagChecker
import com.quanerex.android.hub.data.Success
import com.quanerex.android.hub.data.model.ContextualParameters
import com.quanerex.android.hub.databinding.HubLandingActivityBinding
import com.quanerex.android.hub.host.HostBySite
import com.quanerex.android.hub.path.PrivacyPathBySite
import com.quanerex.android.hub.path.TermsPathBySite
import com.quanerex.android.hub.tracking.HubMelidataConfiguration
import com.quanerex.android.hub.tracking.HubTracker
import com.quanerex.android.hub.ui.activity.landing.model.CheckboxItem
import com.quanerex.android.melidata.TrackBuilder
import com.quanerex.android.melidata.TrackType
import com.quanerex.android.melidata.behaviour.MelidataBehaviour
import com.quanerex.android.uicomponents.toolbar.ToolbarConfiguration
import java.util.Locale

/**
 * Both behaviour-collection lookups accept a missing entry: when SessionLessComponent or the
 * tracking behaviour is absent, only that step is skipped.
 */
internal class HubLandingActivity : BehaviourActivity() {
    private val hubUris = HubUris()
    private val disk = com.facebook.common.disk.a()
    private val loginHelper = com.facebook.cache.common.e()
    private val featureFlags = HubFeatureFlagChecker()

    private val tracker = HubTracker()
    /**
     * Stays "normal" whenever the launching Uri has no usable contextual value; the screen
     * configuration and both footer events read it.
     */
    private var contextual = "normal"
    private var shareModel = com.facebook.share.model.f(2)
    /**
     * Replaced in onCreate only when the intent carries data; otherwise both values stay null in
     * tracking.
     */
    private var contextualParameters = ContextualParameters(null, null)

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later
     * binding access reuses that one layout.
     */
    private val binding by lazy {
        HubLandingActivityBinding.inflate(layoutInflater)
    }

    /**
     * Sets result code 2 before super finishes the activity, so the caller receives it, and plays
     * the reverse of the entry slide.
     */
    override fun onBackPressed() {
        setResult(2)
        overridePendingTransition(
            R.anim.hub_slide_in_from_left,
            R.anim.hub_slide_out_to_right
        )

        super.onBackPressed()
    }

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        // Runs only when the collection holds a SessionLessComponent; otherwise nothing happens.
        getComponent(SessionLessComponent::class.java)?.execute()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)

        binding.toolbar.apply {
            setNavigationIcon(ToolbarConfiguration.Action.BACK)
            applyNavigationAction(
                this@HubLandingActivity,
                ToolbarConfiguration.Action.BACK
            )
            setBackgroundColor(getColor(R.color.hub_background_color))
            navigationIcon?.setTint(getColor(R.color.andes_text_color_primary))
        }

        val data: Uri? = intent.data
        val queryParameter = data?.getQueryParameter("contextual")
        // The raw value goes through x, and a null from x counts the same as a missing parameter.
        val s = queryParameter?.let { com.facebook.appevents.suggestedevents.a.x(it) }

        // When the Uri, the parameter or the value from x is missing, contextual keeps its default
        // and the message is passed to r instead.
        if (data != null && queryParameter != null && s != null) {
            contextual = s
        } else {
            com.google.firebase.a.r(localClassName + ": Empty or NULL value of contextual")
        }

        // Independent of the contextual check: any intent data replaces the default parameters,
        // even when the contextual parameter is absent.
        intent.data?.let { contextualParameters = com.facebook.appevents.h.c(it) }

        // setup melidata tracking configuration
        val configuration = HubMelidataConfiguration(
            "/register/v3/hub/landing",
            mapOf(
                "contextual" to contextual,
                "entity" to PHYSICAL_PERSON_ENTITY,
                "contextual_data" to androidx.work.impl.model.f.p(contextualParameters)
            )
        )

        (behaviourCollection
            ?.findBehaviour(MelidataBehaviour::class.java) as MelidataBehaviour?)
            ?.apply { this.configuration = configuration }
            ?: com.google.firebase.a.r("Hub: Landing Activity Could not set Melidata Configuration for Tracking.")

        // The continue button always opens the privacy challenge; with the checkbox flag on, it
        // starts disabled until the checkbox list reports its state.
        binding.hubLandingActivityContinueBtn.setOnClickListener {
            goToChallenge()
        }

        // Exactly one footer element becomes visible: the company button when the company flag is
        // on, otherwise the login text.
        if (featureFlags.isRegistrationCompanyEnabled(applicationContext)) {
            val companyAction: () -> Unit = ::startCompanyLanding

            binding.hubLandingActivityFooterBtn.apply {
                visibility = View.VISIBLE
                setOnClickListener { companyAction() }
            }
        } else {
            val registrationAlreadyExistMsg =
                getString(R.string.hub_landing_activity_use_same_account)

            val loginAction: () -> Unit = ::startLoginFlow
            val alreadyRegisteredSpan = ClickableActionSpan({ loginAction() }, 0)
            binding.hubLandingActivityFooterTv.apply {
                visibility = View.VISIBLE
                // A TextView delivers ClickableSpan taps only with LinkMovementMethod, so the
                // login action depends on this line.
                movementMethod = LinkMovementMethod.getInstance()
                text = com.facebook.appevents.suggestedevents.a.i_2.s(
                    registrationAlreadyExistMsg,
                    alreadyRegisteredSpan
                )
            }
        }

        // The checks run in priority order: the multi flag wins over the DDP flag, and the
        // combined terms-and-DDP text is the fallback.
        if (featureFlags.isTermsAndConditionsCheckboxEnabled(applicationContext)) {
            val items = when {
                featureFlags.isMultiTermsAndConditionsCheckboxEnabled(applicationContext) -> {
                    val buttonText = getString(R.string.hub_check_button)

                    // Each item holds its description, the shared button text and an action that
                    // opens the hub disclaimer route around a fixed web path; these lambdas ignore
                    // their TermsPathBySite argument.
                    arrayListOf(
                        CheckboxItem(
                            getString(R.string.hub_checkbox_description_ddp),
                            buttonText,
                            {
                                openSafeIntent(
                                    buildHubWebUri("/disclaimer") {
                                        "/hub/registration/challenge/help/privacy-policy"
                                    }
                                )
                            },
                            4
                        ),
                        CheckboxItem(
                            getString(R.string.hub_checkbox_description_personal_data),
                            buttonText,
                            {
                                openSafeIntent(
                                    buildHubWebUri("/disclaimer") {
                                        "/ayuda/autorizacion-para-el-tratamiento-de-datos_20748"
                                    }
                                )
                            },
                            4
                        ),
                        CheckboxItem(
                            getString(R.string.hub_checkbox_description_tyc),
                            buttonText,
                            {
                                openSafeIntent(
                                    buildHubWebUri("/disclaimer") {
                                        "/hub/registration/challenge/help/terms-and-conditions"
                                    }
                                )
                            },
                            4
                        )
                    )
                }
                // Single item whose description carries the disclaimer link; its button text and
                // action are null.
                featureFlags.isDDPCheckboxEnabled(applicationContext) -> {
                    val disclaimerSpan =
                        ClickableActionSpan({
                            openSafeIntent(hubUris.buildDisclaimerUri())
                        }, 0)

                    arrayListOf(
                        CheckboxItem(
                            com.facebook.appevents.suggestedevents.a.i_2.s(
                                getString(R.string.hub_checkbox_description_ddp_clickable),
                                disclaimerSpan
                            ),
                            null, null, 14
                        )
                    )
                }
                else -> {

                    val termsAndConditionsSpan =
                        ClickableActionSpan({
                            // Unlike the multi-checkbox items, this link takes its web path from
                            // the current site's TermsPathBySite.
                            openSafeIntent(buildHubWebUri("/disclaimer") { terms -> terms.path })
                        }, 0)

                    val ddpSpan =
                        ClickableActionSpan({ openSafeIntent(hubUris.buildDisclaimerUri()) }, 0)

                    val template = getString(R.string.hub_landing_checkbox_description_tyc_for_all)

                    // The links are marked as {0}...{1} and {2}...{3}; markers are removed and
                    // the position of each link text is kept for its span
                    val termsMatch = Regex("\\{0\\}(.*)\\{1\\}").find(template)!!
                    // The template must contain both marker pairs; if a pair is missing, find
                    // returns null and the !! throws inside onCreate. Example: for "Accept
                    // {0}terms{1} and {2}policy{3}", the whole match "{0}terms{1}" starts at 7 and
                    // "terms" has length 5, so the span covers 7 until 12 of "Accept terms and
                    // {2}policy{3}".
                    val termsMarked = termsMatch.groups[0]!!
                    val termsText = termsMatch.groups[1]!!
                    val termsStart = termsMarked.range.first
                    val termsEnd = termsText.value.length + termsStart
                    val withoutTermsMarks = template.replace(termsMarked.value, termsText.value)

                    // The search runs on the string that is already stripped, so these offsets
                    // need no correction for the removed {0}/{1} markers. In the example,
                    // "{2}policy{3}" starts at 17, so the span covers 17 until 23 of "Accept terms
                    // and policy". The terms pair must come first in the template, because
                    // removing a later pair does not shift earlier offsets.
                    val ddpMatch = Regex("\\{2\\}(.*)\\{3\\}").find(withoutTermsMarks)!!
                    val ddpMarked = ddpMatch.groups[0]!!
                    val ddpText = ddpMatch.groups[1]!!
                    val ddpStart = ddpMarked.range.first
                    val ddpEnd = ddpText.value.length + ddpStart
                    val withoutDdpMarks = withoutTermsMarks.replace(ddpMarked.value, ddpText.value)

                    val description = SpannableStringBuilder(withoutDdpMarks)
                    description.setSpan(
                        termsAndConditionsSpan,
                        termsStart,
                        termsEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    description.setSpan(ddpSpan, ddpStart, ddpEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    arrayListOf(CheckboxItem(description, null, null, 14))
                }
            }

            val adapter = MultiTypeListAdapter(items)

            val checkboxRecyclerView = binding.checkboxContainer

            checkboxRecyclerView.apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(applicationContext)
            }

            (adapter.items as androidx.lifecycle.LiveData<*>).observe(this) { event ->
                if (event is Success) {
                    // Only Success events carrying a Boolean change the button, and the cast above
                    // requires the adapter items to be LiveData. Values reach the observer once
                    // the activity is started, which is after the false set below, so the button
                    // stays disabled until the list reports.
                    binding.hubLandingActivityContinueBtn.isEnabled = event.data as Boolean
                }
            }

            // Checkbox screens use the base description without document names.
            binding.hubLandingActivityDescriptionTv.text =
                getString(R.string.hub_landing_activity_description)
            binding.hubLandingActivityContinueBtn.isEnabled = false
        } else {
            // adding condition to check feature_app is MP or ML for changing the image.
            if (shareModel.a() == Platform.Type.MP) {
                val drawable = ContextCompat.getDrawable(
                    applicationContext,
                    R.drawable.hub_landing_activity_icon_with_document
                )
                binding.hubLandingActivityIv.setImageDrawable(drawable)
            }

            // Example: MLB yields two documents, which selects the double-document template below;
            // any site not listed yields an empty array.
            val docs = when (SiteManager.getInstance().siteId) {
                SiteId.MLA -> arrayOf("DNI")
                SiteId.MLB -> arrayOf("CNH", "RG")
                SiteId.MLM -> arrayOf("INE", "IFE")
                SiteId.MLC -> arrayOf("CI")
                SiteId.MCO -> arrayOf("Cédula")
                SiteId.MLU -> arrayOf("Cédula de identidad")
                else -> emptyArray<String>()
            }

            val platformType = try {
                Platform.Type.valueOf("ml".uppercase(Locale.getDefault()))
            } catch (ex: IllegalArgumentException) {
                Platform.Type.ML
            }

            val isMercadoLibre = Platform.Type.ML == platformType
            // When isMercadoLibre is false and docs is empty, the description is blank. Otherwise
            // the chosen template is filled from docs, so the double template gets two arguments
            // and the single one gets one.
            val description = if (!isMercadoLibre && docs.isEmpty()) {
                ""
            } else {
                val resourceForSite = when {
                    isMercadoLibre -> R.string.hub_landing_activity_description
                    docs.size == 2 -> R.string.hub_landing_activity_description_double_doc
                    else -> R.string.hub_landing_activity_description_single_doc
                }
                // String.format ignores surplus arguments, so the base description can receive
                // docs unchanged.
                String.format(getString(resourceForSite), *docs)
            }

            binding.hubLandingActivityDescriptionTv.text = description
        }

        // The entry animation slides in from the right; onBackPressed plays the reverse, and
        // openSafeIntent repeats this slide for the pages it opens.
        overridePendingTransition(
            R.anim.hub_slide_in_from_right,
            R.anim.hub_slide_out_to_left
        )
    }

    private fun startCompanyLanding() {
        // Sent before navigation with the same contextual keys as the screen configuration, and
        // with the entity taken from HubTracker.entityName.
        TrackBuilder(TrackType.EVENT, "/register/v3/hub/landing/start_company")
            .withData("contextual", contextual)
            .withData("entity", HubTracker.entityName)
            .withData("contextual_data", androidx.work.impl.model.f.p(contextualParameters))
            .send()

        val companyUri = buildHubWebUri("/landing/company") { "/hub/registration/landing/company" }
        startActivity(SafeIntent(this, companyUri))
    }

    /**
     * The event is sent before startActivity, so it is recorded even if the next screen fails to
     * open.
     */
    private fun startLoginFlow() {
        TrackBuilder(TrackType.EVENT, "/register/v3/hub/landing/user_already_registered")
            .withData("contextual", contextual)
            .withData("entity", HubTracker.entityName)
            .withData("contextual_data", androidx.work.impl.model.f.p(contextualParameters))
            .send()

        startActivity(SafeIntent(this, loginHelper.M(false)))
    }

    // Wraps a web page of the current site's host into the given hub route
    private fun buildHubWebUri(hubPath: String, webPath: (TermsPathBySite) -> String?): Uri {
        // A null site id falls back to MLA for both the host and the terms path lookup.
        val host = HostBySite(SiteManager.getInstance().siteId ?: SiteId.MLA)
        val termsPath = TermsPathBySite(SiteManager.getInstance().siteId ?: SiteId.MLA)
        PrivacyPathBySite(SiteManager.getInstance().siteId ?: SiteId.MLA)

        val webUri = Uri.Builder().scheme("https")
            .authority(host.host)
            .path(webPath(termsPath))
            .build()

        return hubUris.buildHubUriBuilder()
            .path(hubPath)
            .appendQueryParameter("url", webUri.toString())
            .build()
    }

    private fun goToChallenge() {
        // Unlike openSafeIntent, no transition override follows this start.
        startActivity(
            SafeIntent(
                this@HubLandingActivity,
                Uri.parse(HubUris.PRIVACY)
            )
        )
    }

    /**
     * Shared by every checkbox link; it applies the same slide as screen entry.
     */
    private fun openSafeIntent(uri: Uri) {
        startActivity(SafeIntent(this, uri))
        overridePendingTransition(
            R.anim.hub_slide_in_from_right,
            R.anim.hub_slide_out_to_left
        )
    }

    companion object {
        /**
         * Entity value of the screen configuration; the footer events use HubTracker.entityName
         * instead.
         */
        private const val PHYSICAL_PERSON_ENTITY = "pf"
    }
}
