/*
 * Base activity for reauthentication screens. It owns one transactional-finish subscriber that is
 * registered with the dispatcher just before the login screen is opened and removed through
 * unsubscribeTransactional. It also maps a ReauthResult plus the activity result code to a status
 * string, and turns on operator support in the shield behaviour when that behaviour is present.
 */
package com.quanerex.android.security.native_reauth.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quanerex.android.collaborators.behaviours.CollaboratorsShieldBehaviour;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.security.native_reauth.domain.ReauthResult;
import com.quanerex.android.security.native_reauth.ui.utils.ReauthResultListener;
import com.quanerex.android.security.native_reauth.ui.utils.TransactionEventListener;

public abstract class ReauthBaseActivity extends BehaviourActivity {
    public final TransactionEventListener transactionalSubscriber;

    public ReauthBaseActivity() {
        // createDependencies runs inside this constructor, before any subclass field initializers,
        // so implementations can't rely on their own instance fields being set yet.
        this.transactionalSubscriber = new TransactionEventListener(createDependencies());
    }

    public abstract ReauthResultListener createDependencies();

    /**
     * reauthResult must be non-null. An id or token counts as missing when it is null or empty.
     */
    public final String resolveResultStatus(final ReauthResult reauthResult, final int resultCode) {
        final String reauthStatus;
        final String reauthId = reauthResult.getReauthId();
        final boolean idMissing = reauthId == null || reauthId.length() == 0;
        final String reauthToken = reauthResult.getReauthToken();
        final boolean tokenMissing = reauthToken == null || reauthToken.length() == 0;
        // Worked cases: RESULT_OK with neither id nor token gives "no_id_token"; RESULT_OK with an
        // id but no token gives "no_token"; RESULT_OK with both gives "ok". Any other result code
        // skips these checks.
        if (resultCode == Activity.RESULT_OK) {
            if (idMissing && tokenMissing) {
                reauthStatus = "no_id_token";
            } else if (tokenMissing) {
                reauthStatus = "no_token";
            } else {
                reauthStatus = null;
            }
        } else {
            reauthStatus = null;
        }
        // When no status was chosen above, only the id decides. So a cancelled result with no id
        // gives "no_id", and a cancelled result with an id gives "ok".
        return reauthStatus == null ? idMissing ? "no_id" : "ok" : reauthStatus;
    }

    public final void navigateToLogin(final String transactionId) {
        // Removes any earlier registration of the same subscriber before adding it, so repeated
        // calls keep a single registration for the finish event.
        Dispatcher2.unregister("transactional_finish", this.transactionalSubscriber);
        Dispatcher2.register2("transactional_finish", this.transactionalSubscriber);
        String loginUri = "meli://login";
        // The login URI and the transaction id are handed to d.n with the "%s?transactional_id=%s"
        // pattern, and its result is then parsed as the target Uri.
        final String string = com.bugsnag.android.d.n(new Object[] { loginUri, transactionId }, 2, "%s?transactional_id=%s", "format(format, *args)");
        Intent intent = new SafeIntent(this, Uri.parse(string));
        // Needed when starting an activity from a non-activity context, and it places the login
        // screen in a new task when required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public final void onBehavioursCreated(final BehaviourCollection behaviourCollection) {
        super.onBehavioursCreated(behaviourCollection);
        // The shield behaviour may be absent from the collection, in which case nothing is
        // changed.
        final CollaboratorsShieldBehaviour behaviour = (CollaboratorsShieldBehaviour) behaviourCollection.findBehaviour(CollaboratorsShieldBehaviour.class);
        if (behaviour != null) {
            behaviour.supportOperators(true);
        }
    }

    /**
     * Counterpart of the registration in navigateToLogin; it can be called even if that
     * registration never happened.
     */
    public final void unsubscribeTransactional() {
        Dispatcher2.unregister("transactional_finish", this.transactionalSubscriber);
    }
}
