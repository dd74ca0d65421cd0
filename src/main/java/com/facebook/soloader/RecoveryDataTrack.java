package com.facebook.soloader;

import com.quanerex.android.accountrecovery.data.enum_.TrackerKeys;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The account recovery tracking payload: every screen's track carries the transaction and user
 * ids ({@link #a()}, {@link #b()}), and adds its own entries through {@link #c()}.
 */
public abstract class RecoveryDataTrack {

    /**
     * The screens' tracks keep the ids themselves; every one passes 1 as the last argument, the
     * optimiser's merge tag, which is not tracked.
     */
    public RecoveryDataTrack(String transactionId, String userId, int tag) {
    }

    /** The transaction id. */
    public abstract String a();

    /** The user id. */
    public abstract String b();

    /** The entries of this screen's track. */
    public abstract Map c();

    /** The data sent: the ids under their tracking keys, then the screen's own entries. */
    public final Map d() {
        Map<Object, Object> data = new LinkedHashMap<>();
        data.put(TrackerKeys.TRANSACTION_ID.getValue(), a());
        data.put(TrackerKeys.USER_ID.getValue(), b());
        data.putAll(c());
        return data;
    }
}
