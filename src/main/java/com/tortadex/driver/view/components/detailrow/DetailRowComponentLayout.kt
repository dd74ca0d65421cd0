/*
 * Builds one row of a detail list from a DetailRowComponentDTO. onBind first gets the row data
 * from DetailRowUtils.getData and fills the icon, title and subtitle. It then hides the call,
 * message and status views, and queues listeners that fill and show them on the next global layout
 * pass. The divider's margin depends on whether the row has any action, while the padding and the
 * divider's visibility depend on the row's position. The whole row is clickable, with a chevron,
 * only when it has a connection.
 */
package com.tortadex.driver.view.components.detailrow

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortadex.driver.R
import com.tortadex.driver.model.components.action.ActionComponentDataDTO
import com.tortadex.driver.model.components.detailrow.DetailRowComponentDTO
import com.tortadex.driver.model.components.detailrow.DetailRowComponentDataDTO
import com.tortadex.driver.util.ClickableViewUtils
import com.tortadex.driver.util.ViewUtils
import com.tortadex.driver.view.components.BindableComponent
import com.tortadex.driver.view.components.ImageCircularBadgeView

class DetailRowComponentLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BindableComponent<DetailRowComponentDTO> {

    // Each view is looked up lazily on first use, after initView has inflated the layout; the cast
    // throws if an id is bound to a view of another type.
    private val deliveryStatus by lazy { findViewById<View>(R.id.melidriver_component_detail_row_delivery_status) as TextView }
    private val divider by lazy { findViewById<View>(R.id.melidriver_component_detail_row_divider) as View }
    private val icon by lazy { findViewById<View>(R.id.melidriver_component_detail_row_icon) as ImageView }
    private val title by lazy { findViewById<View>(R.id.melidriver_component_detail_row_title) as TextView }
    private val subtitle by lazy { findViewById<View>(R.id.melidriver_component_detail_row_subtitle) as TextView }
    private val callAction by lazy { findViewById<View>(R.id.melidriver_first_action) as ImageCircularBadgeView }
    private val messageAction by lazy { findViewById<View>(R.id.melidriver_secondary_action) as ImageCircularBadgeView }
    private val chevron by lazy { findViewById<View>(R.id.melidriver_component_detail_row_chevron) as ImageView }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.melidriver_component_detail_row, this)
        // The row fills its parent's width and wraps its content's height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.color.melidriver_background)
    }

    private fun setupActions(dto: DetailRowComponentDataDTO) {
        dto.actionCall?.let {
            setUpActionCall(it)
        }

        dto.actionMessage?.let {
            setUpActionMessage(it)
        }

        // With no action, the divider is anchored below the subtitle, or below the title when the
        // subtitle is blank, with a medium top margin. With one or both actions, only the margin
        // shrinks to small and the anchor from the layout XML is kept.
        if (dto.actionMessage == null && dto.actionCall == null) {
            val belowView =
                if (dto.subtitle.isNullOrBlank()) {
                    R.id.melidriver_component_detail_row_title
                } else {
                    R.id.melidriver_component_detail_row_subtitle
                }

            (divider.layoutParams as LayoutParams).apply {
                topMargin =
                    resources
                        .getDimension(
                            R.dimen.melidriver_layout_margin_medium,
                        ).toInt()
                // Changing the params object in place has no visible effect until requestLayout
                // runs.
                topToBottom = belowView
            }.also { divider.requestLayout() }
        } else {
            (divider.layoutParams as LayoutParams).apply {
                topMargin =
                    resources
                        .getDimension(
                            R.dimen.melidriver_layout_margin_small,
                        ).toInt()
            }.also {
                divider.requestLayout()
            }
        }
    }

    // First row: divider shown, top padding large without actions or small-size with them, bottom
    // 0. Last row: divider hidden, top padding vPadding, bottom padding large. Other rows: divider
    // shown, top padding vPadding, bottom 0. A row that is both first and last takes the first
    // branch.
    private fun setupSpacing(dto: DetailRowComponentDataDTO) {
        val hPadding = resources.getDimension(R.dimen.melidriver_layout_margin_large).toInt()
        val vPadding = resources.getDimension(R.dimen.melidriver_component_detail_row_components_space).toInt()

        if (dto.isFirstPosition()) {
            divider.visibility = View.VISIBLE
            setPadding(
                hPadding,
                if (dto.actionMessage == null && dto.actionCall == null) {
                    resources
                        .getDimension(
                            R.dimen.melidriver_layout_margin_large,
                        )
                } else {
                    resources
                        .getDimension(
                            R.dimen.melidriver_small_size,
                        )
                }.toInt(),
                hPadding,
                0,
            )
        } else if (dto.isLastPosition()) {
            val bottom = resources.getDimension(R.dimen.melidriver_layout_margin_large).toInt()
            divider.visibility = View.GONE
            setPadding(hPadding, vPadding, hPadding, bottom)
        } else {
            divider.visibility = View.VISIBLE
            setPadding(hPadding, vPadding, hPadding, 0)
        }
    }

    fun setUpActionCall(action: ActionComponentDataDTO) {
        // The listener removes itself, so this setup runs once, on the first layout pass after the
        // call; the button stays GONE until then.
        callAction.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    callAction.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    // The icon name is turned into a drawable id by ViewUtils; with no icon, the
                    // button keeps whatever image it already had.
                    action.icon?.let { icon ->
                        callAction.setImage(ViewUtils.getImageResId(context, icon))
                    }

                    ClickableViewUtils.setUpClickableView(callAction, action)
                    callAction.visibility = VISIBLE
                }
            },
        )
    }

    fun setUpActionMessage(action: ActionComponentDataDTO) {
        messageAction.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    messageAction.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    action.icon?.let { icon ->
                        messageAction.setImage(ViewUtils.getImageResId(context, icon))
                    }

                    // The label, if present, shows as the badge text; DetailRowUtils may already
                    // have replaced it from a condition.
                    action.label?.let { label ->
                        messageAction.setTextBadge(label)
                    }

                    ClickableViewUtils.setUpClickableView(messageAction, action)
                    messageAction.visibility = VISIBLE
                }
            },
        )
    }

    // The status is set as HTML and shown only after the next layout pass, in the same deferred,
    // self-removing way as the actions.
    fun setUpStatus(status: String?) {
        deliveryStatus.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    deliveryStatus.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    ViewUtils.setHtmlText(deliveryStatus, status)
                    deliveryStatus.visibility = VISIBLE
                }
            },
        )
    }

    // The action and status views are set to GONE before their listeners are queued, so a rebound
    // row only shows them again if this data supplies them.
    override fun <D : DetailRowComponentDTO> onBind(component: D) {
        val data = DetailRowUtils.getData(context, component)

        // Bind main elements
        ViewUtils.setImageById(icon, data.imageId)
        ViewUtils.setHtmlText(title, data.title)
        ViewUtils.setHtmlText(subtitle, data.subtitle)

        // Hide things that have to be loaded asynchronously
        messageAction.visibility = GONE
        callAction.visibility = GONE
        deliveryStatus.visibility = GONE

        // Bind actions
        setupActions(data)

        // Bind status

        if (shouldShowStatus(data)) {
            setUpStatus(data.deliveryStatus)
        }

        setupSpacing(data)

        // Attach Click Listener
        if (data.connection.isNullOrEmpty()) {
            setOnClickListener(null)
            chevron.visibility = GONE
        } else {
            setOnClickListener(ClickableViewUtils.getClickListener(data.connection))
            chevron.visibility = VISIBLE
        }
    }

    // True for any non-null, non-empty status, including whitespace only.
    fun shouldShowStatus(dataDTO: DetailRowComponentDataDTO): Boolean = !TextUtils.isEmpty(dataDTO.deliveryStatus)
}
