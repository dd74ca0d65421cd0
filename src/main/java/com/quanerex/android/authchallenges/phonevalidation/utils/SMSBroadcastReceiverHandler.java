/*
 * Listens for SMS Retriever broadcasts and forwards a verification code found in a delivered
 * message. registerBroadcast starts the retriever through the Play services client; onReceive then
 * checks the action and a SUCCESS status, pulls the message text, takes the first matching run of
 * digits and dispatches it under pv_sms_retriever_event with the key pv_registration_message.
 */
package com.quanerex.android.authchallenges.phonevalidation.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.quanerex.android.data_dispatcher.core.DispatcherRegistry;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CameraOptionsHelper;

public final class SMSBroadcastReceiverHandler extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored.
        if (intent != null
                && LandingUtils.equalsNullSafe("com.google.android.gms.auth.api.phone.SMS_RETRIEVED", intent.getAction())) {

            Bundle extras = intent.getExtras();

            Status status = extras == null ? null :
                    (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // Any other status, such as a timeout, ends handling without dispatching.
            if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                Bundle extras2 = intent.getExtras();
                String smsMessage = extras2 == null ? null :
                        (String) extras2.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                if (smsMessage != null) {
                    // a 4- or 6-digit code inside the message
                    Matcher matcher = Pattern.compile("([0-9]{4}([0-9]{2})?)").matcher(smsMessage);
                    // find takes the first match and greedy matching prefers six digits: "12345"
                    // yields "1234", "1234567" yields "123456".
                    if (matcher.find()) {
                        String pvRegistrationMessage = matcher.group(0);
                        if (pvRegistrationMessage != null) {
                            // Nothing is dispatched when the message holds fewer than four
                            // consecutive digits.
                            Bundle bundle = CameraOptionsHelper.createBundle("pv_registration_message", pvRegistrationMessage);
                            DispatcherRegistry.INSTANCE.dispatch("pv_sms_retriever_event", bundle);
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not register this receiver; it only starts the retriever, whose result arrives as the
     * SMS_RETRIEVED broadcast that onReceive handles.
     */
    public final void registerBroadcast$authchallenges_mercadolibreRelease(Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        SmsRetriever.getClient(context).startSmsRetriever();
    }
}
