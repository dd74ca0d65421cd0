/*
 * Reports each native action the page requests as a NativeActionEvent, except the commands in
 * TRACK_COMMANDS. handle checks the action name against that set, reads the url query parameter
 * from the shared PageUriHolder, and hands the event to the page's WebkitMelidataTracker.
 */
package com.quanerex.android.mlwebkit.page.tracker.melidata.listeners;

import android.net.Uri;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.mlwebkit.core.action.NativeActionHandler;
import com.quanerex.android.mlwebkit.core.action.NativeActionRequest;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder;
import com.quanerex.android.mlwebkit.page.tracker.melidata.WebkitMelidataTracker;
import com.quanerex.android.mlwebkit.page.tracker.melidata.paths.NativeActionEvent;

import java.util.Objects;
import java.util.Set;

import kotlin.Unit;

public final class MelidataActionListener implements NativeActionHandler {
    // Commands that are not reported as native actions
    public static final Set<String> TRACK_COMMANDS = a.N("track_firebase", "track", "track_melidata", "track_analytics", "track_bug");
    public final PageUriHolder queryParamsProvider;
    public final WebkitMelidataTracker pageMeliDataTracker;

    public MelidataActionListener(PageUriHolder queryParamsProvider, WebkitMelidataTracker pageMeliDataTracker) {
        LandingUtils.checkNotNullParameter(queryParamsProvider, "queryParamsProvider");
        LandingUtils.checkNotNullParameter(pageMeliDataTracker, "pageMeliDataTracker");
        this.queryParamsProvider = queryParamsProvider;
        this.pageMeliDataTracker = pageMeliDataTracker;
    }

    @Override
    public final Object handle(NativeActionRequest nativeActionRequest) {
        // For example, an action named track_melidata returns here with Unit and sends nothing.
        if (TRACK_COMMANDS.contains(nativeActionRequest.action)) {
            return Unit.INSTANCE;
        }
        WebkitMelidataTracker tracker = this.pageMeliDataTracker;
        PageUriHolder provider = this.queryParamsProvider;
        Uri uri = provider.uri;
        String queryParameter = null;
        // A null uri and a missing url parameter both end as an empty string, so the event always
        // gets a non-null url; a page uri ending in ?url=abc gives abc.
        if (uri != null) {
            queryParameter = uri.getQueryParameter("url");
        }
        if (queryParameter == null) {
            queryParameter = "";
        }
        String command = nativeActionRequest.action;
        Objects.requireNonNull(tracker);
        LandingUtils.checkNotNullParameter(command, "command");
        tracker.track(new NativeActionEvent(queryParameter, command));
        // Unit is returned on both paths, whether or not a track was sent.
        return Unit.INSTANCE;
    }
}
