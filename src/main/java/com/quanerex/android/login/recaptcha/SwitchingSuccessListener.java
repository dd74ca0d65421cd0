/*
 * Success listener whose action is chosen by an integer type fixed at construction, alongside an
 * untyped context object. Type 0 ignores the result, type 2 passes it to a Function1, and type 1
 * or any other value goes through dispatch. In dispatch, type 1 registers a receiver for the
 * SMS_RETRIEVED broadcast on the context's activity and subscribes to the sms_receiver_finish
 * event. Other types take the dispatchOnCameraClosed path.
 */
package com.quanerex.android.login.recaptcha;

import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.quanerex.android.commons.data.dispatcher.Dispatcher2;
import com.quanerex.android.commons.logging.Logger2;
import com.quanerex.android.registration.core.view.sms.BundleEventSubscriber;
import com.otaliastudios.cameraview.engine.x;
import com.otaliastudios.cameraview.i;
import com.otaliastudios.cameraview.j;

import io.opentelemetry.sdk.metrics.r;

import kotlin.jvm.functions.Function1;

/**
 * Success listener whose behaviour is chosen by the type it was created with.
 */
public final class SwitchingSuccessListener implements OnSuccessListener {

    public final Object context;

    /**
     * The context must match the type: an r for type 1, a Function1 for type 2, and an x for any
     * value other than 0.
     */
    public final int type;


    public SwitchingSuccessListener(Object obj, int i) {

        this.type = i;
        this.context = obj;
    }

    /**
     * Fixes the type at 2, so onSuccess forwards each result to the function.
     */
    public SwitchingSuccessListener(final Function1 function1) {
        this.type = 2;
        this.context = function1;
    }

    public final void dispatch(final Void result) {
        switch (type)
        {
            case 1:
                Logger2.debug(this);

                r smsHolder = (r)this.context;
                FragmentActivity fragmentActivity = (FragmentActivity)smsHolder.c_2;

                // When the holder has no activity, nothing is registered.
                if (fragmentActivity != null)
                {
                    smsHolder.b_2 = new com.cipherlab.barcode.a(1);
                    // The receiver is stored in the holder before it is registered, so the same
                    // object can later be reached from there.
                    IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
                    fragmentActivity.registerReceiver((com.cipherlab.barcode.a)smsHolder.b_2, intentFilter);
                    // Subscribes to sms_receiver_finish with a subscriber built from the same
                    // holder.
                    Dispatcher2.register2("sms_receiver_finish", new BundleEventSubscriber(smsHolder, 1));
                }
                return;
            default:
                final j listener = (j) ((x)this.context).c_2;
                listener.a.b("dispatchOnCameraClosed");
                listener.b.j.post(new i(listener, 2));
                return;
        }
    }

    @Override
    public final void onSuccess(Object object) {
        switch (type)
        {
            case 0:
                // The Boolean result is ignored.
                return;
            case 1:
                this.dispatch((Void) object);
                return;
            case 2:
                ((Function1) this.context).invoke(object);
                return;
            // Any type other than 0, 1 and 2 also goes through dispatch and so takes its default
            // branch.
            default:
                this.dispatch((Void) object);
                return;
        }
    }
}
