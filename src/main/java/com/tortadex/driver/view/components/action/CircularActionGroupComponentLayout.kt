/*
 * Binds a titled group of up to three circular actions, each an ImageCircularBadgeView paired with
 * a caption TextView. onBind hides the whole group when the DTO or its data is null. Otherwise it
 * sets the HTML title and runs initAction for each slot, which hides a slot with no entry or fills
 * in its caption, icon and click handling. initView inflates the layout and sets full width,
 * content height and a top margin before any bind.
 */
package com.tortadex.driver.view.components.action

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.driver.R
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.components.action.CircularActionComponentGroupDTO
import com.tortadex.driver.util.ClickableViewUtils
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.BindableComponent
import com.tortadex.driver.view.components.ImageCircularBadgeView

class CircularActionGroupComponentLayout: ConstraintLayout,
    BindableComponent<CircularActionComponentGroupDTO> {

    val title by lazy {
        findViewById<TextView>(R.id.melidriver_circular_action_group_title)
    }

    val actionFirst by lazy {
        findViewById<ImageCircularBadgeView>(R.id.melidriver_circular_action_group_first)
    }

    val actionFirstTitle by lazy {
        findViewById<TextView>(R.id.melidriver_circular_action_group_first_text)
    }

    val actionSecondary by lazy {
        findViewById<ImageCircularBadgeView>(R.id.melidriver_circular_action_group_second)
    }

    val actionSecondaryTitle by lazy {
        findViewById<TextView>(R.id.melidriver_circular_action_group_second_text)
    }

    val actionTertiary by lazy {
        findViewById<ImageCircularBadgeView>(R.id.melidriver_circular_action_group_third)
    }

    val actionTertiaryTitle by lazy {
        findViewById<TextView>(R.id.melidriver_circular_action_group_third_text)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    private fun initAction(actionDTO: ActionComponentDataDTO?,
                           actionView: ImageCircularBadgeView,
                           actionTitle: TextView) {
        // A missing entry hides both caption and image, so binding only actionFirst and
        // actionSecond leaves two visible slots.
        if (actionDTO == null) {
            actionTitle.visibility = View.GONE
            actionView.visibility = View.GONE
        } else {
            // The label is rendered as HTML through ViewUtils.
            ViewUtils.setHtmlText(actionTitle, actionDTO.label)
            // With no icon, the image keeps its current drawable, which may come from an earlier
            // bind.
            actionDTO.icon?.also {
                actionView.setImage(ViewUtils.getImageResId(context, it))
            }
            // Click behaviour for the image is derived from the same DTO by ClickableViewUtils.
            ClickableViewUtils.setUpClickableView(actionView, actionDTO)
            actionView.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_circular_action_group, this)
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // getDimension returns pixels as a float, and toInt truncates them; for example 24.75
        // becomes a 24 px top margin.
        params.setMargins(0, resources.getDimension(R.dimen.melidriver_layout_margin_xl).toInt(), 0, 0)
        layoutParams = params
    }

    override fun <D : CircularActionComponentGroupDTO> onBind(dto: D?) {
        if (dto?.data == null) {
            this.visibility = View.GONE
            return
        }
        // Restores visibility, because an earlier bind with no data may have hidden the group.
        this.visibility = View.VISIBLE
        // The title is also rendered as HTML.
        ViewUtils.setHtmlText(title, dto.data?.title)
        // Slots map in order: actionFirst, actionSecond and actionThird fill the first, second and
        // third views.
        initAction(dto.data?.actionFirst, actionFirst, actionFirstTitle)
        initAction(dto.data?.actionSecond, actionSecondary, actionSecondaryTitle)
        initAction(dto.data?.actionThird, actionTertiary, actionTertiaryTitle)
    }

}
