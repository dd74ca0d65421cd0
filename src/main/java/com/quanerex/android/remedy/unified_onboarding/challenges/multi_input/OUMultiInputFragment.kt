/*
 * Shows a challenge as a vertical stack of UserInputWidget views, one for each SingleInputModel
 * that the view model publishes through componentsLiveData. The view model comes from
 * AddressesViewModelFactory built from the challenge response. Each delivery of components builds
 * the widgets, chains them below the explanation widget with a ConstraintSet, registers them and
 * then asks the view model to publish errors. Each resume validates the fields again against the
 * challenge's validations.
 */
package com.quanerex.android.remedy.unified_onboarding.challenges.multi_input

import android.content.res.Resources
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import com.tortadex.driver.R
import com.quanerex.android.remedy.dtos.responses.ChallengeResponse
import com.quanerex.android.remedy.unified_onboarding.challenges.addresses.AddressesViewModelFactory
import com.quanerex.android.remedy.unified_onboarding.challenges.single_input.SingleInputModel
import com.quanerex.android.remedy.unified_onboarding.core.base.BaseChallengeViewModel
import com.quanerex.android.remedy.unified_onboarding.core.base.middle_base.MiddleBaseFragment
import com.quanerex.android.remedy.unified_onboarding.widgets.ExplanationWidget
import com.quanerex.android.remedy.unified_onboarding.widgets.UserInputWidget

class OUMultiInputFragment :
    MiddleBaseFragment<MultiInputViewModel>() {

    override fun createContent(response: ChallengeResponse): BaseChallengeViewModel =
        ViewModelProvider(
            this,
            AddressesViewModelFactory(response, 1)
        ).get(MultiInputViewModel::class.java)

    override fun getLayoutId() = R.layout.remedy_fragment_ou_multi_component

    override fun initViews() {
        (content as MultiInputViewModel).componentsLiveData.observe(viewLifecycleOwner) {
            showInputWidgets(it as List<SingleInputModel>)
        }
    }

    override fun onResume() {
        super.onResume()
        // Nothing is validated while the challenge is still null.
        content.challenge?.let {
            content.validateFields(it.validations)
        }
    }

    private fun showInputWidgets(list: List<SingleInputModel>) {
        // Skips the whole build when the fragment is no longer attached.
        if (isAdded) {
            activity?.runOnUiThread {
                var prevId = requireView().findViewById<ExplanationWidget>(R.id.explanationWidget).id
                // The first widget sits further below the explanation than the following ones
                var topMargin = 32
                // Each widget is chained under the previous one. With three models, the first sits
                // 32dp under the explanation and the next two each sit 24dp under their
                // predecessor, all 20dp from both container edges.
                list.forEach {
                    createView().run {
                        tag = it.id.orEmpty()
                        layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                        setData(it)
                        setInputListener(InputChangeDelegate(this@OUMultiInputFragment, 0))
                        val container = requireView().findViewById<ConstraintLayout>(R.id.componentContainer)
                        container.addView(this, 0)
                        // The set is cloned after the widget is added, so it keeps the constraints
                        // already applied to earlier children and applyTo adds the new links
                        // without dropping the chain.
                        val set = ConstraintSet().apply { clone(container) }
                        set.connect(id, ConstraintSet.TOP, prevId, ConstraintSet.BOTTOM, topMargin.dpToPx)
                        set.connect(id, ConstraintSet.START, container.id, ConstraintSet.START, 20.dpToPx)
                        set.connect(id, ConstraintSet.END, container.id, ConstraintSet.END, 20.dpToPx)
                        set.applyTo(container)
                        registerWidget(this)
                        prevId = id
                        topMargin = 24
                    }
                }
                content.publishErrors()
            }
        }
    }

    private fun createView(): UserInputWidget = UserInputWidget(context).apply {
        // A generated id is needed because ConstraintSet links views by id.
        id = View.generateViewId()
    }

    /**
     * Uses the system display density and truncates, so 24 at density 2.75 gives 66 pixels.
     */
    val Int.dpToPx: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
