/*
 * Receives SMS Retriever broadcasts and pulls the first six-digit code out of a successfully
 * retrieved message. It then hands the code on twice: as an SMSRetrieverEvent on the default
 * EventBus and as a Bundle with key "code" on the "login_sms_retriever" dispatcher topic.
 * registerBroadcast starts the retriever that produces these broadcasts.
 */
package com.quanerex.android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.quanerex.android.commons.data.dispatcher.Dispatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

public final class SMSBroadcastReceiverHandler extends BroadcastReceiver {
    public static SMSBroadcastReceiverHandler instance;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Bundle extras;
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) && (extras = intent.getExtras()) != null) {
            Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
            // A missing status or any non-zero, non-success status code drops the broadcast
            // without publishing anything.
            if (status == null || status.getStatusCode() != 0) {
                return;
            }
            String str = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            if (str != null) {
                // The verification code is the first six-digit sequence in the message
                Matcher matcher = Pattern.compile("([0-9]{6})").matcher(str);
                // The match can sit inside a longer run of digits: "1234567" yields "123456". With
                // no match nothing is published.
                if (matcher.find()) {
                    String group = matcher.group(0);
                    EventBus.getDefault().post(new SMSRetrieverEvent(group));
                    Bundle bundle = new Bundle();
                    bundle.putString("code", group);
                    Dispatcher.publish("login_sms_retriever", bundle);
                }
            }
        }
    }

    public final class SMSRetrieverEvent {
        public final String code;

        public SMSRetrieverEvent(String str) {
            this.code = str;
        }
    }

    public void registerBroadcast(Context context) {
        SmsRetriever.getClient(context).startSmsRetriever();
    }
}
