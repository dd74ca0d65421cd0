/*
 * Turns geofence transition intents into local notifications, "user is near" API calls and
 * tracking events. Work is queued under a fixed job id, then onHandleWork parses the
 * GeofencingEvent, drops errored or empty events, unregisters every triggering geofence, and
 * passes their request ids to sendNotifications only for an enter transition from a location not
 * flagged as mocked. sendNotifications matches each id against the geofences stored in shared
 * preferences and calls sendNotification, whose tap opens the deep link built by
 * getNotificationDeepLink. Any other transition, and any mocked enter, is reported to the crash
 * tracker instead.
 */
package com.tortadex.driver.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;
import com.tortadex.driver.R;
import com.tortadex.driver.api.DriverFlowAPI;
import com.tortadex.driver.model.DriverGeofence;
import com.tortadex.driver.model.DriverNotification;
import com.tortadex.driver.model.notifcation.NearNotification;
import com.tortadex.driver.model.notifcation.NearNotificationData;
import com.tortadex.driver.tracking.FlowTracker;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.tortadex.driver.util.NetworkEndpointUtils;
import com.tortadex.driver.util.ViewUtils;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.restclient.adapter.bus.tag.RequesterId;
import com.quanerex.android.restclient.RestClient;
import com.quanerex.android.restclient.RestClientBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GeoFenceIntentService extends JobIntentService {

    /**
     * Every notification from this service is posted with this id, so a new one replaces one still
     * on screen instead of stacking.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 1;
    /**
     * Wait 100 ms, then vibrate for 1000 ms.
     */
    private static final long[] VIBRATION_PATTERN = {100, 1000};
    /**
     * Sent as the RequesterId header on each API client built in sendNotifications.
     */
    private static final String SERVICE_PROXY_KEY = "GeoFenceIntentService";
    /**
     * JobIntentService expects the same job id every time work is queued for this service class.
     */
    public static final int ENQUEUE_JOB_ID = 2;


    /**
     * Generate a new work when a new intent
     * arrive to this receiver.
     */
    public static void enqueueWork(Context context, Intent work) {
        // Queues the intent so that onHandleWork later runs it on a background thread instead of
        // the caller's thread.
        JobIntentService.enqueueWork(context, GeoFenceIntentService.class, ENQUEUE_JOB_ID, work);
    }

    /**
     * Handles the geofence transitions delivered in the intent.
     *
     * @param intent the intent
     */
    @Override
    public void onHandleWork(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // An errored event is dropped without unregistering its geofences and without any crash
        // report.
        if (geofencingEvent.hasError()) {
            return;
        }

        // Get the geofences that were triggered. A single event can trigger multiple geofences.
        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

        // A null or empty list ends the work here, before any geofence is removed.
        if (triggeringGeofences == null || triggeringGeofences.isEmpty()) {
            return;
        }

        GeofencingClient geofencingClient = LocationServices.getGeofencingClient(this);

        List<String> geoFencesIds = new ArrayList<>(triggeringGeofences.size());

        // Remove the triggered geofences.
        for (Geofence geofence : triggeringGeofences) {
            geoFencesIds.add(geofence.getRequestId());
        }

        // Unregistering happens before the transition is checked, so a triggered geofence is
        // removed even when it is then rejected as unsupported or mocked.
        geofencingClient.removeGeofences(geoFencesIds);

        // check the transition
        int transition = geofencingEvent.getGeofenceTransition();

        // A mocked enter also goes to the else branch and is reported as an unsupported transition
        // with its code.
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER && !isMockLocation(intent)) {
            sendNotifications(geoFencesIds);
        } else {
            TrackableException trackableException = new TrackableException("Unsupported geo fence transition");
            // For example, an exit transition is reported with the metadata "transition: 2".
            CrashTracker.notifyWithMetadata("track_geo_fence_transition", new StringBuilder("transition: ").append(transition).toString(),
                    trackableException);
        }
    }

    /**
     * Check if location api is mock location.
     *
     * @return true, if is mock location
     */
    public boolean isMockLocation(Intent intent) {
        // A missing "mocked_location" extra counts as a real location.
        return intent.getBooleanExtra("mocked_location", false);
    }

    /**
     * Send notifications corresponding to the given geofences id list.
     *
     * @param geoFencesIds the geo fences ids
     */
    public void sendNotifications(List<String> geoFencesIds) {
        // Stored geofences are keyed by the same request ids that the triggering geofences carry.
        Map<String, DriverGeofence> geoFencesMap = DriverSharedPreferences.getCurrentGeoFences(this);

        // A new API client is built on each call and tagged with the service's requester id.
        RestClientBuilder restClientBuilder = RestClient.newBuilder(NetworkEndpointUtils.INSTANCE.getApiEndpointUrl(getApplicationContext()));
        restClientBuilder.headers.put(RequesterId.class, RequesterId.from(SERVICE_PROXY_KEY));
        DriverFlowAPI driverFlowAPI = (DriverFlowAPI) restClientBuilder.create(DriverFlowAPI.class);

        // A single request body is reused; its data is overwritten for each geofence before the
        // call that sends it.
        NearNotification nearNotification = new NearNotification(DriverSharedPreferences.getSessionId(this),
                com.quanerex.android.authentication.SessionManager2.getAccessToken(), com.quanerex.android.authentication.SessionManager2.getUserId());

        // With nothing stored, no notification, API call or tracking happens, although the client
        // and body are already built.
        if (geoFencesMap == null) {
            return;
        }

        for (String id : geoFencesIds) {
            DriverGeofence driverGeofence = geoFencesMap.get(id);
            // Ids with no stored geofence are skipped.
            if (driverGeofence != null) {
                if (driverGeofence.getNearNotification() != null) {
                    sendNotification(driverGeofence.getNearNotification());

                    nearNotification.setData(new NearNotificationData(driverGeofence.getId()));
                    driverFlowAPI.notifyUserIsNear(nearNotification, NetworkEndpointUtils.INSTANCE.getEndpointScope(getApplicationContext()));
                }
                // Tracking runs for every matched geofence, including one with no near
                // notification.
                FlowTracker.getTrackerInstance().trackEvent(this, driverGeofence.getTracks());
            }
        }
    }

    /**
     * Creates a notification for this geo fence.
     *
     * @param notification the notification
     */
    public void sendNotification(DriverNotification notification) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Tapping the notification opens the deep link built from the notification's current step.
        Intent intent = new SafeIntent(this, getNotificationDeepLink(notification));

        // Extras are added only when present, so the opened screen must cope with either one being
        // missing.
        if (notification.getTracks() != null) {
            intent.putExtra("notification_tapped_event_extra", notification.getTracks());
        }

        if (notification.getData() != null) {
            intent.putExtra("data_notification", notification.getData());
        }

        int flag;

        // From Android 12, a PendingIntent must state its mutability; FLAG_UPDATE_CURRENT makes
        // each new notification's extras replace those of the existing pending intent with request
        // code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, flag);

        // The channel id used by the builder must match the channel created below for Android 8
        // and later.
        String channelId = "notif_channel_id";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);

        final int color = ContextCompat.getColor(getApplicationContext(), R.color.melidriver_tortadex_color);

        notificationBuilder.setSmallIcon(R.drawable.melidriver_ic_notification_small_icon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getDescription())
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setVibrate(VIBRATION_PATTERN)
                .setColor(color);

        // Creating channel notification description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel that already exists is allowed, so running this on every
            // notification is harmless.
            NotificationChannel channel = new NotificationChannel(channelId, "flex_notifications", importance);
            notificationManager.createNotificationChannel(channel);
        }

        int imageId = ViewUtils.getImageResId(this, notification.getImageId());

        // A non-positive resolved id falls back to the default large icon.
        if (imageId <= 0) {
            imageId = R.drawable.melidriver_ic_notification_large_icon;
        }

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), imageId));

        // Because the id is fixed, a second geofence in the same event overwrites the first one's
        // notification.
        notificationManager.notify(DEFAULT_NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Gets the notification deep link.
     *
     * @param notification the notification
     * @return the notification deep link
     */
    public Uri getNotificationDeepLink(DriverNotification notification) {
        Resources resources = getResources();
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(resources.getString(R.string.melidriver_deeplink_scheme));
        builder.authority(resources.getString(R.string.melidriver_deeplink_authority));
        builder.appendQueryParameter("current_step", notification.getCurrentStep());
        return builder.build();
    }
}
