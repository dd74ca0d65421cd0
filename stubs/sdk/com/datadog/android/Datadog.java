/* Stand-in for the Datadog SDK's entry point (dd-sdk-android is not served by the registry): it keeps the
   user information and properties that the app hands it in memory, since the Datadog service is outside this project. */
package com.datadog.android;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Datadog {

    private static final Map<String, Object> userInfo = new LinkedHashMap<>();

    private Datadog() {
    }

    /** Replaces the user information: id, name and email, then the extra attributes. */
    public static synchronized void setUserInfo(String id, String name, String email, Map<String, ?> extraInfo) {
        userInfo.clear();
        userInfo.put("id", id);
        userInfo.put("name", name);
        userInfo.put("email", email);
        userInfo.putAll(extraInfo);
    }

    /** Adds the properties to the user information, keeping the other entries. */
    public static synchronized void addUserProperties(Map<String, ?> extraInfo) {
        userInfo.putAll(extraInfo);
    }
}
