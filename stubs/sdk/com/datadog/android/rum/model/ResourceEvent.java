/* Stand-in for the Datadog SDK's RUM resource event model (dd-sdk-android is not served by the registry): the view and the resource loaded. */
package com.datadog.android.rum.model;

public final class ResourceEvent {
    public final View view;
    public final Resource resource;

    public ResourceEvent(View view, Resource resource) {
        this.view = view;
        this.resource = resource;
    }

    public static final class View {
        public String url;

        public View(String url) {
            this.url = url;
        }
    }

    public static final class Resource {
        public String url;

        public Resource(String url) {
            this.url = url;
        }
    }
}
