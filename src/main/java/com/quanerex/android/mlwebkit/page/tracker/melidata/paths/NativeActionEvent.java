/*
 * Describes one native action the page requested as an APP track at /webkit/native_action, with
 * the command name and page url.
 */
package com.quanerex.android.mlwebkit.page.tracker.melidata.paths;

import com.facebook.appevents.integrity.a;
import com.quanerex.android.melidata.TrackType;
import com.quanerex.android.mlwebkit.utils.tracker.melidata.WebkitMeliDataPath;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class NativeActionEvent extends WebkitMeliDataPath {
    public final String url;
    public final String command;

    public NativeActionEvent(String url, String command) {
        super("/webkit/native_action", TrackType.APP);
        this.url = url;
        this.command = command;
    }

    @Override
    public final List getParams() {
        // The command is stored as given; the url goes to the inherited URL helper directly,
        // without stringOrDefault, and MelidataActionListener always supplies a non-null url.
        return a.u(MapsKt.mapOf(new Pair("command", this.command), new Pair("url", obfuscateURL(this.url))));
    }
}
