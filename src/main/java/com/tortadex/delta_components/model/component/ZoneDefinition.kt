/*
 * A fixed table of eight zone styles, each bundling colours for the map, four map icon names and
 * two list icon names; ZoneConfiguration picks one of them. Icon values are plain strings built
 * from a prefix, a state and a colour suffix that is shared by all six names of a zone. Adding a
 * zone means keeping that suffix the same across all six names.
 */
package com.tortadex.delta_components.model.component

import com.quanerex.android.commons.serialization.annotations.Model

/**
 * listIcons defaults to null, but all eight constants pass a value. Code that reads it still works
 * with a nullable type.
 */
@Model
enum class ZoneDefinition(
    val colors: Colors,
    val mapIcons: MapIcons,
    val listIcons: ListIcons? = null
) {

    /**
     * Constants are declared in numeric order, so ZONE_n has ordinal n-1, and inserting one in the
     * middle shifts every later ordinal.
     */
    ZONE_1(
        colors = Colors(
            strokeColor = "#1E6A32",
            fillColor = "#99C5F5D2",
            fontColor = "#1E6A32",
            boldFontColor = "#FFFFFF"
        ),
        mapIcons = MapIcons(
            default = "components_drawable_icon_default_verde",
            bold = "components_drawable_icon_bold_verde",
            inactive = "components_drawable_icon_inactive_verde",
            active = "components_drawable_icon_active_verde"
        ),
        listIcons = ListIcons(
            default = "listing_drawable_icon_default_verde",
            bold = "listing_drawable_icon_bold_verde"
        )
    ),

    /**
     * Follows the same layout as ZONE_1 and changes only the hex values and the _violeta suffix.
     */
    ZONE_2(
        colors = Colors(
            strokeColor = "#46297A",
            fillColor = "#99DFCCFB",
            fontColor = "#46297A",
            boldFontColor = "#FFFFFF"
        ),
        mapIcons = MapIcons(
            default = "components_drawable_icon_default_violeta",
            bold = "components_drawable_icon_bold_violeta",
            inactive = "components_drawable_icon_inactive_violeta",
            active = "components_drawable_icon_active_violeta"
        ),
        listIcons = ListIcons(
            default = "listing_drawable_icon_default_violeta",
            bold = "listing_drawable_icon_bold_violeta"
        )
    ),

    ZONE_3(
        colors = Colors(
            strokeColor = "#856327",
            fillColor = "#99FFF1CB",
            fontColor = "#856327",
            boldFontColor = "#FFFFFF"
        ),
        mapIcons = MapIcons(
            default = "components_drawable_icon_default_naranja",
            bold = "components_drawable_icon_bold_naranja",
            inactive = "components_drawable_icon_inactive_naranja",
            active = "components_drawable_icon_active_naranja"
        ),
        listIcons = ListIcons(
            default = "listing_drawable_icon_default_naranja",
            bold = "listing_drawable_icon_bold_naranja"
        )
    ),

    ZONE_4(
        colors = Colors(
            strokeColor = "#1E537F",
            fillColor = "#99C6E7FD",
            fontColor = "#1E537F",
            boldFontColor = "#FFFFFF"
        ),
        mapIcons = MapIcons(
            default = "components_drawable_icon_default_celeste",
            bold = "components_drawable_icon_bold_celeste",
            inactive = "components_drawable_icon_inactive_celeste",
            active = "components_drawable_icon_active_celeste"
        ),
        listIcons = ListIcons(
            default = "listing_drawable_icon_default_celeste",
            bold = "listing_drawable_icon_bold_celeste"
        )
    ),

    ZONE_5(
        colors = Colors(
            strokeColor = "#7F375D",
            fillColor = "#99FDD5ED",
            fontColor = "#7F375D",
            boldFontColor = "#FFFFFF"
        ),
        mapIcons = MapIcons(
            default = "components_drawable_icon_default_rosa",
            bold = "components_drawable_icon_bold_rosa",
            inactive = "components_drawable_icon_inactive_rosa",
            active = "components_drawable_icon_active_rosa"
        ),
        listIcons = ListIcons(
            default = "listing_drawable_icon_default_rosa",
            bold = "listing_drawable_icon_bold_rosa"
        )
    ),

    ZONE_6(
        colors = Colors(
            strokeColor = "#1B337D",
            fillColor = "#99C4D3FC",
            fontColor = "#1B337D",
            boldFontColor = "#FFFFFF"
        ),
        mapIcons = MapIcons(
            default = "components_drawable_icon_default_azul",
            bold = "components_drawable_icon_bold_azul",
            inactive = "components_drawable_icon_inactive_azul",
            active = "components_drawable_icon_active_azul"
        ),
        listIcons = ListIcons(
            default = "listing_drawable_icon_default_azul",
            bold = "listing_drawable_icon_bold_azul"
        )
    ),

    ZONE_7(
        colors = Colors(
            strokeColor = "#176D65",
            fillColor = "#99C2F6F2",
            fontColor = "#176D65",
            boldFontColor = "#FFFFFF"
        ),
        mapIcons = MapIcons(
            default = "components_drawable_icon_default_marino",
            bold = "components_drawable_icon_bold_marino",
            inactive = "components_drawable_icon_inactive_marino",
            active = "components_drawable_icon_active_marino"
        ),
        listIcons = ListIcons(
            default = "listing_drawable_icon_default_marino",
            bold = "listing_drawable_icon_bold_marino"
        )
    ),

    /**
     * This is the last constant, so the semicolon below closes the list.
     */
    ZONE_8(
        colors = Colors(
            strokeColor = "#2F2C7D",
            fillColor = "#99D1CEFC",
            fontColor = "#2F2C7D",
            boldFontColor = "#FFFFFF"
        ),
        mapIcons = MapIcons(
            default = "components_drawable_icon_default_lila",
            bold = "components_drawable_icon_bold_lila",
            inactive = "components_drawable_icon_inactive_lila",
            active = "components_drawable_icon_active_lila"
        ),
        listIcons = ListIcons(
            default = "listing_drawable_icon_default_lila",
            bold = "listing_drawable_icon_bold_lila"
        )
    )

    /**
     * The semicolon is required because declarations follow the constants in the enum body.
     */
    ;

    /**
     * strokeWidth is the only optional colour setting, and no zone sets it, so it is null in every
     * constant. Colour fields are raw hex strings that are not parsed or checked here.
     */
    data class Colors(
        val strokeColor: String,
        val fillColor: String,
        val fontColor: String,
        val boldFontColor: String,
        val strokeWidth: Float? = null
    )

    /**
     * Drawable names for map markers in four states, stored as strings without any check in this
     * class.
     */
    data class MapIcons(
        val default: String,
        val bold: String,
        val inactive: String,
        val active: String
    )

    /**
     * The two-state counterpart used for list rows, with no inactive or active variant.
     */
    data class ListIcons(
        val default: String,
        val bold: String
    )

}
