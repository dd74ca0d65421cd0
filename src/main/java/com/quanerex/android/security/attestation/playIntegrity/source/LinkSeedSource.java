/*
 * Extends the JSON token store with a public in-memory LinkSeed field; nothing here reads it from
 * or writes it to the store.
 */
package com.quanerex.android.security.attestation.playIntegrity.source;

import com.quanerex.android.accountrecovery.networking.JsonTokenStore;
import com.quanerex.android.security.attestation.playIntegrity.model.LinkSeed;

public final class LinkSeedSource extends JsonTokenStore {
    public LinkSeed linkSeed;
}
