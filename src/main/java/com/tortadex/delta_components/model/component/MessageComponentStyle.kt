package com.tortadex.delta_components.model.component

import com.tortadex.delta_components.model.component.base.ComponentBackground
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol
import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Style configuration for Message components.
 * This configuration defines the visual appearance and layout
 * of message components including type, dismissibility, and hierarchy settings.
 */
@Model
data class MessageComponentStyle(
    /** Message type */
    val type: MessageType = MessageType.NEUTRAL,

    /** Visual hierarchy level */
    val hierarchy: MessageHierarchy = MessageHierarchy.QUIET,

    /** Whether this message can be dismissed by the user */
    val dismissable: Boolean = true,

    /** Spacing configuration */
    override val spacing: ComponentSpacing? = null,

    /** Outer spacing */
    override val outerSpacing: ComponentSpacing? = null,

    /** Background color */
    override val backgroundColor: String? = null,

    /** Background configuration */
    override val background: ComponentBackground? = null
) : ComponentStyleProtocol
