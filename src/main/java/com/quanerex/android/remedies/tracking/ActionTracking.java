/*
 * Adds three event paths derived from basePath to the base tracking class, plus one action event.
 * That event wraps its arguments into a map and sends it through BaseTracking.sendEvent, which
 * merges the common params in.
 */
package com.quanerex.android.remedies.tracking;

import java.util.HashMap;
import java.util.Map;

import unnamed.CameraOptionsHelper;

/**
 * Generic action tracking events
 */
public class ActionTracking extends BaseTracking {

    public final String executedActionPath;

    public final String openModalPath;

    public final String modalElementSelectedPath;

    public ActionTracking(final String basePath, final Map commonParams) {
        super(basePath, commonParams);
        this.executedActionPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "executed_action");
        this.openModalPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "open_modal");
        this.modalElementSelectedPath = CameraOptionsHelper.appendStrings(
            new StringBuilder(),
            this.basePath,
            "modal_element_selected");
    }

    /**
     * The action name goes under "executed_action". A non-null extraParams map is nested whole
     * under "extra_params", not merged, and a null extraParams leaves that key out.
     */
    public final void trackExecutedAction(final String action, final Map extraParams) {
        final Map map = new HashMap();
        map.put("executed_action", action);
        if (extraParams != null) {
            map.put("extra_params", extraParams);
        }
        sendEvent(executedActionPath, map);
    }

}
