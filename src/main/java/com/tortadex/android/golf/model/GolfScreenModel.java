/*
 * Holds a screen description for GolfActivity: a header, a background color and a component list.
 * Only the components list is null-checked, so the header and color may be null.
 */
package com.tortadex.android.golf.model;

import com.tortadex.delta_components.model.header.Header;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;

public final class GolfScreenModel {
    public final String backgroundColor;
    public final List components;
    public final Header header;

    public GolfScreenModel(Header header, String backgroundColor, List components) {
        LandingUtils.checkParameterNotNull(components, "components");
        this.header = header;
        this.backgroundColor = backgroundColor;
        this.components = components;
    }
}
