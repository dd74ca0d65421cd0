package com.tortadex.delta_components.model.header

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * Header model class.
 *
 * @property menuItems, items for the menu available
 * @property backEvent (event key) back action event
 *  @property navigationAction, The [NavigationActionHeader] appearance
 * @property title, The [TitleHeader] to set the title of the header
 * @property subtitle, The optional [TitleHeader] to set the subtitle of the header.
 * @property style, The [StepHeaderStyle] used for the header component.
 * @property hideMenuBar Indicates if we should hide the top status bar.
 */
@Model
open class Header(
    val menuItems: List<MenuItem> = emptyList(),
    val backEvent: String? = null,
    val navigationAction: NavigationActionHeader,
    val title: TitleHeader,
    val subtitle: TitleHeader? = null,
    val style: StepHeaderStyle,
    val hideMenuBar: Boolean? = false
)
