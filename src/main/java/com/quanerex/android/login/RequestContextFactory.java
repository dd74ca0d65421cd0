/*
 * Builds a RequestContextResource with client type "mobile" and a fixed login version. It adds a
 * device profile as JSON, a device id and a TOTP group id in the client state, and the previous
 * context's recaptcha session when that session has a token. A failure of the profile or device-id
 * step, of any Exception type, is reported through trackCreationError and leaves that value null.
 * For the group id, only IllegalArgumentException and NullPointerException are caught this way.
 */
package com.quanerex.android.login;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.login.api.data.RequestContextResource;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;

import unnamed.CameraOptionsHelper;

public abstract class RequestContextFactory {

    public static RequestContextResource createRequestContext(Application application, RequestContextResource previousContext) {
        JsonObject profileData;
        String deviceId;
        String groupId = null;
        RequestContextResource requestContextResource = new RequestContextResource();
        requestContextResource.clientType = "mobile";
        requestContextResource.loginVersion = "21.4.0";

        try {
            // The profile is serialized to a JSON string and parsed back, so it can be stored as a
            // generic JsonObject.
            profileData = (JsonObject) GsonParser.getInstance().fromJson(GsonParser.getInstance().toJson(new MobileDeviceProfileSession(application.getApplicationContext())), JsonObject.class);
        } catch (Exception e) {
            trackCreationError("mobile_device_profile_session", e);
            profileData = null;
        }
        RequestContextResource.DeviceProfileSession deviceProfileSession = new RequestContextResource.DeviceProfileSession();
        deviceProfileSession.data = profileData;
        requestContextResource.deviceProfileSession = deviceProfileSession;

        try {
            deviceId = MobileDeviceProfileSession.getDeviceId(application);
        } catch (Exception e2) {
            trackCreationError("ftid", e2);
            deviceId = null;
        }

        try {
            groupId = GroupIdProvider.get(application);
        } catch (IllegalArgumentException | NullPointerException e3) {
            trackCreationError("totpInAppDeviceGroupId", e3);
        }
        RequestContextResource.ClientState clientState = new RequestContextResource.ClientState();
        clientState.ftid = deviceId;
        clientState.totpInAppDeviceGroupId = groupId;
        requestContextResource.clientState = clientState;

        // carries over the recaptcha session of the previous context when it has a token
        if (previousContext != null) {
            RequestContextResource.GoogleRecaptchaSession googleRecaptchaSession = previousContext.googleRecaptchaSession;
            if (googleRecaptchaSession != null && !TextUtils.isEmpty(googleRecaptchaSession.recaptchaV3)) {
                // The same session object is shared with the previous context, not copied.
                requestContextResource.googleRecaptchaSession = previousContext.googleRecaptchaSession;
            }
        }

        return requestContextResource;
    }

    public static void trackCreationError(String str, Exception exception) {
        // str names the failing piece in the message, for example "ftid" for the device id.
        CrashTracker.notifyWithMetadata(RequestContextFactory.class.getName(), "creation_error", new TrackableException(CameraOptionsHelper.concatThreeStrings("Error generating ", str, ": contact @platform-support"), exception));
    }
}
