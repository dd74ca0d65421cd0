/*
 * Sends analytics tracks for the portable widget through Melidata2: three events (background
 * request, action and error) and one view for the shown contents. Each method builds a
 * TrackBuilder for a fixed path, attaches key-value data and finishes with send(), so all data has
 * to be added before send is called. sendContentsEvent flattens a widget response into plain maps:
 * a header map of avatar fields, a list of top-level menu entries and a separate flat list of the
 * account rows nested under those entries. getInstance creates a shared instance lazily and caches
 * it.
 */
package com.quanerex.android.portable_widget.tracking;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackMode;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.portable_widget.dtos.Action;
import com.quanerex.android.portable_widget.dtos.Header;
import com.quanerex.android.portable_widget.dtos.Menu;
import com.quanerex.android.portable_widget.dtos.Properties;
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class PortableWidgetTracker {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * tracker.
     */
    public static volatile PortableWidgetTracker instance;

    /**
     * The one tracker, made on first use.
     */
    public static PortableWidgetTracker getInstance() {
        // The field is read once into a local to avoid a second volatile read on the fast path. It
        // is checked again inside the lock because another thread may have created the tracker
        // while this one was waiting.
        PortableWidgetTracker tracker = instance;
        if (tracker == null) {
            synchronized (PortableWidgetTracker.class) {
                tracker = instance;
                if (tracker == null) {
                    tracker = new PortableWidgetTracker();
                    instance = tracker;
                }
            }
        }
        return tracker;
    }

    /**
     * A widget fetched in the background (a prefetch) was stored.
     */
    public final void trackBackgroundRequest(final String presenter) {
        TrackBuilder trackBuilder = Melidata2.trackEvent("/portable_widget/background_request");
        trackBuilder.setTrackMode(TrackMode.NORMAL);
        trackBuilder.withData("presenter", presenter);
        trackBuilder.send();
    }


    /**
     * Reports a tapped widget action. Its id and type are always sent, and the link is added for
     * every type except "logout". For "logout", user_to_switch is added only when the action names
     * one; for example, a logout action with no user to switch sends just presenter, action_id and
     * action_type. Only action is checked for null.
     */
    public final void sendActionEvent(final String addOn, final Action action) {
        LandingUtils.checkParameterNotNull(action, "action");

        TrackBuilder track = Melidata2.trackEvent("/portable_widget/action");
        track.setTrackMode(TrackMode.NORMAL);
        track.withData("presenter", addOn);
        track.withData("action_id", action.getId());
        track.withData("action_type", action.getType());
        if (!LandingUtils.equalsNullSafe(action.getType(), "logout")) {
            track.withData("link", action.getLink());
        } else {
            String uTS = action.getUserToSwitch();
            if (uTS != null) {
                track.withData("user_to_switch", uTS);
            }
        }
        track.send();
    }

    /**
     * Reports what the widget showed. path is sent under the key "type", and the type argument
     * becomes render_type, which is "not_apply" when type is null. When response is null, neither
     * header nor menu data is added.
     */
    public final void sendContentsEvent(final String presenter, final String path, final WidgetResponse response, final String type) {
        TrackBuilder track = Melidata2.trackView("/portable_widget/contents");
        track.withData("presenter", presenter);
        track.withData("type", path);

        if (response != null) {
            Header header = response.getHeader();
            if (header != null) {
                Map<String, String> param_header = new HashMap<>();
                String uRLImage = header.getUrlImage();
                if (uRLImage != null) {
                    String put = param_header.put("avatar_url", uRLImage);
                }
                // When both images are set, the getOdrImage value replaces the getUrlImage value
                // under avatar_url, because it is put second. Keys whose value is null are left
                // out of the header map.
                String oDRImage = header.getOdrImage();
                if (oDRImage != null) {
                    String put2 = param_header.put("avatar_url", oDRImage);
                }
                String initials = header.getInitials();
                if (initials != null) {
                    String put3 = param_header.put("avatar_initials", initials);
                }
                track.withData("header", param_header);
            }
        }

        if (response != null) {
            List<Menu> menu = response.getMenu();
            if (menu != null) {
                // elements gets one map per top-level entry. accounts gathers the rows nested in
                // every entry's properties into one flat list, so rows from several entries end up
                // side by side with no link back to their parent.
                List<Map> elements = new ArrayList<>();
                List<Map> accounts = new ArrayList<>();
                for (Menu item : menu) {
                    Map<String, String> param_menu = new HashMap<>();
                    Properties properties = item.getProperties();
                    // With no properties, String.valueOf turns the null id into the text "null",
                    // so id is always present. The status key is left out when there is no badge.
                    param_menu.put("id", String.valueOf(properties != null ? properties.getId() : null));
                    Properties properties2 = item.getProperties();
                    if (properties2 != null) {
                        String statusBadge = properties2.getStatusBadge();
                        if (statusBadge != null) {
                            String put7 = param_menu.put("status", statusBadge);
                        }
                    }
                    param_menu.put("type", item.getType());
                    elements.add(param_menu);
                    Properties properties3 = item.getProperties();
                    if (properties3 != null) {
                        List<Menu> rows = properties3.getRows();
                        if (rows != null) {
                            for (Menu itemSwitch : rows) {
                                Map<String, String> param_itemSwitch = new HashMap<>();
                                Properties properties4 = itemSwitch.getProperties();
                                param_itemSwitch.put("id", String.valueOf(properties4 != null ? properties4.getId() : null));
                                if (itemSwitch.getProperties() != null) {
                                    String url = itemSwitch.getProperties().getUrlImage();
                                    if (url != null) {
                                        String put10 = param_itemSwitch.put("avatar_url", url);
                                    }
                                    String url2 = itemSwitch.getProperties().getOdrImage();
                                    // Rows follow the same rule as the header: the getOdrImage
                                    // value wins over the URL image under avatar_url.
                                    if (url2 != null) {
                                        String put11 = param_itemSwitch.put("avatar_url", url2);
                                    }
                                    String initials2 = itemSwitch.getProperties().getInitials();
                                    if (initials2 != null) {
                                        String put12 = param_itemSwitch.put("avatar_initials", initials2);
                                    }
                                }
                                Action action = itemSwitch.getAction();
                                // A row's type comes from its action's type when that is non-null,
                                // and otherwise from the row's own type; for example, a row of
                                // type "row" whose action type is "logout" is sent as "logout".
                                if ((action != null ? action.getType() : null) != null) {
                                    param_itemSwitch.put("type", itemSwitch.getAction().getType());
                                } else {
                                    param_itemSwitch.put("type", itemSwitch.getType());
                                }
                                accounts.add(param_itemSwitch);
                            }
                        }
                    }
                }

                // The pair only groups the two lists: its first element is sent as menu and its
                // second as switch_accounts.
                Pair<?, ?> menu2 = new Pair<>(elements, accounts);

                track.withData("menu", menu2.getFirst());
                track.withData("switch_accounts", menu2.getSecond());
            }
        }
        if (type == null) {
            track.withData("render_type", "not_apply");
        } else {
            TrackBuilder trackTypeData = track.withData("render_type", type);
            if (trackTypeData == null) {
                track.withData("render_type", "not_apply");
            }
        }
        track.send();
    }

    /**
     * background becomes the text "background" or "foreground" under the key request. The other
     * arguments are sent as given.
     */
    public final void sendErrorEvent(final String addOn, final String errorType, final String verbose, final boolean background) {
        TrackBuilder trackBuilder = Melidata2.trackEvent("/portable_widget/error");
        trackBuilder.setTrackMode(TrackMode.NORMAL);
        trackBuilder.withData("presenter", addOn);
        trackBuilder.withData("error_type", errorType);
        trackBuilder.withData("verbose", verbose);
        trackBuilder.withData("request", background ? "background" : "foreground");

        trackBuilder.send();
    }

}
