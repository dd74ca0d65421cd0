/*
 * Builds the landing screen. onCreate inflates its layout and wraps the header title, image
 * container and message in an ItemBinding, then sets the layout as content and binds the views.
 * The title shown comes from the presenter's model. The presenter fills the view once, on the
 * first onStart of this instance.
 */
package com.quanerex.android.remedies.activities

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.quanerex.android.remedies.databinding.HeaderBinding
import com.quanerex.android.remedies.databinding.ItemBinding
import com.quanerex.android.remedies.presenters.LandingPresenter
import com.quanerex.android.remedies.views.LoadingRemediesView
import com.quanerex.android.uicomponents.mvp.MvpView
import com.quanerex.android.uicomponents.mvp.Presenter
import com.tortadex.driver.R

/** The landing of the identity validation (meli://identity_validation/landing): its title, message, image and buttons. */
class LandingActivity : BaseIdentityValidationActivity(), LoadingRemediesView {

    override val screenName: String? = "landing"
    override val rootView: View
        get() = binding.root
    private var shown = false

    override fun createPresenter(): Presenter<*> = LandingPresenter()

    override fun getMvpView(): MvpView = this

    override fun getScreenTitle(): String? = (presenter as LandingPresenter).model.title

    override fun onCreate(savedInstanceState: Bundle?) {
        val root = layoutInflater.inflate(R.layout.iv_landing, null) as RelativeLayout
        val title = root.findViewById<View>(R.id.iv_header_title)
        // The header title view serves as both the header binding's root and its title. The
        // binding is set before super.onCreate so that rootView can already be read.
        binding = ItemBinding(root, HeaderBinding(title, title), root.findViewById(R.id.iv_landing_image_container),
            root.findViewById(R.id.iv_landing_message))
        super.onCreate(savedInstanceState)
        setContentView(root)
        bindViews()
    }

    override fun onStart() {
        super.onStart()
        // shown is not saved with the instance state. Later starts of the same instance skip
        // updateView, but a recreated instance runs it again.
        if (!shown) {
            shown = true
            (presenter as LandingPresenter).updateView()
        }
    }
}
