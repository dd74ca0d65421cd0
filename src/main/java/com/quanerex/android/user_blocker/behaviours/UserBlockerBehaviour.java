package com.quanerex.android.user_blocker.behaviours;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.user_blocker.activities.RedirectActivity;
import com.quanerex.android.user_blocker.utils.UserBlockerStatus;
import com.quanerex.android.user_blocker.workers.UserBlockerRedirectWorker;

/**
 * Checks, each time a screen of a logged-in user resumes, whether the server requires an action
 * of that user: the check runs in the background (UserBlockerRedirectWorker, one at a time). Once
 * the check found a blocker that must be shown, the next resume opens the redirect screen over the
 * screen (which the finish screen goes back to) instead. A screen that must never be blocked sets
 * noBlock, the app lock sets ignoreBlock.
 */
public final class UserBlockerBehaviour extends Behaviour {
    public static final Parcelable.Creator<UserBlockerBehaviour> CREATOR = new Parcelable.Creator<UserBlockerBehaviour>() {
        @Override
        public UserBlockerBehaviour createFromParcel(Parcel parcel) {
            return new UserBlockerBehaviour(parcel);
        }

        @Override
        public UserBlockerBehaviour[] newArray(int size) {
            return new UserBlockerBehaviour[size];
        }
    };

    public boolean noBlock;
    public boolean ignoreBlock;
    private boolean blockCallback;

    public UserBlockerBehaviour() {
    }

    public UserBlockerBehaviour(Parcel parcel) {
        super(parcel);
        noBlock = parcel.readInt() != 0;
        ignoreBlock = parcel.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(noBlock ? 1 : 0);
        dest.writeInt(ignoreBlock ? 1 : 0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        blockCallback = intent.getBooleanExtra("EXTRA_BLOCK_CALLBACK", false);
    }

    @Override
    public void onResume() {
        Context context = getContext();
        if (context == null || noBlock || ignoreBlock || !SessionManager2.isLoggedIn()) {
            return;
        }
        UserBlockerStatus status = UserBlockerStatus.Companion.getInstance();
        if (status.asyncEnabled) {
            Activity activity = getActivity();
            // A screen that the finish screen brought back (EXTRA_BLOCK_CALLBACK) is not blocked again.
            if (blockCallback || activity != null && activity.getIntent().getBooleanExtra("EXTRA_BLOCK_CALLBACK", false)) {
                blockCallback = false;
                if (activity != null) {
                    activity.getIntent().removeExtra("EXTRA_BLOCK_CALLBACK");
                }
                return;
            }
            if (!status.blockerShown && activity != null) {
                status.blockerShown = true;
                status.pendingIntent = activity.getIntent();
                activity.startActivity(RedirectActivity.getIntent(activity));
            }
            return;
        }
        WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork("USER-BLOCKER-REDIRECT",
                ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(UserBlockerRedirectWorker.class).build());
    }
}
