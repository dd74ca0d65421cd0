/*
 * Holds the data for a card metrics block. Input must supply two lists of paragraph rows. Status
 * text, a progress bar, two kinds of level progress lines, weekly points, the protocol's event
 * maps and a CardMetricsComponentStyle are all optional.
 */
package com.tortadex.loyalty.model

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.list.RowType
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * The class has two uiType keys, one under ComponentType and one under RowType. Only
 * headerComponents and objectiveComponents have no default, so input must supply them; every other
 * field falls back to null.
 */
@ComponentType(uiType = "loyalty_card_metrics_component")
@RowType(uiType = "loyalty_card_metrics_row")
@Model
data class CardMetricsComponent(
    val textStatus: MetricStatusComponent? = null,
    val headerComponents: List<ParagraphRowData>,
    val objectiveComponents: List<ParagraphRowData>,
    val barProgress: ProgressLineComponentData? = null,
    val progressLinesLevelsComponentData: ProgressLinesLevelsComponentData? = null,
    val progressLinesLevelsExperimentComponentData: ProgressLinesLevelsExperimentComponentData? = null,
    val pointsWeeks: PointsStatesComponent? = null,
    //region protocol stuff
    override val observedEvents: Map<String, Map<String, *>>? = null,
    override val postableEvents: Map<String, String>? = null,
    override val style: CardMetricsComponentStyle? = null
    //endregion
) : ComponentDataProtocol
