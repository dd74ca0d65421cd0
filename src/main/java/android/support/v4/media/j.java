/*
 * Implements Parcelable.Creator for 29 parcelable types, one creator instance per type, chosen by
 * the int a given at construction: values 0 to 27 each map to a type and any other value maps to
 * h0. createFromParcel builds the object from the parcel and newArray allocates an array of that
 * same type, so the two switches must keep identical mappings. Case 1 differs from the rest: it
 * reads a platform MediaDescription and copies it through the builder l into a
 * MediaDescriptionCompat, moving a media URI kept inside the extras bundle back into its own
 * field.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$ResultReceiverWrapper;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.appcompat.widget.q0;
import androidx.fragment.app.c1;
import androidx.fragment.app.o0;
import androidx.fragment.app.u0;
import androidx.fragment.app.z0;
import androidx.preference.g0;
import androidx.preference.h0;
import androidx.preference.m;
import androidx.preference.t;

import com.facebook.appevents.n;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class j implements Parcelable.Creator {

    /**
     * Type selector, fixed for the creator's life, so each instance serves one parcelable type.
     */
    public final int a;

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int type = this.a;
        // Stays null when the platform creator yields nothing, so case 1 may return null.
        MediaDescriptionCompat mediaDescriptionCompat = null;
        switch (type) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                // The platform creator does the parcel reading; the result is then copied field by
                // field into the builder l, whose slots a_3 to h hold the constructor arguments.
                Object createFromParcel = MediaDescription.CREATOR.createFromParcel(parcel);
                if (createFromParcel != null) {
                    l builder = new l();
                    MediaDescription description = (MediaDescription) createFromParcel;
                    builder.a_3 = description.getMediaId();
                    builder.b_2 = description.getTitle();
                    builder.c_2 = description.getSubtitle();
                    builder.d = description.getDescription();
                    builder.e = description.getIconBitmap();
                    builder.f = description.getIconUri();
                    Bundle extras = description.getExtras();
                    Uri uri = null;
                    if (extras != null) {
                        n.j(extras);
                        // A media URI stored in the extras under MEDIA_URI takes priority over the
                        // description's own getMediaUri() below.
                        uri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    }
                    // A bundle holding only the media URI and the null flag stands for no extras.
                    if (uri == null || (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") || extras.size() != 2)) {
                        // When a URI was found and the bundle holds more, both helper keys are
                        // removed; e.g. MEDIA_URI, NULL_BUNDLE_FLAG and one user key, size 3,
                        // leaves just the user key. With no URI the bundle is kept unchanged.
                        if (uri != null) {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    } else {
                        extras = null;
                    }
                    builder.h = extras;
                    // The URI from the extras wins; only without it is the description's own media
                    // URI used.
                    if (uri != null) {
                        builder.g = uri;
                    } else {
                        builder.g = description.getMediaUri();
                    }
                    MediaDescriptionCompat mediaDescriptionCompat2 = new MediaDescriptionCompat((String) builder.a_3, (CharSequence) builder.b_2, (CharSequence) builder.c_2, (CharSequence) builder.d, (Bitmap) builder.e, (Uri) builder.f, (Bundle) builder.h, (Uri) builder.g);
                    // Keeps the platform object on the result in field i.
                    mediaDescriptionCompat2.i = description;
                    mediaDescriptionCompat = mediaDescriptionCompat2;
                }
                return mediaDescriptionCompat;
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // Reads an int and then a float, so the writer must write them in that order.
                return new RatingCompat(parcel.readInt(), parcel.readFloat());
            case 4:
                return new MediaSessionCompat$QueueItem(parcel);
            case 5:
                return new MediaSessionCompat$ResultReceiverWrapper(parcel);
            case 6:
                // A null class loader makes readParcelable use the default loader for the nested
                // token.
                return new MediaSessionCompat$Token(parcel.readParcelable((ClassLoader) null));
            case 7:
                return new ParcelableVolumeInfo(parcel);
            case 8:
                return new PlaybackStateCompat(parcel);
            case 9:
                return new android.support.v4.os.e(parcel);
            case 10:
                return new androidx.activity.result.a(parcel);
            case 11:
                // Only this case checks the parcel for null before building the object.
                LandingUtils.checkParameterNotNull(parcel, "inParcel");
                return new androidx.activity.result.j(parcel);
            case 12:
                return new androidx.appcompat.widget.n(parcel);
            case 13:
                return new q0(parcel);
            case 14:
                return new androidx.core.widget.n(parcel);
            case 15:
                return new androidx.fragment.app.b(parcel);
            case 16:
                return new androidx.fragment.app.c(parcel);
            case 17:
                return new o0(parcel);
            case 18:
                return new u0(parcel);
            case 19:
                return new z0(parcel);
            case 20:
                return new c1(parcel);
            case 21:
                return new androidx.navigation.g(parcel);
            case 22:
                return new androidx.preference.d(parcel);
            case 23:
                return new androidx.preference.f(parcel);
            case 24:
                return new androidx.preference.i(parcel);
            case 25:
                return new m(parcel);
            case 26:
                return new t(parcel);
            case 27:
                return new g0(parcel);
            // Any a outside 0 to 27 builds h0, so an unknown selector does not fail here.
            default:
                return new h0(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new MediaSessionCompat$QueueItem[size];
            case 5:
                return new MediaSessionCompat$ResultReceiverWrapper[size];
            case 6:
                return new MediaSessionCompat$Token[size];
            case 7:
                return new ParcelableVolumeInfo[size];
            case 8:
                return new PlaybackStateCompat[size];
            case 9:
                return new android.support.v4.os.e[size];
            case 10:
                return new androidx.activity.result.a[size];
            case 11:
                return new androidx.activity.result.j[size];
            case 12:
                return new androidx.appcompat.widget.n[size];
            case 13:
                return new q0[size];
            case 14:
                return new androidx.core.widget.n[size];
            case 15:
                return new androidx.fragment.app.b[size];
            case 16:
                return new androidx.fragment.app.c[size];
            case 17:
                return new o0[size];
            case 18:
                return new u0[size];
            case 19:
                return new z0[size];
            case 20:
                return new c1[size];
            case 21:
                return new androidx.navigation.g[size];
            case 22:
                return new androidx.preference.d[size];
            case 23:
                return new androidx.preference.f[size];
            case 24:
                return new androidx.preference.i[size];
            case 25:
                return new m[size];
            case 26:
                return new t[size];
            case 27:
                return new g0[size];
            default:
                return new h0[size];
        }
    }

    /**
     * No range check on type; the default branches cover any out-of-range value.
     */
    public j(int type) {
        this.a = type;
    }
}
