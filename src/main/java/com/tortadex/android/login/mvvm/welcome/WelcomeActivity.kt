/*
 * Runs the welcome step of the login flow. On creation it decides whether a signed-in user jumps
 * straight to a stored deeplink or sees components driven by WelcomeViewModel. Models emitted by
 * the view model are observed from onPostCreate and passed to a deep-link command, which can start
 * activities, update the view, handle intents or close the screen. Login outcomes arrive through
 * LoginListener callbacks and as bundles on the "auth_event_topic" dispatcher topic. Both paths
 * reach the view model as LOGIN_SUCCESS or LOGIN_ERROR events.
 */
package com.tortadex.android.login.mvvm.welcome

import android.os.Bundle
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.charlie_toolkit.storage.getValue
import com.tortadex.android.components.event.command.DeepLinkStepEventCommand
import com.tortadex.android.components.ui.ComponentLayoutManager
import com.tortadex.android.components.ui.container.ConstraintViewContainer
import com.tortadex.android.components.ui.modal.ModalOutputResolver
import com.tortadex.android.golf.mvvm.GolfViewModel
import com.tortadex.android.login.LoginModule
import com.tortadex.android.login.mvvm.BaseLoginActivity
import com.tortadex.delta_components.model.event.step.DeepLinkEvent
import com.tortadex.login.model.event.AcceptTermAndConditionEvent
import com.quanerex.android.authentication.SessionManager2
import com.quanerex.android.commons.core.model.SiteId
import com.quanerex.android.commons.core.utils.CountryConfigManager
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.commons.data.dispatcher.Subscriber
import com.quanerex.android.commons.data.dispatcher.ThreadMode
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine
import com.quanerex.android.login.listeners.LoginListener

class WelcomeActivity : BaseLoginActivity(), LoginListener, Subscriber {

    private val welcomeModalManager: ModalOutputResolver by lazy {
        LoginModule.instance.getModalManager(application)
    }

    /**
     * The site id falls back to MLA's name when there is no current country config or it has no
     * site id.
     */
    private val viewModel: WelcomeViewModel by lazyViewModel {
        WelcomeViewModel(
            LoginModule.instance.getLoginRepository(application),
            CountryConfigManager.getCurrentCountryConfig(applicationContext)?.siteId?.name
                ?: SiteId.MLA.name ,
            application,
            useCaseCallback = LoginModule.instance.getUseCase(application)::executeRequest,
            LoginModule.instance.getStepEventManager(application),
        )
    }

    /**
     * Lazy, so packageName and application are read only on first use, after the activity is
     * attached.
     */
    private val deepLinkStepEventCommand by lazy {
        DeepLinkStepEventCommand(
            packageName,
            application::startActivity,
            ::updateView,
            ::handleIntent,
            ::close
        )
    }

    override fun getModalManager(): ModalOutputResolver = welcomeModalManager

    override fun getViewModel(): GolfViewModel = viewModel

    override fun reset() {
        super.reset()
        viewModel.loadStep()
    }

    /**
     * A session that is already logged in when rendering ends is handled exactly like a fresh
     * login success.
     */
    override fun onRenderComplete() {
        super.onRenderComplete()
        when{
            SessionManager2.isLoggedIn() ->{
                onLoginSuccess()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        when {
            SessionManager2.isLoggedIn() -> {
                // The timestamp check below is strict, so an expiry equal to the current time
                // counts as expired and falls through to checkTyc.
                val event = LoginModule.instance.getSessionStorage(application).getValue<AcceptTermAndConditionEvent>("TYC_ACCEPTED")
                // Terms already accepted and still valid: go straight to the stored deeplink
                if (event != null && event.expiredTimestampInMillis > System.currentTimeMillis()) {
                    deepLinkStepEventCommand.execute(DeepLinkEvent(
                        url = event.deeplink,
                        isInternal = true
                    ), null)
                } else {
                    // Only this branch and the logged-out branch build the layout manager; the
                    // deeplink branch hands off without it.
                    initComponents()
                    viewModel.checkTyc()
                }
            }
            else -> {
                // Logged-out users start from the first step.
                initComponents()
                viewModel.loadStep()
            }
        }
    }

    /**
     * Assigns the inherited modal and subscribes to auth events, so it must run before the view
     * model's steps are rendered.
     */
    fun initComponents() {
        modal = ComponentLayoutManager(
            LoginModule.instance.getComponentsMap(application),
            LoginModule.instance.getEventBus(application),
            LoginModule.instance.getComponentEventManager(application),
            LoginModule.instance.getComponentState(application),
            ConstraintViewContainer(getComponentContainer())
        )
        Dispatcher2.register2("auth_event_topic", this)
    }

    override fun threadMode(): ThreadMode {
        return ThreadMode.CALLER
    }

    override fun onDestroy() {
        // Unsubscribes before the base teardown so no auth event reaches a destroyed activity.
        Dispatcher2.unregister("auth_event_topic", this)
        super.onDestroy()
    }

    override fun onEvent(bundle: Bundle) {
        // The cast throws if "event_type" is missing or not a String. Any value other than
        // "login_success" is treated as a failure.
        val eventType = bundle["event_type"] as String
        if ("login_success" == eventType) {
            onLoginSuccess()
        } else {
            onLoginFailure()
        }
    }

    override fun onLoginSuccess() {
        setLoading(true)
        // Aligns the stored country with the session's site before the view model reacts to
        // LOGIN_SUCCESS.
        CountryConfigManager.updateCountry(SiteId.valueOfCheckingNullability(SessionManager2.getSiteId()), applicationContext)
        viewModel.handleEvent("LOGIN_SUCCESS", null)
        setLoading(false)
    }

    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        // Observation is tied to this activity's lifecycle, so every model the view model posts is
        // executed as a deep-link step.
        viewModel.model.observe(this){
            deepLinkStepEventCommand.execute(it, null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-registers on every resume, and a logged-in session triggers onLoginSuccess again, so
        // success handling can run more than once per visit.
        Dispatcher2.register2("auth_event_topic", this)
        when{
            SessionManager2.isLoggedIn() ->{
                onLoginSuccess()
            }
        }
    }

    override fun onLoginFailure() {
        setLoading(false)
        viewModel.handleEvent("LOGIN_ERROR", null)
    }

    override fun engineClass(): Class<out ThreadedDispatchEngine> {
        return ThreadedDispatchEngine::class.java
    }


}
