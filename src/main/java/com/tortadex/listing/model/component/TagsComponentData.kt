package com.tortadex.listing.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.tortadex.delta_components.model.component.states.ComponentState
import com.tortadex.delta_components.model.component.states.StatefulComponent
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Class that defines the props for a TagsComponent.
 *
 * @property listTag list of tags.
 * @property styleAlign [StyleAlign].
 * @property maxElements maximum number of tags.
 * @property horizontalAlign [HorizontalAlign].
 * @property horizontalMargin [MarginSize].
 * @property verticalMargin [MarginSize].
 */
@ComponentType(uiType = "tags_container_component")
@Model
data class TagsComponentData(
    val listTag: List<Tag>,
    val styleAlign: StyleAlign,
    val maxElements: Int,
    val horizontalAlign: HorizontalAlign,
    val horizontalMargin: MarginSize? = null,
    val verticalMargin: MarginSize? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any>>? = null,
    override val initialState: ComponentState? = null
) : ComponentDataProtocol,
    StatefulComponent {
    @Model
    enum class Size {
        /**
         * Declared smallest first, so ordinal and compareTo match size; reordering changes any
         * comparison built on them.
         */
        SMALL, LARGE
    }

    @Model
    enum class Type {
        NEUTRAL, HIGHLIGHT, SUCCESS, WARNING, ERROR
    }

    @Model
    enum class MarginSize {
        /**
         * Constants run from smallest to largest, so ordinal and compareTo follow margin size;
         * keep this order when adding values.
         */
        XXSMALL, XSMALL, SMALL, MEDIUM, LARGE
    }
    /**
     * Class that defines the props for a Tag.
     *
     * @property id of tag.
     * @property type [Type].
     * @property size [Size].
     * @property text text of tag.
     */
    @Model
    data class Tag(
        val id: String? = null,
        val type: Type,
        val size: Size,
        val text: String?
    )

    companion object {
        /**
         * Shared event name; code that compares against this string must change together with it.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
    }
}
