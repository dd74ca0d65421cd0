/*
 * Models a push notification whose tap opens a URL. The URL and an optional page id come from a
 * Bundle, a Parcel or Gson. shouldNotify allows display only with a title, text and URL and an
 * activity that handles the URL. onNotificationOpen builds the launch intent through
 * createOnNotificationOpenIntent and starts it when an activity resolves it. Otherwise it checks
 * the link for either of two app markers and, if that app is missing, opens the app's store
 * listing, trying the market: URI before the https page. An empty URL is reported to CrashTracker
 * with the notification's fields instead.
 */
package com.quanerex.android.notifications.types;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.notifications.misc.ManagersFactory;

import java.util.HashMap;

public class DeepLinkingNotification extends AbstractNotification {

    /**
     * isAppInstalled checks these package names, and each package has a market: and an https form
     * of its store listing. The two short markers are substrings searched for in the deep link.
     */
    private static final String MERCADOLIBRE_PACKAGE_NAME = "com.quanerex";
    private static final String MERCADOPAGO_PACKAGE_NAME = "com.mercadopago.wallet";
    private static final String MERCADOPAGO_PLAYSTORE_WEB_URL = "https://play.google.com/store/apps/details?id=com.mercadopago.wallet";
    private static final String MERCADOLIBRE_PLAYSTORE_WEB_URL = "https://play.google.com/store/apps/details?id=com.quanerex";
    private static final String MERCADOPAGO_PLAYSTORE_APP_URL = "market://details?id=com.mercadopago.wallet";
    private static final String MERCADOLIBRE_PLAYSTORE_APP_URL = "market://details?id=com.quanerex";
    private static final String MERCADOPAGO = "mercadopago";
    private static final String MERCADOLIBRE = "meli";

    /**
     * Gson maps the JSON key url here, the Bundle constructor reads key url, and the Parcel
     * constructor reads it right after the superclass state.
     */
    @SerializedName("url")
    private final String url;

    /**
     * The Gson key is notificationPageId but the Bundle key is page_id, and page_id is also the
     * extra name used in the open intent.
     */
    @SerializedName("notificationPageId")
    private final String notificationPageId;

    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<DeepLinkingNotification> CREATOR = new Parcelable.Creator<DeepLinkingNotification>() {
        @Override
        public DeepLinkingNotification createFromParcel(Parcel in) {
            return new DeepLinkingNotification(in);
        }

        @Override
        public DeepLinkingNotification[] newArray(int size) {
            return new DeepLinkingNotification[size];
        }
    };

    public DeepLinkingNotification(Bundle bundle) {
        super(bundle);
        // Null when the bundle has no url entry, which makes shouldNotify return false and
        // onNotificationOpen report instead of opening.
        url = bundle.getString("url", null);
        notificationPageId = bundle.getString("page_id");
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getNotificationText(Context context) {
        // Returned as stored, without the superclass fallback that the title gets.
        return notificationText;
    }

    @Override
    public String getNotificationTitle(Context context) {
        // Falls back to the superclass title only when the stored one is null or empty.
        return TextUtils.isEmpty(notificationTitle) ?
                super.getNotificationTitle(context) : notificationTitle;
    }

    private boolean canHandleDeeplink(Intent intent, Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the same filter
        // startActivity applies to implicit intents, so true means the launch should resolve.
        return packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    @Override
    public void onNotificationOpen(Context context) {
        // Nothing is launched on this path. The tracker gets the news id, title, text and page id
        // so the bad payload can be located.
        if (TextUtils.isEmpty(url)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("newsId", getNewsId());
            map.put("notificationTitle", notificationTitle);
            map.put("notificationText", notificationText);
            map.put("notificationPageId", notificationPageId);
            CrashTracker.notifyWithExtras(map, new TrackableException("Notification with newsId: " + getNewsId() + " has null or empty url."));
        } else {
            final Intent onNotificationOpenIntent = createOnNotificationOpenIntent(context);

            // The checks run in order: an intent that resolves is launched directly, otherwise the
            // first marker is tried and then the second. If neither matches, or the matching app
            // is installed, the tap does nothing. For example, a link containing the first marker
            // with that package absent opens its store listing.
            if (canHandleDeeplink(onNotificationOpenIntent, context)) {
                context.startActivity(onNotificationOpenIntent);
            } else if (isMeliDeeplink(onNotificationOpenIntent.getDataString(), MERCADOPAGO) && !isAppInstalled(context, MERCADOPAGO_PACKAGE_NAME)) {
                // Deeplink is from mercadopago, but app is not installed.
                openAppInPlayStore(context, MERCADOPAGO_PLAYSTORE_APP_URL, MERCADOPAGO_PLAYSTORE_WEB_URL);
            } else if (isMeliDeeplink(onNotificationOpenIntent.getDataString(), MERCADOLIBRE) && !isAppInstalled(context, MERCADOLIBRE_PACKAGE_NAME)) {
                // Deeplink is from mercadolibre, but app is not installed.
                openAppInPlayStore(context, MERCADOLIBRE_PLAYSTORE_APP_URL, MERCADOLIBRE_PLAYSTORE_WEB_URL);
            }
        }
    }

    public SafeIntent createOnNotificationOpenIntent(Context context) {
        // Uri.parse does not validate its input, so any non-empty url reaches the intent;
        // onNotificationOpen has already checked for emptiness.
        final SafeIntent onNotificationOpenIntent = new SafeIntent(context, Uri.parse(url));

        if (!TextUtils.isEmpty(notificationPageId)) {
            onNotificationOpenIntent.putExtra("page_id", notificationPageId);
        }
        // The receiving activity gets FROM_NOTIFICATION set to true plus the news id, and page_id
        // only when one is present.
        onNotificationOpenIntent.putExtra("FROM_NOTIFICATION", true);
        onNotificationOpenIntent.putExtra("news_id", getNewsId());
        // NEW_TASK is required because startActivity is called on a Context that need not be an
        // Activity.
        onNotificationOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return onNotificationOpenIntent;
    }

    @Override
    public boolean shouldNotify(Context context) {
        boolean isTitleAvailable = !TextUtils.isEmpty(notificationTitle);
        boolean isTextAvailable = !TextUtils.isEmpty(notificationText);

        boolean isUrlAvailable = !TextUtils.isEmpty(url);
        // Repeats the emptiness check so Uri.parse never gets a null or empty url. The lookup uses
        // a plain ACTION_VIEW intent without the extras or flags of the open intent.
        boolean existsHandlingActivityForIntent = !TextUtils.isEmpty(url)
                && ManagersFactory.getNotificationUtils(context).existsHandlingActivityForIntent(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        // The superclass result is ANDed with the four local checks, so all five must hold.
        boolean systemVersionOK = super.shouldNotify(context);

        return systemVersionOK && isUrlAvailable && isTitleAvailable
                && isTextAvailable && existsHandlingActivityForIntent;
    }

    @Override
    public String toString() {
        return "DeepLinkingNotification{" +
                "url='" + url + '\'' +
                ", groupId='" + groupId + '\'' +
                ", notificationPageId='" + notificationPageId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields, url then page id, and the Parcel constructor reads
        // them back in that exact order.
        dest.writeString(this.url);
        dest.writeString(this.notificationPageId);
    }

    public DeepLinkingNotification(Parcel in) {
        super(in);
        this.url = in.readString();
        this.notificationPageId = in.readString();
    }

    private boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks only for basic info. Getting past this call means the package exists,
            // and NameNotFoundException means it does not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isMeliDeeplink(String url, String app) {
        // A plain substring test over the whole link, so the marker can match anywhere: scheme,
        // host, path or query.
        return url.contains(app);
    }

    private void openAppInPlayStore(Context context, String appInstalledUrl, String webUrl) {

        try {
            // The market: URI needs a store app to handle it. ActivityNotFoundException falls back
            // to the https listing, and a failure there is not caught.
            openActionView(context, appInstalledUrl);
        } catch (ActivityNotFoundException anfe) {
            openActionView(context, webUrl);
        }
    }

    private void openActionView(Context context, String url) {
        // NEW_TASK lets this start from a non-Activity Context.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
