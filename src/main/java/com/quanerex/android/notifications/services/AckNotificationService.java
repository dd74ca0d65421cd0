/*
 * Sends an arrival acknowledgement for a received notification to the notifications backend, gated
 * by AckNotificationFeature. The flow runs from send to a token fetch, then to a storage
 * measurement, then to an asynchronous HTTP call, and each step continues inside a callback.
 * fetchAccessToken stores the bearer token in the accessToken field, and the last step reads it
 * from there, so the fetch must finish before storage is measured. Failures end the flow quietly,
 * except that a storage query error is tracked and the acknowledgement is still sent.
 */
package com.quanerex.android.notifications.services;

import static com.quanerex.android.notifications.commons.utils.NotificationUtils.getAccessTokenWithBearer;
import static com.quanerex.android.notifications.commons.utils.NotificationUtils.getNotificationIdentifier;
import static com.quanerex.android.notifications.misc.NotificationConstants.NOTIFICATION_VALIDATION_KEY;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.appcompat.app.AppStorageStats;

import com.quanerex.android.authentication.ApplicationTokenCallback;
import com.quanerex.android.authentication.ApplicationTokenError;
import com.quanerex.android.authentication.AuthenticationRequestManager;
import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.model.LongTriple;
import com.quanerex.android.commons.core.model.TextHolder;
import com.quanerex.android.commons.core.utils.AppDetailListener;
import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.notifications.api.NotificationsAPI;
import com.quanerex.android.notifications.api.models.DeviceInfo;
import com.quanerex.android.notifications.api.models.NotificationArrivedBody;
import com.quanerex.android.notifications.tracks.GenericMelidataTrack;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AckNotificationService {

    private final Context applicationContext;
    private final AckNotificationFeature ackNotificationFeature;
    /**
     * Written by fetchAccessToken in bearer form and read when the request is built; one instance
     * keeps the latest token across sends.
     */
    private String accessToken;

    public AckNotificationService(final Context applicationContext, final AckNotificationFeature ackNotificationFeature) {
        this.applicationContext = applicationContext;
        this.ackNotificationFeature = ackNotificationFeature;
    }

    public void send(final Bundle bundle) {
        if (ackNotificationFeature.isActive()) {
            final String validationKey = bundle.getString(NOTIFICATION_VALIDATION_KEY);
            final String notificationIdentifier = getNotificationIdentifier(bundle);
            fetchAccessToken(new AckTokenCallback() {
                @Override
                public void onTokenSuccess(final String token) {
                    final String deviceId = MobileDeviceProfileSession.getDeviceId(applicationContext);
                    // Checked only after a token arrives, so a bundle missing either value still
                    // triggers a token fetch but sends nothing.
                    if (!TextUtils.isEmpty(validationKey) && !TextUtils.isEmpty(notificationIdentifier)) {
                        sendAckDeviceInformation(validationKey,deviceId, notificationIdentifier);
                    }
                }
            });
        }
    }

    private void fetchAccessToken(final AckTokenCallback callback) {
        // Without a session, a token is requested only while authentication is running; otherwise
        // the callback is never called and nothing is sent.
        if (SessionManager2.getSession() == null) {
            if (AuthenticationRequestManager.isRunning()) {
                SessionManager2.fetchAccessToken(new ApplicationTokenCallback() {
                    @Override
                    public void success(final String token) {
                        accessToken = getAccessTokenWithBearer(token);
                        callback.onTokenSuccess(accessToken);
                    }

                    // Errors are swallowed here, so a failed token fetch ends the flow without a
                    // retry.
                    @Override
                    public void failure(final ApplicationTokenError applicationTokenError) {

                    }
                });
            }
        } else {
            // With a session the token is available at once, and the callback runs synchronously
            // on the caller's thread.
            accessToken = getAccessTokenWithBearer(SessionManager2.getAccessToken());
            callback.onTokenSuccess(accessToken);
        }
    }

    private void sendAckDeviceInformation(final String validationKey, final String deviceId, final String notificationOrNewsId) {
        // Free bytes are the available blocks times the block size of the data partition; for
        // example, 1,000 blocks of 4,096 bytes give 4,096,000 bytes.
        final StatFs availableDiskSpaceStats = new StatFs(Environment.getDataDirectory().getPath());
        final long freeSpaceBlockSize = availableDiskSpaceStats.getBlockSizeLong();
        final long freeDiskSpace = availableDiskSpaceStats.getAvailableBlocksLong() * freeSpaceBlockSize;
        // A second StatFs on the same path gives the total as block count times block size.
        final StatFs totalDiskSpaceStats = new StatFs(Environment.getDataDirectory().getPath());
        final long totalDiskSpaceBlockSize = totalDiskSpaceStats.getBlockSizeLong();
        final long totalDiskSpace = totalDiskSpaceStats.getBlockCountLong() * totalDiskSpaceBlockSize;
        // Both listener branches send the acknowledgement, so a failed storage query only drops
        // the app figures, not the whole acknowledgement.
        AppStorageStats.query(applicationContext, new AppDetailListener() {
            @Override
            public void onAppDetailReceived(final LongTriple detail) {
                // The middle figure is second minus third; for example, 500 and 200 give 300. The
                // third figure is also passed on its own.
                final DeviceInfo deviceInfo = new DeviceInfo(freeDiskSpace, totalDiskSpace,
                        detail.first, detail.second - detail.third, detail.third);
                sendAckNotificationAsync(validationKey, deviceId, deviceInfo, notificationOrNewsId, accessToken);
            }

            @Override
            public void onError(final TextHolder errorText) {
                final DeviceInfo deviceInfo = new DeviceInfo(freeDiskSpace, totalDiskSpace);
                // The error text goes to the discarded-notification track even though the
                // acknowledgement is still sent.
                GenericMelidataTrack.trackDiscartedNotification(errorText.text, applicationContext);
                sendAckNotificationAsync(validationKey, deviceId, deviceInfo, notificationOrNewsId, accessToken);
            }
        });
    }

    private void sendAckNotificationAsync(final String validationKey, final String deviceId, final DeviceInfo deviceInfo,
                                          final String notificationOrNewsId, final String accessToken) {
        final NotificationArrivedBody notificationArrivedBody = new NotificationArrivedBody(deviceId,

                validationKey, deviceInfo);

        // The call is enqueued asynchronously, and both the response and any failure are ignored,
        // so the outcome is never retried or reported.
        getNotificationApi().notificationArrived(notificationOrNewsId, accessToken, notificationArrivedBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) { }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) { }
        });
    }

    /**
     * Each call builds a new client through NotificationService.
     */
    public NotificationsAPI getNotificationApi() {
        return NotificationService.getNotificationInterface();
    }

    public static AckNotificationService with(final Context context){
        // The service keeps the application context, while the feature gets the context as it was
        // passed in.
        return new AckNotificationService(context.getApplicationContext(), new AckNotificationFeature(context));
    }

    /**
     * Called only when a token is obtained; there is no failure counterpart.
     */
    public interface AckTokenCallback {
        void onTokenSuccess(String token);
    }
}
