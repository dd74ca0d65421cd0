/*
 * Holds the data for the my_account_profile_header component: required profile info, an optional
 * bottom action row, and the style and event maps that ComponentDataProtocol declares.
 */
package com.tortadex.myaccount.model.component

import com.tortadex.delta_components.model.ComponentType
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol
import com.tortadex.delta_components.model.component.base.ComponentStyle
import com.quanerex.android.commons.serialization.annotations.Model

@ComponentType(uiType = "my_account_profile_header")
@Model
data class ProfileHeaderData(
    val profileInfo: ProfileInfo,
    val actionBottomRow: ActionHeaderRow? = null,
    override val style: ComponentStyle? = null,
    override val postableEvents: Map<String, String>? = null,
    override val observedEvents: Map<String, Map<String, *>>? = null
): ComponentDataProtocol
