package com.quanerex.android.login.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.f0;

import com.quanerex.android.login.ChallengeState;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.shared.deeplink.DeepLinkBuilder;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

/**
 * Holds the state of the challenge screen. The constructor only creates empty holders.
 * challengeResponse, pendingIntent and pendingUrl stay null, and isLoading stays false, until a
 * caller sets them.
 */
public final class ChallengeViewModel extends AndroidViewModel {
    public Intent pendingIntent;
    public String pendingUrl;
    public ChallengeResponseResource challengeResponse;
    public boolean isLoading;
    public final ChallengeState challengeState;
    public final f0 resultLiveData;
    public final f0 errorLiveData;
    public final f0 stateLiveData;
    public final f0 navigationLiveData;
    public final f0 messageLiveData;
    public final f0 eventLiveData;
    public final DeepLinkBuilder deepLinkHelper;

    public ChallengeViewModel(Application application) {
        super(application);
        LandingUtils.checkParameterNotNull(application, "application");
        this.challengeState = new ChallengeState();
        this.resultLiveData = new f0();
        this.errorLiveData = new f0();
        this.stateLiveData = new f0();
        this.navigationLiveData = new f0();
        this.messageLiveData = new f0();
        this.eventLiveData = new f0();
        this.deepLinkHelper = new DeepLinkBuilder();
    }
}
