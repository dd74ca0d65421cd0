/*
 * Bridges the SMS retriever task and the step's SMS behaviour. The task's success registers this
 * receiver on the screen for the retrieved-SMS broadcast. Each broadcast with a success status
 * passes its message to strategy, while a failed start or any other status cancels detection on
 * the screen. The registered flag keeps the receiver from being registered twice and lets stop
 * unregister it only when it was registered. screen and strategy are set from outside and may be
 * null, in which case the step that needs them is skipped.
 */
package com.quanerex.android.registration.core.view.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.quanerex.android.registration.core.view.RegistrationScreen;

/**
 * The registration screen's SMS retriever: once the retriever started, it listens for the
 * verification SMS and hands its text to the step's behaviour; a retriever that fails to start, or
 * a timeout, ends the detection.
 */
public final class SmsRetrieverHandler extends BroadcastReceiver implements OnSuccessListener<Void>, OnFailureListener {

    public SmsBehaviorStrategy strategy;
    public RegistrationScreen screen;
    public boolean registered;

    @Override
    public void onSuccess(final Void unused) {
        if (screen != null && !registered) {
            // The permission argument only accepts broadcasts from senders holding the Play
            // services SEND permission.
            screen.registerReceiver(this, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    "com.google.android.gms.auth.api.phone.permission.SEND", null);
            registered = true;
        }
    }

    @Override
    public void onFailure(final Exception e) {
        if (screen != null) {
            screen.cancelSmsDetection();
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) && intent.getExtras() != null) {
            onMessage(intent.getExtras());
        }
    }

    public void onMessage(final Bundle extras) {
        // Any status other than SUCCESS, such as a timeout, takes the else branch and ends
        // detection.
        final Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            if (strategy != null) {
                strategy.onSmsReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
            }
        } else if (screen != null) {
            screen.cancelSmsDetection();
        }
    }

    /** Stops listening. */
    public void stop() {
        if (registered && screen != null) {
            screen.unregisterReceiver(this);
        }
        // Reset even when nothing was registered, so a later onSuccess can register again;
        // clearing strategy drops any message that still arrives.
        registered = false;
        strategy = null;
    }
}
