/*
 * Enriches each Bugsnag error event before it is sent, tagging it with the user id and, when a
 * stack frame from an allowed and not excluded package is found, with the initiative that owns
 * that frame. The constructor settles which tracking source to use. onError then marks ANRs as
 * warnings and walks the throwable and up to four of its causes, scanning each stack from its top
 * frame. The first matching frame fills an Initiative resolved by ModuleTrackingManager, which
 * then sets the event's context, extra metadata and grouping hash. currentInitiative supplies a
 * fallback built from the screen that trackingData reports as active.
 */
package com.quanerex.android.app_monitoring.setup.features.sdkActivator.bugsnag.mapper;

import com.bugsnag.android.Event;
import com.bugsnag.android.OnErrorCallback;
import com.bugsnag.android.Severity;
import com.facebook.imagepipeline.cache.k;
import com.quanerex.android.app_monitoring.core.services.trackingdata.NoopTrackingData;
import com.quanerex.android.app_monitoring.core.services.trackingdata.TrackingDataSource;
import com.quanerex.android.app_monitoring.setup.features.attributes.AttributesValues;
import com.quanerex.android.app_monitoring.setup.features.sdkActivator.trackingData.services.TrackingDataServiceImpl;
import com.quanerex.android.app_monitoring.setup.features.session.FrontendSessionManager;
import com.quanerex.android.app_monitoring.setup.infra.moduleTracking.Initiative;
import com.quanerex.android.app_monitoring.setup.infra.moduleTracking.ModuleTrackingManager;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class ErrorEventMapper implements OnErrorCallback {

    /**
     * Package prefixes for frame matching; a null or empty list matches nothing, so no frame
     * qualifies and events keep their default context and grouping.
     */
    public final List<String> allowedPackages;
    /**
     * Prefixes are lowercased before comparison; a null or empty list excludes nothing.
     */
    public final List<String> excludedPackages;
    public final AttributesValues attributesValues;
    public final TrackingDataSource trackingData;

    public ErrorEventMapper(final List<String> allowedPackages, final List<String> excludedPackages, final AttributesValues attributesValues, final FrontendSessionManager frontendSessionManager) {
        // Kept as given unless it is a NoopTrackingData, in which case a TrackingDataServiceImpl
        // built from the attributes and session manager takes its place, and currentInitiative
        // reads the active screen from that service.
        TrackingDataSource tracking = k.k;

        if (tracking instanceof NoopTrackingData) {
            tracking = new TrackingDataServiceImpl(attributesValues, frontendSessionManager);
        }
        
        LandingUtils.checkNotNullParameter(attributesValues, "attributesValues");
        LandingUtils.checkNotNullParameter(frontendSessionManager, "frontendSessionManager");
        LandingUtils.checkNotNullParameter(tracking, "trackingData");

        this.allowedPackages = allowedPackages;
        this.excludedPackages = excludedPackages;
        this.attributesValues = attributesValues;
        this.trackingData = tracking;
    }

    @Override
    public boolean onError(Event event) {
        LandingUtils.checkNotNullParameter(event, "event");

        String uid = attributesValues.getUid();
        event.addMetadata("GLOBAL DATA", com.facebook.appevents.integrity.a.z(
                new Pair<>("uid", uid)));

        // Only the first error's class is compared, and an ANR is reported with WARNING severity.
        if (LandingUtils.areEqual(event.getErrors().get(0).getErrorClass(), "ANR")) {
            event.setSeverity(Severity.WARNING);
        }

        Throwable throwable = event.getOriginalError();
        // j counts throwables examined: the original is j = 0 and each cause adds one, so at most
        // five are scanned, and a matching frame that appears only in a sixth-level cause is never
        // used.
        int maxNesting = 5;
        int j = 0;

        // Walks the cause chain looking for the first frame in an allowed, non-excluded package.
        while (throwable != null && j < maxNesting) {
            StackTraceElement element = null;

            for (StackTraceElement e : throwable.getStackTrace()) {
                String className = e.getClassName();
                LandingUtils.checkNotNullExpressionValue(className, "element.className");
                Locale locale = Locale.getDefault();
                LandingUtils.checkNotNullExpressionValue(locale, "getDefault()");
                String lowercaseClassName = className.toLowerCase(locale);
                LandingUtils.checkNotNullExpressionValue(lowercaseClassName, "this as java.lang.String).toLowerCase(locale)");

                // The class name is lowercased and compared case-sensitively, so an allowed prefix
                // such as "com.app" matches "com.app.ui.Home" only when the prefix itself is
                // written in lowercase.
                boolean isValidPackage = allowedPackages != null && !allowedPackages.isEmpty()
                        && allowedPackages.stream().anyMatch(pkg -> StringsKt.startsWith(lowercaseClassName, pkg, false));
                
                boolean isExcludedPackage = excludedPackages != null && !excludedPackages.isEmpty()
                        && excludedPackages.stream().anyMatch(pkg -> StringsKt.startsWith(lowercaseClassName, pkg.toLowerCase(Locale.getDefault()), false));

                // The first frame that passes both checks wins; e.g. with allowed ["com.app"] and
                // excluded ["com.app.lib"], frames com.app.lib.Net then com.app.ui.Home select
                // com.app.ui.Home.
                if (isValidPackage && !isExcludedPackage) {
                    element = e;
                    break;
                }
            }

            if (element != null) {
                String elementClassName = element.getClassName();
                LandingUtils.checkNotNullExpressionValue(elementClassName, "element.className");
                Initiative initiative = ModuleTrackingManager.resolveInitiative(elementClassName);
                String lastContext;
                // A frame resolved to the catch-all "all_else_mobile" initiative is attributed to
                // the active screen's module, but only if the event already carries a context;
                // otherwise the catch-all name is kept.
                if (LandingUtils.areEqual("all_else_mobile", initiative.initiativeName) && event.getContext() != null) {
                    lastContext = currentInitiative().initiativeName;
                } else {
                    lastContext = initiative.initiativeName;
                }
                LandingUtils.checkNotNullParameter(lastContext, "<set-?>");
                initiative.bugsnagContext = lastContext;

                // A missing package definition is taken from the active screen's initiative.
                initiative.packageDefinition =
                        initiative.packageDefinition == null ? currentInitiative().packageDefinition : initiative.packageDefinition;
                // getLineNumber is negative when the line is unknown, and that value is stored as
                // is.
                initiative.errorLine = element.getLineNumber();
                String methodName = element.getMethodName();
                LandingUtils.checkNotNullExpressionValue(methodName, "element.methodName");
                initiative.methodName = methodName;
                String className = element.getClassName();
                LandingUtils.checkNotNullExpressionValue(className, "element.className");
                initiative.className = className;
                String fileName = element.getFileName() != null ? element.getFileName() : "";
                LandingUtils.checkNotNullExpressionValue(fileName, "element.fileName");
                initiative.fileName = fileName;
                String errorClass = event.getErrors().get(0).getErrorClass();
                LandingUtils.checkNotNullExpressionValue(errorClass, "event.errors[0].errorClass");
                initiative.exceptionName = errorClass;
                // The same name goes to both initiative.bugsnagContext and the event context, so
                // the two agree.
                event.setContext(lastContext);
                // Merged into the section that already holds uid; group_valid_packages records the
                // allowed prefix list as given.
                event.addMetadata("GLOBAL DATA", MapsKt.mapOf(
                        new Pair<>("last_active_screen", element.getClassName()),
                        new Pair<>("group_valid_packages", (Object) allowedPackages)));
                // Events whose initiatives give the same hashCode share a grouping hash and are
                // grouped as one issue, in place of Bugsnag's default grouping.
                event.setGroupingHash(String.valueOf(initiative.hashCode()));
                // Returning true keeps the event; this callback discards none, matched or not.
                return true;
            }

            throwable = throwable.getCause();
            j++;
        }
        
        return true;
    }

    /** The initiative of the screen on display, named by its module; no package. */
    private Initiative currentInitiative() {
        // A fresh Initiative is built on each call, so onError may read activeScreen() twice for
        // one event.
        return new Initiative(trackingData.activeScreen().module, null, 0, "", "", "", "", "");
    }
}
