package com.quanerex.android.user_blocker.behaviours;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.quanerex.android.authentication.SessionManager2;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.user_blocker.workers.UserBlockerRedirectWorker;

/**
 * Checks, each time a screen of a logged-in user resumes, whether the server requires an action
 * of that user: the check runs in the background (UserBlockerRedirectWorker, one at a time). A
 * screen that must never be blocked sets noBlock, the app lock sets ignoreBlock.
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
    public void onResume() {
        Context context = getContext();
        if (context == null || noBlock || ignoreBlock || !SessionManager2.isLoggedIn()) {
            return;
        }
        WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork("USER-BLOCKER-REDIRECT",
                ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(UserBlockerRedirectWorker.class).build());
    }
}
