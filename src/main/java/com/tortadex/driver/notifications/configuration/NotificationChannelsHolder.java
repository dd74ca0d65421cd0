/*
 * Defines the app's notification channels and which notification types route to each one. provide
 * returns six mappings. The first is the library's default channel, extended with the default,
 * fraud and moderations types. It is followed by orders, loyalty, shipping, security and
 * promotions channels, each with a localized name and description, high importance and a fixed id.
 * The type lists are static and shared by the getters and by provide.
 */
package com.tortadex.driver.notifications.configuration;

import android.app.NotificationManager;
import android.content.Context;

import com.tortadex.driver.R;
import com.quanerex.android.notifications.channels.MeliNotificationChannel;
import com.quanerex.android.notifications.channels.MeliNotificationChannelMapping;
import com.quanerex.android.notifications.channels.NotificationChannelUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NotificationChannelsHolder {
    public static final NotificationChannelsHolder INSTANCE = new NotificationChannelsHolder();
    /**
     * Each list holds the notification type strings routed to one channel. They are mutable
     * ArrayLists, and the getters return the same instances, so a caller can change the shared
     * lists.
     */
    private static final ArrayList<String> CHANNEL_TYPE_DEFAULT_ARRAY = CollectionsKt.arrayListOf(new String[]{"default", "fraud", "moderations"});
    private static final ArrayList<String> CHANNEL_TYPE_ORDERS = CollectionsKt.arrayListOf(new String[]{"orders"});
    private static final ArrayList<String> CHANNEL_TYPE_SHIPPING = CollectionsKt.arrayListOf(new String[]{"shipping"});
    private static final ArrayList<String> CHANNEL_TYPE_SECURITY = CollectionsKt.arrayListOf(new String[]{"security"});
    private static final ArrayList<String> CHANNEL_TYPE_PROMOTIONS = CollectionsKt.arrayListOf(new String[]{"campaigns", "institutional"});
    private static final ArrayList<String> CHANNEL_TYPE_LOYALTY = CollectionsKt.arrayListOf(new String[]{"loyalty"});
    /**
     * Each value is the id given to the matching channel in provide: orders 200, shipping 300,
     * loyalty 400, security 500, promotions 600.
     */
    public static final String CHANNEL_ID_ORDERS = "200";
    public static final String CHANNEL_ID_SHIPPING = "300";
    public static final String CHANNEL_ID_LOYALTY = "400";
    public static final String CHANNEL_ID_SECURITY = "500";
    public static final String CHANNEL_ID_PROMOTIONS = "600";

    private NotificationChannelsHolder() {
    }

    /**
     * Returns the static list itself rather than a copy. The other type getters below work the
     * same way.
     */
    public final ArrayList<String> getCHANNEL_TYPE_DEFAULT_ARRAY() {
        return CHANNEL_TYPE_DEFAULT_ARRAY;
    }

    public final ArrayList<String> getCHANNEL_TYPE_LOYALTY() {
        return CHANNEL_TYPE_LOYALTY;
    }

    public final ArrayList<String> getCHANNEL_TYPE_ORDERS() {
        return CHANNEL_TYPE_ORDERS;
    }

    public final ArrayList<String> getCHANNEL_TYPE_PROMOTIONS() {
        return CHANNEL_TYPE_PROMOTIONS;
    }

    public final ArrayList<String> getCHANNEL_TYPE_SECURITY() {
        return CHANNEL_TYPE_SECURITY;
    }

    public final ArrayList<String> getCHANNEL_TYPE_SHIPPING() {
        return CHANNEL_TYPE_SHIPPING;
    }

    /**
     * Reads each channel's name and description from the context's string resources. The list
     * order is always default, orders, loyalty, shipping, security, promotions.
     */
    public final List<MeliNotificationChannelMapping> provide(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        List channels = new ArrayList();
        MeliNotificationChannelMapping defaultChannel = NotificationChannelUtils.INSTANCE.getDefaultChannel(context);
        // Appends the default types to whatever the library's default channel already supports; it
        // does not replace them. The append runs on every call.
        defaultChannel.getChannelTypeSupported().addAll(CHANNEL_TYPE_DEFAULT_ARRAY);
        channels.add(defaultChannel);
        String name = context.getString(R.string.melidriver_notif_channel_orders_name);
        String description = context.getString(R.string.melidriver_notif_channel_orders_description);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "getString(R.string.melid\u2026otif_channel_orders_name)");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.melid\u2026annel_orders_description)");
        // The same pattern repeats for the four channels below. Each is a channel with its fixed
        // id, localized text and IMPORTANCE_HIGH, which on Android lets a notification make sound
        // and peek on screen. The channel is paired with its type list and an empty second list.
        channels.add(new MeliNotificationChannelMapping(new MeliNotificationChannel(CHANNEL_ID_ORDERS, name, NotificationManager.IMPORTANCE_HIGH, description, true, false, false, null), CHANNEL_TYPE_ORDERS, new ArrayList<>()));
        String name2 = context.getString(R.string.melidriver_notif_channel_loyalty_name);
        String description2 = context.getString(R.string.melidriver_notif_channel_loyalty_description);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name2, "getString(R.string.melid\u2026tif_channel_loyalty_name)");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description2, "getString(R.string.melid\u2026nnel_loyalty_description)");
        channels.add(new MeliNotificationChannelMapping(new MeliNotificationChannel(CHANNEL_ID_LOYALTY, name2, NotificationManager.IMPORTANCE_HIGH, description2, true, false, false, null), CHANNEL_TYPE_LOYALTY, new ArrayList<>()));
        String name3 = context.getString(R.string.melidriver_notif_channel_shipping_name);
        String description3 = context.getString(R.string.melidriver_notif_channel_shipping_description);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name3, "getString(R.string.melid\u2026if_channel_shipping_name)");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description3, "getString(R.string.melid\u2026nel_shipping_description)");
        channels.add(new MeliNotificationChannelMapping(new MeliNotificationChannel(CHANNEL_ID_SHIPPING, name3, NotificationManager.IMPORTANCE_HIGH, description3, true, false, false, null), CHANNEL_TYPE_SHIPPING, new ArrayList<>()));
        String name4 = context.getString(R.string.melidriver_notif_channel_security_name);
        String description4 = context.getString(R.string.melidriver_notif_channel_security_description);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name4, "getString(R.string.melid\u2026if_channel_security_name)");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description4, "getString(R.string.melid\u2026nel_security_description)");
        channels.add(new MeliNotificationChannelMapping(new MeliNotificationChannel(CHANNEL_ID_SECURITY, name4, NotificationManager.IMPORTANCE_HIGH, description4, true, false, false, null), CHANNEL_TYPE_SECURITY, new ArrayList<>()));
        String name5 = context.getString(R.string.melidriver_notif_channel_promotions_name);
        String description5 = context.getString(R.string.melidriver_notif_channel_promotions_description);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name5, "getString(R.string.melid\u2026_channel_promotions_name)");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description5, "getString(R.string.melid\u2026l_promotions_description)");
        channels.add(new MeliNotificationChannelMapping(new MeliNotificationChannel(CHANNEL_ID_PROMOTIONS, name5, NotificationManager.IMPORTANCE_HIGH, description5, true, false, false, null), CHANNEL_TYPE_PROMOTIONS, new ArrayList<>()));
        return channels;
    }
}
