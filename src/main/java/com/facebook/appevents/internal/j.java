package com.facebook.appevents.internal;

import android.app.Application;

import com.quanerex.android.devices_sdk.devices.MobileDeviceProfileSession;
import com.quanerex.android.hub.data.model.ClientState;
import com.quanerex.android.hub.data.model.RequestContext;

/**
 * A class merged by the code optimiser (not the Facebook SDK). Written: the authentication
 * event logger that AuthenticationManager keeps; its logout publication was inlined at the call
 * site. Also the registration hub's request context: n gives the device's id (ftid) and profile
 * that every hub request carries.
 */
public final class j {

    public RequestContext n(Application application) {
        return new RequestContext(new ClientState(MobileDeviceProfileSession.getDeviceId(application)), new MobileDeviceProfileSession(application));
    }
}
