/*
 * Opens the login error screen for a failed request, starting from a non-activity context. It
 * packs an error config that names LoginFlowManager and carries the exception into the intent
 * extras. It adds the login tracking id when the holder's challenge response has one, then starts
 * ErrorActivity in a new task.
 */
package com.quanerex.android.login;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.quanerex.android.login.api.LoginRequestException;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.LoginTransactionResource;
import com.quanerex.android.login.error.ErrorActivity;
import com.quanerex.android.login.error.ErrorConfigBuilder;

public final class ErrorNavigator {
    public final void startErrorActivity(final androidx.emoji2.text.LoginPlanningInformation holder,
        final LoginRequestException loginRequestException) {

        final ErrorConfigBuilder builder = new ErrorConfigBuilder();
        builder.className = LoginFlowManager.class.getName();
        builder.exception = loginRequestException;
        final Bundle bundle = new Bundle();
        // The built config travels as a Serializable extra under the error_config key.
        bundle.putSerializable("error_config", builder.build());
        final Intent intent = new Intent((Application) holder.d, ErrorActivity.class);
        intent.putExtras(bundle);

        // Any link of this chain may be null. The tracking id is used only when every link is
        // present and the id is non-empty; otherwise the extra is left out rather than sent empty.
        final ChallengeResponseResource resource = (ChallengeResponseResource) holder.b;
        String trackingId = null;
        if (resource != null) {
            final ChallengeResponseResource.Embedded embedded = resource.embedded;
            if (embedded != null) {
                final LoginTransactionResource login = embedded.login;
                if (login != null) {
                    final String id = login.trackingId;
                    if (id != null && id.length() > 0) {
                        trackingId = id;
                    }
                }
            }
        }

        if (trackingId != null) {
            intent.putExtra("tracking_id", trackingId);
        }

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a non-activity
        // context such as the Application used here; without it the call throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((Application) holder.d).startActivity(intent);
    }
}
