package androidx.appcompat.widget;

import android.content.Context;

import com.quanerex.android.commons.location.model.Geolocation;
import com.quanerex.android.melidata.Track;
import com.quanerex.android.melidata.UserInfo;
import com.quanerex.android.melidata.storage.GpsManager;
import com.quanerex.android.melidata.storage.MelidataStorageManager;
import com.quanerex.android.melidata.storage.UidManager;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Melidata's holder of the device ids and the last location: Melidata2 creates it, the queue
 * stamps every saved track with the ids, and the dispatcher adds the location to its statistics
 * track.
 */
public final class b0 {
    public final Context context;
    public final UserInfo trackeable;
    /** The {@link UidManager}. */
    public final Object d_2;
    /** The {@link GpsManager}. */
    public final Object e;
    /** The screen last started, held weakly. */
    public WeakReference<Context> a_3;

    public b0(Context context, UserInfo trackeable) {
        this.context = context;
        this.trackeable = trackeable;
        this.d_2 = new UidManager(context);
        this.e = new GpsManager(context);
    }

    /** The melidata device id. */
    public final String getDeviceId() {
        return MelidataStorageManager.Companion.getDeviceId(this.context);
    }

    public final UserInfo getUserInfo() {
        return this.trackeable;
    }

    public final String getUniqueId() {
        return this.trackeable.getUniqueId();
    }

    public final void assignUid(Track track) {
        UidManager uidManager = (UidManager) this.d_2;
        track.addDeviceInfoDeviceId(MelidataStorageManager.Companion.getDeviceId(this.context));
        String appSetId = uidManager.getAppSetId();
        if (appSetId != null) {
            track.addUserInfoAppSetId(appSetId);
            track.addUserInfoAppSetScope(uidManager.appSetManager.appSetScope);
        }
        String advertisingId = MelidataStorageManager.Companion.getAdvertisingId(this.context);
        if (advertisingId != null) {
            track.addUserInfoAdvertisingId(advertisingId);
        }
    }

    /** Adds the saved location when it is younger than the configured maximum age. */
    public final void c(Track track) {
        GpsManager gpsManager = (GpsManager) this.e;
        if (gpsManager.geolocationManager.hasSavedLocation(this.context)) {
            Geolocation saved = gpsManager.geolocationManager.getSavedLocation(this.context);
            // The age counts from when this holder first saw the location.
            if (saved != null && (gpsManager.lastLocation == null
                    || saved.getLatitude() != gpsManager.lastLocation.getLatitude()
                    || saved.getLongitude() != gpsManager.lastLocation.getLongitude())) {
                gpsManager.lastLocation = saved;
                gpsManager.lastLocationTime = new Date();
            }
        }
        if (gpsManager.lastLocation == null || gpsManager.lastLocationTime == null
                || System.currentTimeMillis() - gpsManager.lastLocationTime.getTime() > gpsManager.maxAgeMillis) {
            return;
        }
        track.addGeoInfoLatitude(gpsManager.lastLocation.getLatitude());
        track.addGeoInfoLongitude(gpsManager.lastLocation.getLongitude());
        track.addGeoInfo("sdk_version", gpsManager.sdkVersion);
    }
}
