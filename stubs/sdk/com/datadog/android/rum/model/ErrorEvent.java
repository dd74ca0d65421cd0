/* Stand-in for the Datadog SDK's RUM error event model (dd-sdk-android is not served by the registry): the view, and the error with its message
   and the resource it came from, if any. */
package com.datadog.android.rum.model;

public final class ErrorEvent {
    public final View view;
    public final Error error;

    public ErrorEvent(View view, Error error) {
        this.view = view;
        this.error = error;
    }

    public static final class View {
        public String url;

        public View(String url) {
            this.url = url;
        }
    }

    public static final class Error {
        public String message;
        public Resource resource;

        public Error(String message, Resource resource) {
            this.message = message;
            this.resource = resource;
        }
    }

    public static final class Resource {
        public String url;

        public Resource(String url) {
            this.url = url;
        }
    }
}
