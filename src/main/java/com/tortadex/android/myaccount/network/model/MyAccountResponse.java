/*
 * Holds one account screen response in final fields: an ordered list of component keys, a map of
 * components, observer and postable event maps, an optional header and a background color. The
 * constructor null-checks only componentOrder and components, and the other four fields may be
 * null. The getters return the stored references without copying. equals, hashCode and toString
 * all cover the same six fields, and hashCode and toString handle a null in any of the four
 * optional ones.
 */
package com.tortadex.android.myaccount.network.model;

import com.tortadex.android.components.model.component.Component;
import com.tortadex.delta_components.model.header.Header;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

@Model
public final class MyAccountResponse {

    private final Map<String, String> postableEvents;

    private final Map<String, List<Map<String, ?>>> observerEvents;

    private final Map<String, Component> components;

    private final List<String> componentOrder;

    private final String backgroundColor;

    private final Header header;

    public MyAccountResponse(List<String> componentOrder, Map<String, Component> components,
                             Map<String, ? extends List<? extends Map<String, ?>>> observerEvents,
                             Map<String, String> postableEvents,
                             Header header,
                             String backgroundColor) {

        // These are the only required fields. hashCode calls their hashCode directly, without a
        // null guard, relying on these checks.
        LandingUtils.checkParameterNotNull(componentOrder, "componentOrder");
        LandingUtils.checkParameterNotNull(components, "components");
        this.componentOrder = componentOrder;
        this.components = components;
        // The cast through the raw Map only changes the static type from the wildcard form
        // accepted above. The same map object is stored, and its inner lists and maps are not
        // checked.
        this.observerEvents = (Map<String, List<Map<String, ?>>>) (Map) observerEvents;
        this.postableEvents = postableEvents;
        this.header = header;
        this.backgroundColor = backgroundColor;
    }

    public final List<String> getComponentOrder() {
        return this.componentOrder;
    }

    public final Map<String, Component> getComponents() {
        return this.components;
    }

    public final Map<String, List<Map<String, ?>>> getObserverEvents() {
        return this.observerEvents;
    }

    public final Map<String, String> getPostableEvents() {
        return this.postableEvents;
    }

    public final Header getHeader() {
        return header;
    }

    public final String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false. Otherwise fields are
        // compared in order, and the first mismatch returns false.
        if (this == other) {
            return true;
        } else if (!(other instanceof MyAccountResponse)) {
            return false;
        } else {
            MyAccountResponse response = (MyAccountResponse)other;
            if (!LandingUtils.equalsNullSafe(this.componentOrder, response.componentOrder)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.components, response.components)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.observerEvents, response.observerEvents)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.postableEvents, response.postableEvents)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.header, response.header)) {
                return false;
            } else if (!LandingUtils.equalsNullSafe(this.backgroundColor, response.backgroundColor)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 31 plus its hash, with a null field adding 0. Take
        // an empty list (hash 1), an empty map (hash 0) and the four optional fields null: the
        // result is 1 * 31^5 + 0 * 31^4 = 28629151. Larger values wrap around in int arithmetic
        // without error.
        int result = this.componentOrder.hashCode();
        result = result * 31 + this.components.hashCode();
        result = result * 31 + (observerEvents == null ? 0 : this.observerEvents.hashCode());
        result = result * 31 + (postableEvents == null ? 0 : this.postableEvents.hashCode());
        result = result * 31 + (header == null ? 0 : this.header.hashCode());
        result = result * 31 + (backgroundColor == null ? 0 : this.backgroundColor.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, so this works when only the
        // two required fields are set.
        return "" + "MyAccountResponse(componentOrder=" + componentOrder + ", components=" + components + ", " +
                "observerEvents=" + observerEvents + ", postableEvents=" + postableEvents + ", header=" + header + ", " +
                "backgroundColor=" + backgroundColor + ')';
    }
}
