package com.facebook.appevents.internal;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quanerex.android.commons.serialization.GsonParser;
import com.tortadex.android.charlie_toolkit.model.ComponentLayoutUtils;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.android.components.util.ViewStyler;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.component.states.StatefulComponent;
import com.tortadex.delta_components.model.event.ChangeEnableStatus;
import com.tortadex.delta_components.model.event.ChangeVisibilityEvent;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.delta_components.model.event.ToggleVisibilityEvent;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A merged class under the optimiser's name (nothing here is Facebook code). Written:
 * {@code f}, the errorhandler's id for one shown error; {@code b c d e w}, the default bodies of
 * {@link ComponentBinder} (applyBasicStyle, applyData from a map, applyData from a protocol,
 * applyInitialState, onEventPosted) that the component layouts hand on to; {@code a}, a query
 * parameter appended only when it has a value; {@code n}, a link's query parameters but the given
 * ones.
 */
public final class d {

    /** A fresh id of eight upper-case hex digits, e.g. "3F9A0C1B", that a user can read out. */
    public static String f() {
        return UUID.randomUUID().toString().substring(0, 8).toUpperCase(java.util.Locale.ROOT);
    }

    /** Background (shape, or a plain colour), padding and margins of the component's style. */
    public static void b(View view, ComponentStyleProtocol style) {
        if (style == null) {
            return;
        }
        if (style.getBackground() != null) {
            ViewStyler.applyBackground(view, style.getBackground());
        } else if (style.getBackgroundColor() != null && !style.getBackgroundColor().isEmpty()) {
            view.setBackgroundColor(Color.parseColor(style.getBackgroundColor()));
        }
        if (style.getSpacing() != null) {
            ComponentLayoutUtils.applyPadding(view, style.getSpacing());
        }
        if (style.getOuterSpacing() != null) {
            ComponentLayoutUtils.applyMargins(view, style.getOuterSpacing());
        }
    }

    /** Turns the step's raw map into the binder's data class, binds it and hands it back. */
    public static ComponentDataProtocol c(ComponentBinder binder, String id, View view, Map data, EventTriggerListener listener) {
        GsonParser parser = GsonParser.getInstance();
        ComponentDataProtocol protocol = parser.fromJson(parser.toJson(data), binder.getType());
        binder.applyData(id, view, protocol, listener);
        return protocol;
    }

    /** Style, then initial state (for stateful data), then the binder's own onBind. */
    @SuppressWarnings("unchecked")
    public static void d(ComponentBinder binder, String id, View view, ComponentDataProtocol protocol, EventTriggerListener listener) {
        if (protocol.getStyle() != null) {
            binder.applyBasicStyle(view, protocol.getStyle());
        }
        if (protocol instanceof StatefulComponent && ((StatefulComponent) protocol).getInitialState() != null) {
            binder.applyInitialState(view, ((StatefulComponent) protocol).getInitialState());
        }
        binder.onBind(id, protocol, listener);
    }

    /** A null flag leaves the view as it is. */
    public static void e(View view, ComponentState state) {
        if (state == null) {
            return;
        }
        if (state.getVisibility() != null) {
            ViewStyler.setVisible(view, state.getVisibility());
        }
        if (state.getEnable() != null) {
            ViewStyler.setEnabled(view, state.getEnable());
        }
    }

    /** The events every component answers: show/hide, toggle and enable. */
    public static void w(View view, ComponentEvent event) {
        if (event instanceof ChangeVisibilityEvent) {
            ViewStyler.setVisible(view, ((ChangeVisibilityEvent) event).isVisible());
        } else if (event instanceof ToggleVisibilityEvent) {
            ViewStyler.setVisible(view, view.getVisibility() != View.VISIBLE);
        } else if (event instanceof ChangeEnableStatus) {
            ViewStyler.setEnabled(view, ((ChangeEnableStatus) event).isEnable());
        }
    }

    /** Whether the fragment should explain a permission that the user denied before asking again. */
    public static boolean A(Fragment fragment, String permission) {
        return fragment.shouldShowRequestPermissionRationale(permission);
    }

    /** Whether the activity should explain a permission that the user denied before asking again. */
    public static boolean B(android.app.Activity activity, String permission) {
        return androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Whether the activity's app holds the permission. */
    public static boolean k(android.app.Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The permissions of the list that the activity's app does not hold yet. */
    public static List<String> o(android.app.Activity activity, List<String> permissions) {
        List<String> missing = new java.util.ArrayList<>();
        for (String permission : permissions) {
            if (!k(activity, permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /** Asks the user for the permissions on the activity's behalf. */
    public static void z(android.app.Activity activity, List<String> permissions) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), 0);
    }

    /** Whether the fragment's app holds the camera permission. */
    public static boolean j(Fragment fragment) {
        return ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the user for the permissions on the fragment's behalf. */
    public static void y(Fragment fragment, List<String> permissions) {
        fragment.requestPermissions(permissions.toArray(new String[0]), 0);
    }

    /** Reports a handled error of the account recovery screens to the crash tracker. */
    public static void J(String message) {
        com.quanerex.android.commons.crashtracking.CrashTracker.notifyException(
                new com.quanerex.android.commons.crashtracking.TrackableException(message));
    }

    /**
     * The server's error body of an HTTP failure, read as type (such as PVServerError); any other
     * failure, or a body that can't be read as type, is returned as it came.
     */
    public static Throwable I(Throwable error, Class<? extends Throwable> type) {
        if (error instanceof retrofit2.HttpException) {
            retrofit2.Response<?> response = ((retrofit2.HttpException) error).response();
            try {
                Throwable parsed = response == null || response.errorBody() == null ? null
                        : new com.google.gson.Gson().fromJson(response.errorBody().string(), type);
                if (parsed != null) {
                    return parsed;
                }
            } catch (java.io.IOException | RuntimeException unreadable) {
                return error;
            }
        }
        return error;
    }

    public static android.net.Uri.Builder a(android.net.Uri.Builder builder, String key, String value) {
        return value == null ? builder : builder.appendQueryParameter(key, value);
    }

    public static java.util.Map<String, String> n(android.net.Uri uri, java.util.Set<String> excluded) {
        java.util.Map<String, String> parameters = new java.util.LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            if (!excluded.contains(name)) {
                parameters.put(name, uri.getQueryParameter(name));
            }
        }
        return parameters;
    }
}
