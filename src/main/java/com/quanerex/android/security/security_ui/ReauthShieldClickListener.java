package com.quanerex.android.security.security_ui;

import android.support.v4.media.l;
import android.view.View;

import androidx.browser.customtabs.h;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.ondeviceprocessing.e;
import com.quanerex.android.commons.site.ProxyHolder;
import com.quanerex.android.mlwebkit.page.ui.TaggedDelegate;
import com.quanerex.android.security.native_reauth.domain.OperationInformation;
import com.quanerex.android.security.security_ui.data.remote.RemoteConfig;
import com.quanerex.android.security.security_ui.provider.ScreenLockInformationProvider;

import java.util.Objects;

public final class ReauthShieldClickListener implements View.OnClickListener {
    public final int type;
    public final ReauthShieldActivity activity;

    public ReauthShieldClickListener(final ReauthShieldActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            // The same flow value a_3 is used both as the operation tag and as the tracking value.
            // Tracking is sent before reauth starts with request code 5.
            case 0: {
                final l flow = this.activity.flow;
                final OperationInformation operationInformation = (OperationInformation)new TaggedDelegate((String)flow.a_3).operation;
                ((e)flow.d).y((ScreenLockInformationProvider)flow.c_2, (String)flow.a_3).send();
                ((ProxyHolder)flow.f).startReauth((ReauthShieldActivity)flow.b_2, operationInformation, 5);
                return;
            }
            default: {
                final ReauthShieldActivity activity = this.activity;
                final h customTabsHelper = activity.customTabsHelper;
                final View rootView = ((ConstraintLayout)activity.binding.root).getRootView();
                // A missing flow fails here, before the custom tab helper runs. The hard-logout
                // setting comes from remote config.
                Objects.requireNonNull(activity.flow);
                customTabsHelper.e(activity, rootView, "screenlock_preonboarding", ((RemoteConfig)activity.flow.h).isHardLogoutEnabled());
                return;
            }
        }
    }
}
