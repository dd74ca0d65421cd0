/*
 * Runs the logout step and decides on each start or new intent whether the logout is soft, then
 * restarts the presenter's flow with that flag. The flag comes first from the intent URI, then
 * from presenter step data, and finally from an extras boolean. returnToEntryPoint leaves the flow
 * by unsubscribing and relaunching the splash screen as a new task.
 */
package com.tortadex.driver.step.logout

import android.content.Intent

import com.tortadex.driver.mvvm.splash.SplashActivity
import com.tortadex.driver.presenterview.DefaultViewDelegate
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView
import com.tortadex.driver.step.base.DriverPermissionActivity
import com.tortadex.driver.step.logout.presenter.LogoutPresenter
import com.tortadex.driver.util.DispatcherLegacyFlowHelper
import com.quanerex.android.data_dispatcher.core.ThreadMode
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher

open class LogoutActivity : DriverPermissionActivity<MeliDriverFlowView,
    LogoutPresenter, DefaultViewDelegate>() {

    companion object {
        private const val HAS_SOFT_LOGOUT_KEY = "soft"
    }

    /**
     * A URI "soft" parameter wins over presenter data, and toBoolean is true only for "true" in
     * any case. The extras boolean can only raise false to true. For example, soft=false in the
     * URI plus extra soft=true gives true.
     */
    private fun hasSoftLogout(intent: Intent?): Boolean {
        val uri = intent?.data
        val parameter = uri?.getQueryParameter(HAS_SOFT_LOGOUT_KEY)
        var hasSoftLogOut = if (intent != null && uri != null && parameter != null) {
            parameter.toBoolean()
        } else {
            presenter.hasSoftLogoutStepData()
        }
        if (!hasSoftLogOut) {
            val bundle = intent?.extras
            val bundleHasSoftLogout = bundle?.getBoolean(HAS_SOFT_LOGOUT_KEY) ?: false
            if (bundleHasSoftLogout) {
                hasSoftLogOut = bundleHasSoftLogout
            }
        }
        return hasSoftLogOut
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val hasSoftLogOut = hasSoftLogout(intent)
        presenter.restartFlowData(hasSoftLogOut)
    }

    override fun verifyWorkflow() {}

    override fun onStart() {
        super.onStart()
        val hasSoftLogOut = hasSoftLogout(intent)
        presenter.restartFlowData(hasSoftLogOut)
    }

    /**
     * Unsubscribes from legacy flow events before leaving. CLEAR_TASK with NEW_TASK makes the
     * splash the root of a fresh task, and finish closes this activity.
     */
    override fun returnToEntryPoint() {
        DispatcherLegacyFlowHelper.unsubscribe("LEGACY_FLOW_EVENTS", this)
        val intent = Intent(this, SplashActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            setPackage(packageName)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        finish()
    }

    override fun createPresenter() = LogoutPresenter(this, getProxyKey())
    override fun getMvpView() = this
    override fun createViewDelegate() = DefaultViewDelegate(this)
    override fun threadMode() = ThreadMode.CALLER
    override fun engineClass() = EventDispatcher::class.java
}
