/*
 * Listener told either that reauthentication finished, with its ReauthenticationModel, or that it
 * was dismissed.
 */
package com.quanerex.android.reauth_native_adapter.reauth_adapter.interfaces;

import com.quanerex.android.reauth_native_adapter.reauth_adapter.data.model.ReauthenticationModel;

public interface ReauthCallback {

    void onReauthenticated(ReauthenticationModel reauthenticationModel);

    void onReauthDismissed();

}
