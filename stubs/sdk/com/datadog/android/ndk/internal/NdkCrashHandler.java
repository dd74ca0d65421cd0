/* Stand-in for the Datadog NDK crash reports' handler (dd-sdk-android-ndk is not served by the registry): only the member the app implements. */
package com.datadog.android.ndk.internal;

import com.datadog.android.api.feature.FeatureSdkCore;

public interface NdkCrashHandler {

    /** Sends the last native crash, if any, to the target feature. */
    void handleNdkCrash(FeatureSdkCore sdkCore, ReportTarget reportTarget);

    enum ReportTarget {
        RUM,
        LOGS
    }
}
