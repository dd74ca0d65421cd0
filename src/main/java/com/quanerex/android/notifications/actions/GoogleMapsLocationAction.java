/*
 * A notification action that starts turn-by-turn navigation in Google Maps to the coordinates read
 * from the action map's lat and long keys. shouldCreateNotificationAction gates the button: both
 * coordinates must be present and in range, Google Maps must be installed, and the icon must
 * resolve. When tapped, the navigation URI is sent as an ACTION_VIEW intent restricted to the Maps
 * package, and a failure to start it is only logged. Latitude and then longitude are parcelled
 * after the base fields.
 */
package com.quanerex.android.notifications.actions;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.tortadex.driver.R;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.notifications.commons.utils.NotificationUtilsRefactoring;
import com.quanerex.android.notifications.misc.ManagersFactory;
import com.quanerex.android.notifications.types.AbstractNotification;

import java.util.Map;
import java.util.Objects;

/**
 * This class represents the google maps action in notifications
 */
public class GoogleMapsLocationAction extends AbstractNotificationAction {

    private static final String LATITUDE = "lat";
    private static final String LONGITUDE = "long";

    private static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";
    private static final String GOOGLE_MAPS_DEEPLINK_PREFIX = "google.navigation:q=";
    /**
     * These are inclusive bounds in degrees: latitude must lie in [-90, 90] and longitude in
     * [-180, 180].
     */
    private static final int LATITUDE_VALIDATION = 90;
    private static final int LONGITUDE_VALIDATION = 180;

    private final String latitude;
    private final String longitude;

    public GoogleMapsLocationAction(Map<String, String> actionMap) {
        super(actionMap);
        this.longitude = actionMap.get(LONGITUDE);
        this.latitude = actionMap.get(LATITUDE);
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude then longitude, after the base fields; the Parcel constructor reads them in the
        // same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
    }

    public GoogleMapsLocationAction(Parcel in) {
        super(in);
        this.latitude = in.readString();
        this.longitude = in.readString();
    }

    public static final Creator<GoogleMapsLocationAction> CREATOR = new Creator<GoogleMapsLocationAction>() {
        @Override
        public GoogleMapsLocationAction createFromParcel(Parcel source) {
            return new GoogleMapsLocationAction(source);
        }

        @Override
        public GoogleMapsLocationAction[] newArray(int size) {
            return new GoogleMapsLocationAction[size];
        }
    };

    @Override
    public NotificationCompat.Action getNotificationAction(Context context, AbstractNotification notification) {
        // The request code hashes a fixed resource id with both coordinates, so two actions with
        // the same coordinates share a PendingIntent slot, while different destinations do not.
        final PendingIntent contentIntent = PendingIntent
                .getActivity(context, Objects.hash(R.id.notif_actions_google_maps_request_code,
                                getLatitude(), getLongitude()),
                        createActionIntent(context, notification),
                        NotificationUtilsRefactoring.Companion.getPendingIntentFlags(true));
        return new NotificationCompat.Action(getResIDForActionIcon(context), getLabel(), contentIntent);
    }

    @Override
    public int getResIDForActionIcon(Context context) {
        // A named icon goes through the base lookup; without one, the built-in map drawable is
        // used, so the zero check in shouldCreateNotificationAction can only fail for a named icon
        // that is not found.
        if (!TextUtils.isEmpty(getIcon())) {
            return super.getResIDForActionIcon(context);
        }

        return R.drawable.notif_ico_map;
    }

    @Override
    public void onActionTap(Context context, AbstractNotification notification) {
        Uri gmmIntentUri = createGoogleMapsUri();
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Limiting the intent to the Maps package means no other app handles the navigation URI.
        mapIntent.setPackage(GOOGLE_MAPS_PACKAGE);
        mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(mapIntent);
        } catch (Exception e) {
            Logger2.debug("FAIL STARTING GOOGLE MAPS");
        }
    }

    @Override
    public boolean shouldCreateNotificationAction(Context context) {

        final boolean hasLatitude = !TextUtils.isEmpty(getLatitude());
        final boolean hasLongitude = !TextUtils.isEmpty(getLongitude());

        if (!(hasLatitude && hasLongitude)) {
            return false;
        }

        if (!ManagersFactory.getNotificationUtils(context).isGoogleMapsInstalled()) {
            return false;
        }

        if (getResIDForActionIcon(context) == 0) {
            return false;
        }

        try {
            // Each coordinate must parse as a double within its bound; for example, lat 91 fails,
            // and a non-number such as abc throws NumberFormatException, which is caught below and
            // returns false.
            if (Double.parseDouble(getLatitude()) < -LATITUDE_VALIDATION ||
                    Double.parseDouble(getLatitude()) > LATITUDE_VALIDATION ||
                    Double.parseDouble(getLongitude()) < -LONGITUDE_VALIDATION ||
                    Double.parseDouble(getLongitude()) > LONGITUDE_VALIDATION) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public Uri createGoogleMapsUri() {
        // For lat 40.4 and long -3.7 this yields google.navigation:q=40.4,-3.7; the strings are
        // used exactly as given, without reformatting.
        return Uri.parse(GOOGLE_MAPS_DEEPLINK_PREFIX + getLatitude() + "," + getLongitude());
    }

    @Override
    public String toString() {
        return "GoogleMapsLocationAction{" +
                "latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }
}
