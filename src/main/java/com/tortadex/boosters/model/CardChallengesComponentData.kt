/*
 * Describes a card challenges component, tagged as both a component and a list row under the same
 * uiType. Only challengesContent is required; it holds one ParagraphRowData per line. The badge,
 * progress, image button, style and event fields are optional and default to null.
 */
package com.tortadex.boosters.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.StyleableText
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

@Model
@ComponentType(uiType = "card_challenges_component")
@RowType(uiType = "card_challenges_component")
data class CardChallengesComponentData(
    val badgeText: AndesBadgeComponent? = null,
    val challengesContent: List<ParagraphRowData>,
    val progressLine: ProgressLineComponentData? = null,
    val progressText: StyleableText? = null,
    val imageButton: Icon? = null,
    override val style: CardChallengesComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, Any?>>? = null
) : ComponentDataProtocol {
    companion object {
        /**
         * This key matches the one ParagraphRowViewHolder reads from postableEvents.
         */
        const val EVENT_ON_CLICK = "ON_CLICK"
        const val EVENT_ON_LONG_CLICK = "ON_LONG_CLICK"
    }
}
