package com.quanerex.android.reauth_native_adapter.reauth_adapter.adapter;

import android.content.Context;

import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.model.ReauthenticationModel;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.repository.LocalStorageRepository;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.repository.SharedPreferencesImpl;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.interfaces.ReauthCallback;

/**
 * Forwards each callback to the storage backend chosen at construction.
 */
public final class ReauthNativeAdapter implements ReauthCallback {
    public static ReauthNativeAdapter instance;
    public ReauthCallback delegate;
    public static final ReauthNativeAdapter$Companion companion = new ReauthNativeAdapter$Companion();

    public ReauthNativeAdapter(Context context, boolean z) {
        // true selects SharedPreferencesImpl and false LocalStorageRepository. The companion's
        // instanceof LocalStorageRepository check depends on this mapping and must change with it.
        this.delegate = z ? new SharedPreferencesImpl(context) : new LocalStorageRepository();
    }

    @Override
    public final void onReauthDismissed() {
        this.delegate.onReauthDismissed();
    }

    @Override
    public final void onReauthenticated(ReauthenticationModel model) {
        this.delegate.onReauthenticated(model);
    }
}
