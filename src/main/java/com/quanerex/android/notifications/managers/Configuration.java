package com.quanerex.android.notifications.managers;

import android.content.Context;
import android.net.Uri;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.notifications.actions.AbstractNotificationAction;
import com.quanerex.android.notifications.actions.DeeplinkingAction;
import com.quanerex.android.notifications.actions.GoogleMapsLocationAction;
import com.quanerex.android.notifications.actions.PostponeAction;
import com.quanerex.android.notifications.channels.MeliNotificationChannelMapping;
import com.quanerex.android.notifications.commons.handlers.IProviderInterface;
import com.quanerex.android.notifications.commons.providers.Providers;
import com.quanerex.android.notifications.handlers.NotificationHandler;
import com.quanerex.android.notifications.types.AbstractNotification;
import com.quanerex.android.notifications.types.DeepLinkingNotification;
import com.quanerex.android.notifications.types.DismissNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the type-to-class registries for notifications and actions and the channel mappings. The
 * getters return these fields themselves, so registrations made after construction are seen by
 * anyone holding the maps.
 */
public class Configuration {

    private final Map<String, Class<? extends AbstractNotification>> notifications;
    private final Map<String, Class<? extends AbstractNotificationAction>> actions;
    private final ArrayList<MeliNotificationChannelMapping> meliNotificationChannelMappings;

    /**
     * Defaults are registered here; a later addNotification or addNotificationAction with the same
     * key replaces them, because both use HashMap.put.
     */
    public Configuration() {
        this.notifications = new HashMap<>();
        this.actions = new HashMap<>();
        this.meliNotificationChannelMappings = new ArrayList<>();

        // Default actions
        addNotificationAction("directions", GoogleMapsLocationAction.class);
        addNotificationAction("deeplink", DeeplinkingAction.class);
        addNotificationAction("postpone", PostponeAction.class);
        // Default notifications
        addNotification("deep_linking", DeepLinkingNotification.class);
        addNotification("dismiss", DismissNotification.class);
    }

    /**
     * Add all notifications providers to the library
     *
     * @param providers The list of notification providers to use
     */
    public final void addAllProviders(List<IProviderInterface> providers) {
        LandingUtils.checkParameterNotNull(providers, "providers");
        // The caller's list is modified: an extra NotificationHandler is appended before
        // everything is copied into the shared provider list, so the list must be mutable. Calling
        // this twice adds the handler and the providers twice.
        providers.add(new NotificationHandler());
        Providers.INSTANCE.getListOfProviders().addAll(providers);
    }

    /**
     * Allow to create custom {@link MeliNotificationChannelMapping} configurations.
     *
     * @param meliNotificationChannelsMapping the list of meliNotificationChannelsMapping configurated
     */
    public final void addAllChannel(List<MeliNotificationChannelMapping> meliNotificationChannelsMapping) {
        LandingUtils.checkParameterNotNull(meliNotificationChannelsMapping, "meliNotificationChannelsMapping");
        // Entries are appended as given; duplicates are kept.
        meliNotificationChannelMappings.addAll(meliNotificationChannelsMapping);
    }

    /**
     * Allow to create custom {@link MeliNotificationChannelMapping} configurations.
     *
     * @param meliNotificationChannelMapping the meliNotificationChannelMapping configurated
     */
    public final void addChannel(MeliNotificationChannelMapping meliNotificationChannelMapping) {
        LandingUtils.checkParameterNotNull(meliNotificationChannelMapping, "meliNotificationChannelMapping");
        meliNotificationChannelMappings.add(meliNotificationChannelMapping);
    }

    /**
     * Add a notification supported by the library.
     *
     * @param type              A String that represent which notification is (e.g.: "deep_linking")
     * @param notificationClass The class generated for this notification
     */
    public final void addNotification(String type,
                                            Class<? extends AbstractNotification> notificationClass) {
        LandingUtils.checkParameterNotNull(type, "type");
        LandingUtils.checkParameterNotNull(notificationClass, "notificationClass");
        // A repeated type overwrites the earlier class, so the last registration wins.
        notifications.put(type, notificationClass);
    }

    /**
     * Add a notification action supported by the library.
     *
     * @param type        A String that represent which action is (e.g.: "deeplink", "directions")
     * @param actionClass The class generated for this action
     */
    public final void addNotificationAction(String type,
                                            Class<? extends AbstractNotificationAction> actionClass) {
        LandingUtils.checkParameterNotNull(type, "type");
        LandingUtils.checkParameterNotNull(actionClass, "actionClass");
        actions.put(type, actionClass);
    }

    /**
     * This method retrieves the custom AbstractNotificationActions that were set.
     *
     * @return A map with the actions by type.
     */
    public final Map<String, Class<? extends AbstractNotificationAction>> getActions() {
        // This is the live map, so changes made through it affect later lookups.
        return actions;
    }

    /**
     * @return The configured list of {@link MeliNotificationChannelMapping}
     */
    public final ArrayList<MeliNotificationChannelMapping> getChannels() {
        return meliNotificationChannelMappings;
    }

    /**
     * @param context the context in which to retrieve the resources.
     * @return The client id associated with this Application
     */
    public String getClientId(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        String clientId = context.getResources().getString(R.string.notif_client_id);
        // The second argument is only the label used if the check fails.
        LandingUtils.checkNotNullValue(clientId, "context.resources.getStr\u2026R.string.notif_client_id)");
        return clientId;
    }

    /**
     * @param context the context in which to retrieve the resources.
     * @return The client secret associated with this Application
     */
    public String getClientSecret(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        String clientSecret = context.getResources().getString(R.string.notif_client_secret);
        LandingUtils.checkNotNullValue(clientSecret, "context.resources.getStr\u2026ring.notif_client_secret)");
        return clientSecret;
    }

    /**
     * @return this Applications's login Uri
     */
    public final Uri getLoginUri() {
        Uri parse = Uri.parse("meli://login");
        LandingUtils.checkNotNullValue(parse, "parse(\"meli://login\")");
        return parse;
    }

    /**
     * @return The notification priority for channels created by the library (default value is 2).
     */
    public int getNotificationPriority() {
        // Fixed at 2 unless a subclass overrides this method.
        return 2;
    }

    /**
     * @return The notification supported by the library.
     */
    public final Map<String, Class<? extends AbstractNotification>> getNotifications() {
        return notifications;
    }

    /**
     * @param context the context in which to retrieve the resources.
     * @return the sender ids.
     */
    public String[] getSenderIds(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Every entry of the array resource is used as a sender id; an empty array still passes
        // the null check.
        String[] senderIds = context.getResources().getStringArray(R.array.notif_sender_id);
        LandingUtils.checkNotNullValue(senderIds, "context.resources.getStr\u2026(R.array.notif_sender_id)");
        return senderIds;
    }
}
