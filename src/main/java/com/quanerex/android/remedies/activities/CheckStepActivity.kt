/*
 * Entry screen of the validation flow. On create it either handles an exit relaunch or readies the
 * presenter, and on its first start it asks the presenter for the current step. An intent without
 * check_step_params has its parameters parsed by the presenter. stepAsked makes onStart call
 * updateView and handleAction once for each fresh instance.
 */
package com.quanerex.android.remedies.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.remedies.databinding.ContainerBinding
import com.quanerex.android.remedies.presenters.CheckStepPresenter
import com.quanerex.android.remedies.views.ConfirmRemediesView
import com.quanerex.android.uicomponents.mvp.MvpView
import com.quanerex.android.uicomponents.mvp.Presenter
import com.tortadex.driver.R

/**
 * The entry of the identity validation (meli://identity_validation/): asks the server for the
 * step where the validation stands and opens that step's screen. Relaunched with exit_deeplink or
 * close_action_param (CLEAR_TOP over the flow's screens), it opens the exit deeplink, if any, and
 * finishes, closing the flow.
 */
class CheckStepActivity : BaseIdentityValidationActivity(), ConfirmRemediesView {

    override val screenName: String? = "check_step"
    override val rootView: View
        get() = binding.root
    var errorContainer: FrameLayout? = null
    private var stepAsked = false

    override fun createPresenter(): Presenter<*> = CheckStepPresenter()

    override fun getMvpView(): MvpView = this

    override fun getScreenTitle(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val root = layoutInflater.inflate(R.layout.iv_check_step, null) as RelativeLayout
        binding = ContainerBinding(root, root)
        super.onCreate(savedInstanceState)
        setContentView(root)
        bindViews()
        errorContainer = root.findViewById(R.id.iv_check_step_error_container)
        val extras = intent.extras
        // getBoolean gives false for a missing key, so only an explicit true close flag counts; a
        // deeplink alone is enough to exit.
        if (extras != null && (extras.getString("exit_deeplink") != null || extras.getBoolean("close_action_param"))) {
            extras.getString("exit_deeplink")?.let { startActivity(SafeIntent(baseContext, Uri.parse(it))) }
            finish()
            return
        }
        if (extras?.containsKey("check_step_params") != true) {
            (presenter as CheckStepPresenter).parseIntentParams(intent)
        }
        // A recreated activity (non-null saved state) counts the step as already asked, so
        // recreating the activity does not ask the server again.
        stepAsked = savedInstanceState != null
    }

    override fun onStart() {
        super.onStart()
        // isFinishing skips the request when onCreate already finished for an exit relaunch.
        if (!stepAsked && !isFinishing) {
            stepAsked = true
            val presenter = presenter as CheckStepPresenter
            presenter.updateView()
            presenter.handleAction("check_step", true, null)
        }
    }
}
