package com.quanerex.android.security.native_reauth.ui.utils;

import android.content.Context;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.adapter.ReauthNativeAdapter;
import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.model.ReauthenticationModel;

public final class ReauthAdapterUtil {

    public final Context appContext;

    /**
     * The context is kept as given. Null is rejected at construction.
     */
    public ReauthAdapterUtil(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        this.appContext = context;
    }

    /**
     * A new reauth starts: the adapter drops the result of an earlier one, so its callers see none
     * until this one succeeds.
     */
    public final void startReauthNotCanceled() {
        ReauthNativeAdapter.companion.getInstance(appContext).onReauthDismissed();
    }

    public final void onReauthenticated(ReauthenticationModel model) {
        ReauthNativeAdapter.companion.getInstance(appContext).onReauthenticated(model);
    }
}
