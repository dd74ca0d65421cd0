/* Stand-in for the Datadog SDK's user-info holder (dd-sdk-android is not served by the registry): only the members that the app's implementations override. */
package com.datadog.android.core.internal.user;

import com.datadog.android.api.context.UserInfo;

import java.util.Map;

public interface MutableUserInfoProvider {
    void setUserInfo(UserInfo userInfo);

    UserInfo getUserInfo();

    void addUserProperties(Map<String, Object> properties);
}
