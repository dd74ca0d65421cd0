package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import androidx.lifecycle.f0;
import androidx.lifecycle.z0;

import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.melidata.MelidataTracker;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.StringResourcesManager;
import com.quanerex.android.security_two_fa.totpinapp.tracking.conformity.ConformityDataTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.conformity.ConformityTrack;

import java.util.Objects;

public final class QrCancelViewModel extends z0 {

    public final StringResourcesManager resourceManager;

    public final GroupIdProvider groupIdProvider;

    public final ConformityTrack conformityTracker;

    public final f0 titleData = new f0();

    public final f0 messageData = new f0();

    public final f0 buttonData = new f0();

    public final f0 iconData = new f0();

    /**
     * Sends a click event on a fixed path. The group id is fetched on each call, and the fourth
     * track field is always null.
     */
    public final void trackCancelClick(String str, String str2, String str3) {
        com.google.firebase.a tracker = this.conformityTracker;
        ConformityDataTrack dataTrack = new ConformityDataTrack(str, this.groupIdProvider.getOrCreateGroupId(), str2, null, str3, 24);
        Objects.requireNonNull(tracker);
        TrackBuilder builder = MelidataTracker.trackEvent("/authenticators/totp_in_app/conformity/cancel/on_click");
        // Track data is attached to the builder before send, so reorder these lines only together.
        tracker.t(builder, dataTrack.toMap());
        builder.send();
    }

    /**
     * conformityTracker is created here rather than passed in, so callers cannot substitute it.
     */
    public QrCancelViewModel(StringResourcesManager stringResourcesManager, GroupIdProvider groupIdProvider2) {
        LandingUtils.checkParameterNotNull(stringResourcesManager, "resourceManager");
        LandingUtils.checkParameterNotNull(groupIdProvider2, "groupIdProvider");
        this.resourceManager = stringResourcesManager;
        this.groupIdProvider = groupIdProvider2;
        this.conformityTracker = new ConformityTrack();
    }
}
