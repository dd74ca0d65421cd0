/* Stand-in for the Datadog OkHttp integration's event listener (dd-sdk-android-okhttp is not served by the registry):
   its factory gives a listener that records nothing, since the Datadog service is outside this project. */
package com.datadog.android.okhttp;

import okhttp3.Call;
import okhttp3.EventListener;

public final class DatadogEventListener extends EventListener {

    public static final class Factory implements EventListener.Factory {

        @Override
        public EventListener create(Call call) {
            return new DatadogEventListener();
        }
    }
}
