/*
 * Builds the face-scan result screen. onCreate wraps the polling status, figure, result, bottom,
 * title and message views in a CarouselListBinding, sets the layout and binds the views. The
 * presenter then reads the intent, unless check_step_params came with it. The first onResume of a
 * fresh instance fills the view and asks the presenter for the scan's status. getScreenTitle
 * returns null, so the screen has no title of its own.
 */
package com.quanerex.android.remedies.activities

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.quanerex.android.remedies.databinding.CarouselListBinding
import com.quanerex.android.remedies.presenters.LivenessResultPresenter
import com.quanerex.android.remedies.views.EmptyRemediesView
import com.quanerex.android.uicomponents.mvp.MvpView
import com.quanerex.android.uicomponents.mvp.Presenter
import com.tortadex.driver.R

/**
 * The result of the face scan (meli://identity_validation/liveness_result): asks for the scan's
 * status, polls while the server is still checking it, shows the result, then goes on to the
 * step that follows.
 */
class LivenessResultActivity : BaseIdentityValidationActivity(), EmptyRemediesView {

    override val screenName: String? = "liveness_result"
    override val rootView: View
        get() = binding.root
    private var asked = false

    override fun createPresenter(): Presenter<*> = LivenessResultPresenter()

    override fun getMvpView(): MvpView = this

    override fun getScreenTitle(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val root = layoutInflater.inflate(R.layout.iv_liveness_result, null) as RelativeLayout
        binding = CarouselListBinding(root, root.findViewById(R.id.iv_liveness_polling_status_container),
            root.findViewById(R.id.iv_liveness_polling_status_message), root.findViewById(R.id.iv_liveness_result_figure_container),
            root.findViewById(R.id.iv_liveness_result_container), root.findViewById(R.id.iv_liveness_result_bottom),
            root.findViewById(R.id.iv_liveness_result_title), root.findViewById(R.id.iv_liveness_result_message))
        super.onCreate(savedInstanceState)
        setContentView(root)
        bindViews()
        // Comparing with true also treats missing extras as lacking the key, so an intent with no
        // extras is parsed too.
        if (intent.extras?.containsKey("check_step_params") != true) {
            (presenter as LivenessResultPresenter).parseIntentParams(intent)
        }
        // A restored instance starts with asked true, so recreating the screen, as on a rotation,
        // does not ask for the status again. A fresh instance asks on its first onResume.
        asked = savedInstanceState != null
    }

    override fun onResume() {
        super.onResume()
        if (!asked) {
            asked = true
            val presenter = presenter as LivenessResultPresenter
            presenter.updateView()
            // updateView runs first, so the view is filled before the presenter handles the status
            // action.
            presenter.handleAction("liveness_result_status", false, null)
        }
    }

}
