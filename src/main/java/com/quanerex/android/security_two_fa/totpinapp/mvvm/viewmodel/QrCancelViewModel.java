/*
 * Backs a cancel screen with four LiveData strings for its texts and icon, and sends its
 * conformity tracks. Both tracking methods build a ConformityDataTrack with the current group id.
 * Each then lets the view model's own ConformityTrack add the track's map to a fresh builder, and
 * sends the builder. Nothing in this class writes the LiveData fields.
 */
package com.quanerex.android.security_two_fa.totpinapp.mvvm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import com.quanerex.android.melidata.Melidata2;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.security_two_fa.totpinapp.GroupIdProvider;
import com.quanerex.android.security_two_fa.totpinapp.mvvm.view.StringResourcesManager;
import com.quanerex.android.security_two_fa.totpinapp.tracking.conformity.ConformityDataTrack;
import com.quanerex.android.security_two_fa.totpinapp.tracking.conformity.ConformityTrack;

import java.util.Objects;

public final class QrCancelViewModel extends ViewModel {

    public final StringResourcesManager resourceManager;

    public final GroupIdProvider groupIdProvider;

    public final ConformityTrack conformityTracker;

    public final MutableLiveData<String> titleData = new MutableLiveData<>();

    public final MutableLiveData<String> messageData = new MutableLiveData<>();

    public final MutableLiveData<String> buttonData = new MutableLiveData<>();

    public final MutableLiveData<String> iconData = new MutableLiveData<>();

    /**
     * Sends the click event on its fixed path. The third argument goes into the data track, and
     * the group id is fetched or created on each call. sendTrack gets the builder before send is
     * called, so whatever it adds goes out with the event.
     */
    public final void trackCancelClick(String str, String str2, String str3) {
        ConformityTrack tracker = this.conformityTracker;
        ConformityDataTrack dataTrack = new ConformityDataTrack(str, this.groupIdProvider.getOrCreateGroupId(), str2, null, str3, 24);
        Objects.requireNonNull(tracker);
        TrackBuilder builder = Melidata2.trackEvent("/authenticators/totp_in_app/conformity/cancel/on_click");
        tracker.sendTrack(builder, dataTrack.toMap());
        builder.send();
    }

    /** Sends the cancel screen's view, on its fixed path, with the challenge and the flow. */
    public final void trackCancel(String str, String str2) {
        ConformityDataTrack dataTrack = new ConformityDataTrack(str, this.groupIdProvider.getOrCreateGroupId(), str2, null, null, 0x30);
        TrackBuilder builder = Melidata2.trackView("/authenticators/totp_in_app/conformity/cancel");
        this.conformityTracker.sendTrack(builder, dataTrack.toMap());
        builder.send();
    }

    /**
     * The tracker is created here rather than passed in, so every instance has its own
     * ConformityTrack.
     */
    public QrCancelViewModel(StringResourcesManager stringResourcesManager, GroupIdProvider groupIdProvider2) {
        Intrinsics.checkNotNullParameter(stringResourcesManager, "resourceManager");
        Intrinsics.checkNotNullParameter(groupIdProvider2, "groupIdProvider");
        this.resourceManager = stringResourcesManager;
        this.groupIdProvider = groupIdProvider2;
        this.conformityTracker = new ConformityTrack();
    }
}
