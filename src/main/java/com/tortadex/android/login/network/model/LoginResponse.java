/*
 * Immutable value holding a server-driven login screen: the components, their display order,
 * header, background color and two event maps. Only componentOrder and components are required at
 * construction; the other four may be null. hashCode, equals and toString all cover the same six
 * fields in the same order.
 */
package com.tortadex.android.login.network.model;

import androidx.camera.core.processing.i;

import com.tortadex.android.components.model.component.Component;
import com.tortadex.delta_components.model.header.Header;
import com.quanerex.android.commons.serialization.annotations.Model;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Map;

@Model
public final class LoginResponse {
    private final String backgroundColor;
    private final List<String> componentOrder;
    private final Map<String, Component> components;
    private final Header header;
    private final Map<String, List<Map<String, ?>>> observerEvents;
    private final Map<String, String> postableEvents;

    public LoginResponse(List<String> componentOrder, Map<String, Component> components, Map<String, ? extends List<? extends Map<String, ?>>> observerEvents, Map<String, String> postableEvents, Header header, String backgroundColor) {
        LandingUtils.checkParameterNotNull(componentOrder, "componentOrder");
        LandingUtils.checkParameterNotNull(components, "components");
        this.componentOrder = componentOrder;
        this.components = components;
        // The cast only changes the static type: the map passed in is stored as is, with its
        // wildcard element types treated as concrete lists and maps.
        this.observerEvents = (Map<String, List<Map<String, ?>>>) (Map) observerEvents;
        this.postableEvents = postableEvents;
        this.header = header;
        this.backgroundColor = backgroundColor;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final List<String> getComponentOrder() {
        return this.componentOrder;
    }

    public final Map<String, Component> getComponents() {
        return this.components;
    }

    public final Header getHeader() {
        return this.header;
    }

    public final Map<String, List<Map<String, ?>>> getObserverEvents() {
        return this.observerEvents;
    }

    public final Map<String, String> getPostableEvents() {
        return this.postableEvents;
    }

    /**
     * Starts from componentOrder's hash times 31, folds in components, then adds each optional
     * field, counting 0 for null, and multiplies the running total by 31 before the next field;
     * for example, a null header makes headerHash just postableEventsHash times 31.
     */
    public int hashCode() {
        int componentsHash = i.e(this.components, this.componentOrder.hashCode() * 31, 31);
        Map<String, List<Map<String, ?>>> observerEvents = this.observerEvents;
        int observerEventsHash = (componentsHash + (observerEvents == null ? 0 : observerEvents.hashCode())) * 31;
        Map<String, String> postableEvents = this.postableEvents;
        int postableEventsHash = (observerEventsHash + (postableEvents == null ? 0 : postableEvents.hashCode())) * 31;
        Header header = this.header;
        int headerHash = (postableEventsHash + (header == null ? 0 : header.hashCode())) * 31;
        String backgroundColor = this.backgroundColor;
        return headerHash + (backgroundColor != null ? backgroundColor.hashCode() : 0);
    }

    /**
     * Produces LoginResponse(componentOrder=…, components=…, observerEvents=…, postableEvents=…,
     * header=…, backgroundColor=…), with null fields printed as null.
     */
    public String toString() {
        List<String> componentOrder = this.componentOrder;
        Map<String, Component> components = this.components;
        Map<String, List<Map<String, ?>>> observerEvents = this.observerEvents;
        Map<String, String> postableEvents = this.postableEvents;
        Header header = this.header;
        String backgroundColor = this.backgroundColor;
        StringBuilder sb = new StringBuilder("LoginResponse(componentOrder=");
        sb.append(componentOrder);
        sb.append(", components=");
        sb.append(components);
        sb.append(", observerEvents=");
        sb.append(observerEvents);
        sb.append(", postableEvents=");
        sb.append(postableEvents);
        sb.append(", header=");
        sb.append(header);
        sb.append(", backgroundColor=");
        sb.append(backgroundColor);
        sb.append(")");
        return sb.toString();
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginResponse)) {
            return false;
        }
        LoginResponse loginResponse = (LoginResponse) obj;
        return LandingUtils.equalsNullSafe(this.componentOrder, loginResponse.componentOrder) && LandingUtils.equalsNullSafe(this.components, loginResponse.components) && LandingUtils.equalsNullSafe(this.observerEvents, loginResponse.observerEvents) && LandingUtils.equalsNullSafe(this.postableEvents, loginResponse.postableEvents) && LandingUtils.equalsNullSafe(this.header, loginResponse.header) && LandingUtils.equalsNullSafe(this.backgroundColor, loginResponse.backgroundColor);
    }
}
