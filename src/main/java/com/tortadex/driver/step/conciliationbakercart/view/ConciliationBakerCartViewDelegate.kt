/*
 * Adapts the generic flow screen to the conciliation step by restyling and spacing components as
 * they are built. addToContainer and getLayoutParams are overrides called by the base class, which
 * set text size, alignment, margins and padding by component type. After the components are built,
 * createLayoutComponents checks whether the last one is on screen and, if so, changes the header's
 * scroll flags. onCreateView gives the header the conciliation background colour.
 */
package com.tortadex.driver.step.conciliationbakercart.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.tortadex.driver.R
import com.tortadex.driver.model.components.action.ActionComponentDTO
import com.tortadex.driver.model.components.form.FormComponentDTO
import com.tortadex.driver.model.components.title.TitleHeaderComponentDTO
import com.tortadex.driver.model.step.ComponentDTO
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.form.FormComponentLayout
import com.tortadex.driver.view.components.title.TitleHeaderComponentLayout

class ConciliationBakerCartViewDelegate(activity: AppCompatActivity) : MeliDriverFlowViewDelegate(activity) {

    var collapsingToolbar: CollapsingToolbarLayout? = null

    /**
     * Styling happens before super.addToContainer, so the view already has its text settings when
     * the base adds it. Other view types pass through unchanged.
     */
    override fun addToContainer(componentDTO: ComponentDTO<*>, view: View?) {
        if (view is FormComponentLayout) {
            view.setTextSize(R.dimen.melidriver_conciliation_form_text_size)
            view.setTextGravity(Gravity.CENTER)
        } else if (view is TitleHeaderComponentLayout) {
            TextViewCompat.setTextAppearance(view.getTitleView(), R.style.ProximaNova_Regular_XLarge)
        }

        super.addToContainer(componentDTO, view)
    }

    override fun createLayoutComponents(
        components: Map<String, ComponentDTO<*>>,
        componentOrder: List<String>
    ) {
        super.createLayoutComponents(components, componentOrder)
        getComponentContainerLayout().apply {
            // Only the last child is tested. With no children, getChildAt(-1) returns null and the
            // block is skipped.
            this.getChildAt(this.childCount - 1)?.let { child ->
                child.post {
                    if (ViewUtils.isViewVisibleInScreen(activity, child)) {
                        (headerManager.getCollapsingToolbar().layoutParams as AppBarLayout.LayoutParams).apply {
                            // Assigning only SCROLL_FLAG_SNAP replaces the previous flags. Without
                            // SCROLL_FLAG_SCROLL, AppBarLayout does not scroll the toolbar away.
                            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                            // Reassigning layoutParams makes the view request a layout, so the new
                            // flags take effect.
                            headerManager.getCollapsingToolbar().layoutParams = this
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutParams(componentView: View, componentDTO: ComponentDTO<*>): ViewGroup.LayoutParams {
        // Adjusts the base params in place. Component types not matched below keep them as given.
        return super.getLayoutParams(componentView, componentDTO).apply {
            when (componentDTO) {
                is FormComponentDTO -> {
                    (activity.resources.getDimension(R.dimen.melidriver_conciliation_margin)).toInt().let {
                        ViewUtils.setMargins(
                            this,
                            it, (activity.resources.getDimension(R.dimen.melidriver_layout_margin_xl)).toInt(), it, 0
                        )
                    }
                }
                is ActionComponentDTO -> {
                    (activity.resources.getDimension(R.dimen.melidriver_layout_margin_large)).toInt().let {
                        ViewUtils.setMargins(
                            this,
                            it, 0, it, (activity.resources.getDimension(R.dimen.melidriver_layout_margin_xl)).toInt()
                        )
                    }
                }
                is TitleHeaderComponentDTO -> {
                    // Header margins are zeroed and its spacing moves into padding: medium on the
                    // left and right, 0 at the top, large at the bottom.
                    ViewUtils.setMargins(this, 0, 0, 0, 0)
                    (activity.resources.getDimension(R.dimen.melidriver_layout_margin_large)).toInt().let {
                        val padding = (activity.resources.getDimension(R.dimen.melidriver_layout_margin_medium)).toInt()
                        componentView.setPadding(padding, 0, padding, it)
                    }
                }
                else -> { }
            }
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        super.onCreateView(savedInstanceState)
        // Set after super.onCreateView returns, so it overrides any header colour set earlier in
        // that call.
        headerManager.setToolbarBackgroundColor(R.color.melidriver_header_conciliation_background)
    }
}
