/*
 * Builds the congrats layout by hand into a CarouselItemBinding, whose header binding wraps the
 * header, its title and its image container, then has the presenter fill the views on the first
 * start. The screen title is read from the presenter's model each time it is asked for.
 */
package com.quanerex.android.remedies.activities

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import com.quanerex.android.remedies.databinding.CarouselItemBinding
import com.quanerex.android.remedies.databinding.CongratsHeaderBinding
import com.quanerex.android.remedies.presenters.CongratsPresenter2
import com.quanerex.android.remedies.views.ReviewRemediesView
import com.quanerex.android.uicomponents.mvp.MvpView
import com.quanerex.android.uicomponents.mvp.Presenter
import com.tortadex.driver.R

/** The end of the identity validation (meli://identity_validation/congrats): its result, coloured by type, and buttons. */
class CongratsActivity : BaseIdentityValidationActivity(), ReviewRemediesView {

    override val screenName: String? = "congrats"
    override val rootView: View
        get() = binding.root
    private var shown = false

    override fun createPresenter(): Presenter<*> = CongratsPresenter2()

    override fun getMvpView(): MvpView = this

    override fun getScreenTitle(): String? = (presenter as CongratsPresenter2).model.title

    override fun onCreate(savedInstanceState: Bundle?) {
        val root = layoutInflater.inflate(R.layout.iv_congrats, null) as RelativeLayout
        val header = CongratsHeaderBinding(root.findViewById(R.id.iv_congrats_header), root.findViewById(R.id.iv_congrats_header_title),
            root.findViewById(R.id.iv_congrats_header_image_container))
        binding = CarouselItemBinding(root, header, root.findViewById(R.id.iv_congrats_message))
        super.onCreate(savedInstanceState)
        setContentView(root)
        bindViews()
    }

    override fun onStart() {
        super.onStart()
        // shown is not saved with the instance state, so a recreated activity calls updateView
        // again on its first start.
        if (!shown) {
            shown = true
            (presenter as CongratsPresenter2).updateView()
        }
    }

    fun setBackgroundColor(@ColorRes color: Int) {
        // color must be a colour resource id, not a colour value; it is resolved against the
        // activity's current resources before the root is tinted.
        rootView.setBackgroundColor(resources.getColor(color))
    }
}
