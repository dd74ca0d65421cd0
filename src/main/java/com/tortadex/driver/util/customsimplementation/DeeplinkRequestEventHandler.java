/*
 * Handles deeplink custom events. One event opens a map URI at most once per shipment, and the
 * other forgets which shipments were already opened. The redirect builds a VIEW intent and starts
 * it. It then records a per-shipment key in shared preferences, so later events for the same
 * shipment are skipped until the record is cleared.
 */
package com.tortadex.driver.util.customsimplementation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tortadex.driver.model.customevent.CustomEventDataDTO;
import com.tortadex.driver.model.deeplink.RedirectToMapDataDTO;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class DeeplinkRequestEventHandler implements MeliDriverCustomsHandlerInterface {
    public static final DeeplinkRequestEventHandler INSTANCE = new DeeplinkRequestEventHandler();
    public static final String CLEAR_ALREADY_REDIRECTED = "clear_already_redirected";
    public static final String DEEPLINK_TO_MAP = "redirect_to_map";

    public static final String NAME = "redirect_event";

    private DeeplinkRequestEventHandler() {
    }

    @Override
    public void dispatchCustomEvent(Context context, CustomEventDataDTO eventData) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(eventData, "eventData");
        String eventName = eventData.getEventName();
        if (LandingUtils.equalsNullSafe(eventName, DEEPLINK_TO_MAP)) {
            // Events named redirect_to_map must be built as RedirectToMapDataDTO, otherwise this
            // cast throws ClassCastException.
            redirectToMap(context, (RedirectToMapDataDTO) eventData);
        } else if (LandingUtils.equalsNullSafe(eventName, CLEAR_ALREADY_REDIRECTED)) {
            clearAlreadyRedirected(context);
        }
    }

    public final void redirectToMap(Context context, RedirectToMapDataDTO redirectToMapDataDTO) {
        LandingUtils.checkParameterNotNull(context, "context");
        LandingUtils.checkParameterNotNull(redirectToMapDataDTO, "redirectToMapDataDTO");
        // Both the shipment id and the target URI are required; if either is null, nothing is
        // opened and nothing is recorded.
        if (redirectToMapDataDTO.getShipmentId() != null && redirectToMapDataDTO.getTargetUri() != null) {
            String shipmentKey = CameraOptionsHelper.concatStrings("redirect_to_map_", redirectToMapDataDTO.getShipmentId());
            if (!DriverSharedPreferences.getAlreadyRedirected(context).contains(shipmentKey)) {
                String targetUri = redirectToMapDataDTO.getTargetUri();
                Intent intentToBeNewRoot = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUri));
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intentToBeNewRoot.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (redirectToMapDataDTO.isInternal()) {
                    // Internal links are pinned to this app's package, so only the app's own
                    // activities can resolve them.
                    intentToBeNewRoot.setPackage(context.getPackageName());
                }
                context.startActivity(intentToBeNewRoot);
                // The key is saved only after startActivity returns, so a start that throws leaves
                // the shipment unmarked and allows a later retry.
                DriverSharedPreferences.saveAlreadyRedirected(context, shipmentKey);
            }
        }
    }

    public final void clearAlreadyRedirected(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        DriverSharedPreferences.resetAlreadyRedirected(context);
    }
}
