/* Stand-in for the Datadog SDK's RUM LongTaskEvent model (dd-sdk-android is not served by the registry): the view it happened on. */
package com.datadog.android.rum.model;

public final class LongTaskEvent {
    public final View view;

    public LongTaskEvent(View view) {
        this.view = view;
    }

    public static final class View {
        public String url;

        public View(String url) {
            this.url = url;
        }
    }
}
