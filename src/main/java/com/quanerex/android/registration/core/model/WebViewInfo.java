/*
 * Wraps a component shown in a web view and reads the component's behaviour, along with the url
 * and callbackUrl entries from the data map of its first instance. The getters read component and
 * its data without null checks, so both must be present.
 */
package com.quanerex.android.registration.core.model;

import com.quanerex.android.commons.serialization.annotations.Model;

import java.io.Serializable;

@Model
public class WebViewInfo implements Serializable {

    private static final long serialVersionUID = -1353672057400140599L;
    private final Component component;

    public WebViewInfo(final Component component) {
        this.component = component;
    }

    @Override
    public String toString() {
        return "WebViewInfo{"
            + "component=" + "'" + component + '}';
    }

    public Behavior getBehavior() {
        return component.getData().getBehaviour();
    }

    public String getCallbackUrl() {
        // Returns an empty string when there are no instances; otherwise it returns the first
        // instance's callbackUrl entry cast to String, which is null when the key is absent.
        return component.getInstances() == null || component.getInstances().isEmpty() ? "" : (String) component.getInstances().get(0).getData().get("callbackUrl");
    }

    public Component getComponent() {
        return component;
    }

    public String getUrl() {
        return component.getInstances() == null || component.getInstances().isEmpty() ? "" : (String) component.getInstances().get(0).getData().get("url");
    }
}
