/*
 * Base for attestation event trackers. The constructor fixes a source, a send flag and a session
 * id for each instance. Subclasses call createTrackBuilder, add their own data, then pass the
 * builder to sendIfEnabled, which checks the flag. Every event from one tracker carries the same
 * identification value, so its events can be grouped.
 */
package com.quanerex.android.security.attestation;

import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.CharRange;

public abstract class AttestationTrackerBase {
    public final Melidata2 melidataTracker;
    public final String sendFlag;
    public final String source;
    public final String sessionId;

    public AttestationTrackerBase(String source, String sendFlag) {
        Melidata2 melidata2 = Melidata2.instance;
        this.melidataTracker = melidata2;
        // Epoch milliseconds taken once at construction, so sessionId never changes for this
        // tracker.
        String timestamp = String.valueOf(new Date().getTime());
        // Session id: 10 random alphanumeric characters followed by the current timestamp
        List alphabet = CollectionsKt.plus(CollectionsKt.plus(new CharRange('a', 'z'), new CharRange('A', 'Z')), new CharRange('0', '9'));
        ArrayList arrayList = new ArrayList(10);
        for (int i = 0; i < 10; i++) {
            arrayList.add(String.valueOf(((Character) CollectionsKt.random(alphabet, Random.Default)).charValue()));
        }
        arrayList.add(timestamp);
        // An empty separator, prefix and postfix with limit -1 join all eleven pieces without
        // truncation: random part aB3xY9kQ2z and timestamp 1234 give aB3xY9kQ2z1234.
        String identification = CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
        this.source = source;
        this.sessionId = identification;
        this.sendFlag = sendFlag;
    }

    /**
     * The builder carries the session id and source before any subclass data is added.
     */
    public final TrackBuilder createTrackBuilder(String path) {
        TrackBuilder builder = com.google.maps.android.clustering.c.g(this.melidataTracker, TrackType.APP, path)
                .withData("identification", this.sessionId)
                .withData("source", this.source);
        return builder;
    }

    public final void sendIfEnabled(TrackBuilder trackBuilder) {
        boolean isEmpty;
        String flag = this.sendFlag;
        boolean shouldSend = false;
        // Flag 01 sends and flag 10 does not. A null or empty flag never sends, because charAt is
        // reached only for a non-empty flag.
        if (flag != null && flag.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        // Tracks are only sent when the flag ends with '1'
        if (!isEmpty) {
            String currentFlag = this.sendFlag;
            if (currentFlag.charAt(currentFlag.length() - 1) == '1') {
                shouldSend = true;
            }
        }
        if (shouldSend) {
            trackBuilder.send();
        }
    }
}
