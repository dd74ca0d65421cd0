package com.quanerex.android.authentication;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import de.greenrobot.event.EventBus;

/**
 * Posts the outcome of a Smart Lock credential save on the default event bus: saved, a failure
 * the user can resolve (with its exception), or any other failure.
 */
public final class CredentialSaveListener implements OnCompleteListener {

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            EventBus.getDefault().post(new SmartLockSaveCredentialEvent());
            return;
        }
        Exception exception = task.getException();
        // A resolvable failure is forwarded with its exception so the listener can resolve it.
        // Every other failure becomes a generic failure event.
        if (exception instanceof ResolvableApiException) {
            EventBus.getDefault().post(new SmartLockResolutionRequiredEvent((ResolvableApiException) exception));
        } else {
            EventBus.getDefault().post(new SmartLockFailedCredentialsEvent(17));
        }
    }
}
