/* Stand-in for the Datadog SDK's user info (dd-sdk-android is not served by the registry): the empty user that the app's no-op provider answers. */
package com.datadog.android.api.context;

public final class UserInfo {
}
