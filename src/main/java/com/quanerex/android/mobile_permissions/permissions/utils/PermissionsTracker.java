/*
 * Builds analytics events for permission prompts. Each public track method checks its arguments,
 * buildProperties turns the permissions, optional flow and optional options bundle into an ordered
 * property map, and sendEvent builds the event path, gets a builder from the supplied function,
 * attaches the map and sends it. trackPermissionResults sends one event per map entry, choosing an
 * accept or deny suffix from that entry's Boolean value.
 */
package com.quanerex.android.mobile_permissions.permissions.utils;

import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.mobile_permissions.permissions.PermissionBase;
import com.quanerex.android.mobile_permissions.permissions.models.OptionsBundle;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class PermissionsTracker {
    /**
     * Stateless shared instance; trackPermissionResults routes its calls through it.
     */
    public static final PermissionsTracker INSTANCE = new PermissionsTracker();

    public final void sendEvent(MelidataTrackerHelper.SpecificPath specificPath, Map map, ActionProvider actionProvider, Function1 function) {
        String action;
        // The path is the fixed prefix, then the specific path, then the action text. A null
        // provider or a null action adds nothing, so a specific path of "/x" with no provider
        // gives "/permissions/mobile/x". The passed function chooses which builder is created for
        // that path.
        TrackBuilder trackBuilder = (TrackBuilder) function.invoke("/permissions/mobile" + specificPath.getPath() + ((actionProvider == null || (action = actionProvider.getAction()) == null) ? "" : action));
        trackBuilder.withData(map);
        trackBuilder.send();
    }

    public final void trackActionModal(MelidataTrackerHelper.SpecificPath specificPath, MelidataTrackerHelper.ActionModal action, PermissionBase[] permissions, MelidataTrackerHelper.Flow flow, OptionsBundle bundle) {
        LandingUtils.checkParameterNotNull(specificPath, "specificPath");
        LandingUtils.checkParameterNotNull(action, "action");
        LandingUtils.checkParameterNotNull(permissions, "permissions");
        sendEvent(specificPath, buildProperties(permissions, flow, bundle), action, MelidataTrackerHelper.TrackEventFunction.INSTANCE);
    }

    public final Map buildProperties(PermissionBase[] permissions, MelidataTrackerHelper.Flow flow, OptionsBundle bundle) {
        LinkedHashMap properties = new LinkedHashMap();
        // Each permission is recorded by its runtime class's simple name, so two instances of one
        // class give duplicate names.
        ArrayList names = new ArrayList(permissions.length);
        for (PermissionBase permission : permissions) {
            names.add(permission.getClass().getSimpleName());
        }
        properties.put("permissions", names.toArray(new String[0]));
        String project = "";
        // A missing bundle or a null context falls back to the empty string, so "screen" is always
        // put; "project" falls back the same way below.
        String screen = bundle == null ? null : bundle.getContext();
        if (screen == null) {
            screen = project;
        }
        properties.put("screen", screen);
        String bundleProject = bundle != null ? bundle.getProject() : null;
        if (bundleProject != null) {
            project = bundleProject;
        }
        properties.put("project", project);
        // "flow" is added only when a flow is given, while "permissions", "screen" and "project"
        // are always present.
        if (flow != null) {
            properties.put("flow", flow.getFlow());
        }
        return properties;
    }

    public final void trackPermissionResults(MelidataTrackerHelper.SpecificPath specificPath, Map map, MelidataTrackerHelper.Flow flow, OptionsBundle bundle) {
        LandingUtils.checkParameterNotNull(specificPath, "specificPath");
        // Keys must be PermissionBase and values Boolean: other types throw ClassCastException,
        // and a null value throws NullPointerException on unboxing.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            PermissionBase permission = (PermissionBase) entry.getKey();
            INSTANCE.sendEvent(specificPath, INSTANCE.buildProperties(new PermissionBase[]{permission}, flow, bundle), ((Boolean) entry.getValue()).booleanValue() ? MelidataTrackerHelper.ActionPermissionResult.ACCEPT : MelidataTrackerHelper.ActionPermissionResult.DENY, MelidataTrackerHelper.TrackPermissionResultEventFunction.INSTANCE);
        }
    }

    public final void trackView(MelidataTrackerHelper.SpecificPath specificPath, PermissionBase[] permissions, MelidataTrackerHelper.Flow flow, OptionsBundle bundle) {
        LandingUtils.checkParameterNotNull(specificPath, "specificPath");
        LandingUtils.checkParameterNotNull(permissions, "permissions");
        // Views pass no action provider, so their path ends at the specific path.
        sendEvent(specificPath, buildProperties(permissions, flow, bundle), null, MelidataTrackerHelper.TrackViewFunction.INSTANCE);
    }
}
