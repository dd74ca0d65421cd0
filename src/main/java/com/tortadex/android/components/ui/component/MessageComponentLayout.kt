/*
 * Renders a message component described by data as a styled message widget inside a frame. The
 * annotation ties this layout to its data class and UI type. The constructor inflates the layout
 * once, and each onBind call goes through bindData. bindData sets the style, title and body, then
 * resolves the thumbnail from a bundled drawable or loads it first. It also wires action buttons
 * and postable events to listeners that report back through the trigger listener.
 */
package com.tortadex.android.components.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.tortadex.android.boosters.ui.RowClickListener
import com.tortadex.android.charlie_toolkit.extension.getResourceId
import com.tortadex.android.charlie_toolkit.extension.lazyFindView
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions.loadImage
import com.tortadex.android.components.ui.ComponentBinder
import com.tortadex.android.components.ui.ComponentConfiguration
import com.tortadex.android.components.ui.EventTriggerListener
import com.tortadex.delta_components.model.component.MessageComponentData
import com.tortadex.delta_components.model.component.MessageComponentStyle
import com.tortadex.delta_components.model.component.MessageHierarchy
import com.tortadex.delta_components.model.component.MessageType
import com.tortadex.driver.R
import com.quanerex.android.andesui.message.AndesMessage
import com.quanerex.android.andesui.message.hierarchy.AndesMessageHierarchy
import com.quanerex.android.andesui.message.type.AndesMessageType
import okio.Source
import java.lang.ref.WeakReference

@ComponentConfiguration(
    dataType = MessageComponentData::class,
    uiType = "message_component"
)
class MessageComponentLayout : FrameLayout, ComponentBinder<MessageComponentData> {
    /**
     * The view lookup is deferred until first access, which comes after the constructor has
     * inflated the layout that holds this view.
     */
    private val messageView: Lazy<AndesMessage> = lazyFindView(R.id.components_message)

    private val message: AndesMessage
        get() = messageView.value

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int  = DEFAULT_FLAGS): super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.components_message, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun getType(): Class<MessageComponentData> = MessageComponentData::class.java

    override fun onBind(id: String, data: MessageComponentData, triggerListener: EventTriggerListener) {
        bindData(id, data, triggerListener)
    }

    private fun setupThumbnail(resId: Int) {
        message.setupThumbnail(
            ResourcesCompat.getDrawable(message.resources, resId, null)
        )
    }

    fun applyStyle(style: MessageComponentStyle?) {
        // A null style or any hierarchy other than LOUD falls back to QUIET.
        message.hierarchy = when (style?.hierarchy) {
            MessageHierarchy.QUIET -> AndesMessageHierarchy.QUIET
            MessageHierarchy.LOUD -> AndesMessageHierarchy.LOUD
            else -> AndesMessageHierarchy.QUIET
        }
        // The when covers null and every listed MessageType, so no else branch is needed. A
        // missing style shows as NEUTRAL.
        message.type = when (style?.type) {
            null -> AndesMessageType.NEUTRAL
            MessageType.NEUTRAL -> AndesMessageType.NEUTRAL
            MessageType.SUCCESS -> AndesMessageType.SUCCESS
            MessageType.WARNING -> AndesMessageType.WARNING
            MessageType.ERROR -> AndesMessageType.ERROR
        }
        // Dismissable defaults to true when the style or its flag is absent.
        message.setDismissable(style?.dismissable ?: true)
    }

    fun bindData(id: String, data: MessageComponentData, triggerListener: EventTriggerListener) {
        applyStyle(data.style)
        message.title = data.title
        message.body = data.body

        data.thumbnail?.let {
            val drawableResId : Int = getResourceId(context = message.context, resName = it)
            // A result of zero or less means no drawable with that name is bundled.
            if (drawableResId <= 0) {
                // No bundled resource yet: load the image, then look the resource up again
                val weakMessage = WeakReference(message)
                loadImage(message.thumbnail, it, {
                        _: String, _: Source ->
                        weakMessage.get()?.context?.let { context ->
                            val drawableId = getResourceId(context, it)
                            val drawable = weakMessage.get()?.resources?.let { resources ->
                                ResourcesCompat.getDrawable(resources, drawableId, null)
                            }
                            weakMessage.get()?.setupThumbnail(drawable)
                        }
                    }
                )
            } else {
                setupThumbnail(drawableResId)
            }
        }

        data.primaryActionText?.let {
            // The trailing index tells the listener which action fired: 0 primary, 1 secondary, 2
            // link.
            message.j(it, MessageClickListener(data, triggerListener, id, 0))
        }

        data.secondaryActionText?.let {
            message.k(it, MessageClickListener(data, triggerListener, id, 1))
        }

        // The link action is shown only when neither a primary nor a secondary action text is
        // present.
        if (data.linkActionText != null && data.primaryActionText == null && data.secondaryActionText == null) {
            message.i(data.linkActionText!!, MessageClickListener(data, triggerListener, id, 2))
        }

        data.postableEvents?.get("ON_CLICK")?.let {
            // Clicks on the whole message post the event stored under ON_CLICK, if one exists.
            message.setOnClickListener(RowClickListener(triggerListener, id, it, 8))
        }

        data.postableEvents?.get("EVENT_DISMISSABLE_ON_CLICK")?.let {
            message.setupDismissableCallback(RowClickListener(triggerListener, id, it, 9))
        }

        // Runs the style mapping again after the actions and listeners are set, with the same
        // data.style.
        applyStyle(data.style)
    }

    companion object {
        /**
         * Zero passed as defStyleAttr applies no default style attribute.
         */
        const val DEFAULT_FLAGS = 0
    }
}
