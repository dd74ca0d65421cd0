/*
 * Assembles one ErrorTraceDto per call of c, in a single pass. A blank screen or application id in
 * the ErrorContext falls back to the active screen read from the static k.k. Every navigated
 * screen becomes an AppView breadcrumb. A null traceability model or a null orientation turns into
 * empty values. c keeps only locals, so each call reads the screens afresh.
 */
package androidx.appcompat.view.menu;

import android.content.Context;
import android.os.Build;

import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.app_monitoring.core.services.trackingdata.IdentifiableScreen;
import com.quanerex.android.errorhandler.v2.core.model.ErrorContext;
import com.quanerex.android.errorhandler.v2.tracks.dto.AppData;
import com.quanerex.android.errorhandler.v2.tracks.dto.AppView;
import com.quanerex.android.errorhandler.v2.tracks.dto.DeviceData;
import com.quanerex.android.errorhandler.v2.tracks.dto.ErrorTraceDto;
import com.quanerex.android.errorhandler.v2.tracks.traceability.TraceabilityDataModel;
import com.quanerex.android.errorhandler.v2.utils.ContextExtensionsKt;
import com.quanerex.android.errorhandler.v2.utils.ErrorVisualType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the error trace that the errorhandler sends for a shown error: the error's own fields, the
 * app monitoring's active and navigated screens where the error names none, the device and the
 * requests of the traceability data.
 */
public final class q {
    public final k monitoring;

    public q(k monitoring) {
        this.monitoring = monitoring;
    }

    public final ErrorTraceDto c(Context context, ErrorContext errorContext, ErrorVisualType visualType,
                                 TraceabilityDataModel traceabilityData) {
        IdentifiableScreen activeScreen = k.k.activeScreen();
        // Blank means null or whitespace only, so a screen of "  " also takes the active screen's
        // name. The same rule picks furyAppId from the active screen's module.
        String screen = isBlank(errorContext.screen) ? activeScreen.name : errorContext.screen;
        String furyAppId = isBlank(errorContext.applicationId) ? activeScreen.module : errorContext.applicationId;
        List<AppView> breadcrumb = new ArrayList<>();
        // navigatedScreens() yields untyped elements, each cast to IdentifiableScreen. The
        // breadcrumb keeps their iteration order.
        for (Object navigated : k.k.navigatedScreens()) {
            IdentifiableScreen navigatedScreen = (IdentifiableScreen) navigated;
            breadcrumb.add(new AppView(navigatedScreen.name, navigatedScreen.module));
        }
        String rumSessionId = traceabilityData == null ? "" : traceabilityData.rumSessionId;
        Integer orientation = ContextExtensionsKt.getScreenOrientation(context);
        // An unknown orientation becomes "" rather than "null". A known one becomes its number as
        // text, so 1 gives "1".
        DeviceData deviceData = new DeviceData(Build.MANUFACTURER, orientation == null ? "" : String.valueOf(orientation));
        List inferredRequests = traceabilityData == null ? Collections.emptyList() : traceabilityData.inferredRequests;
        // screen is used both as the trace's own screen and inside AppData. A null detail is sent
        // as "".
        return new ErrorTraceDto(errorContext.team, errorContext.formatNumber(), errorContext.getCodeId(), visualType.getValue(),
                screen, errorContext.detail == null ? "" : errorContext.detail,
                new AppData(furyAppId, screen, rumSessionId, breadcrumb), errorContext.customData, inferredRequests,
                errorContext.statusCode, deviceData);
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
