/*
 * Android view model that turns a challenge response's support deeplinks into UI data for
 * observers. loadSupportDeeplinks stores the response first, then pulls out the help entry coded
 * "account_access" into deeplinkLiveData and the known complaint entries into
 * supportItemsLiveData. trackHelpClick reads the same stored response to send a help-click event,
 * so it does nothing until a response has been loaded. The tracker is shared between the view
 * model and the complaint navigator built from it.
 */
package com.quanerex.android.login.viewmodel;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.quanerex.android.login.LoginFlagReader;
import com.quanerex.android.commons.crashtracking.CrashTracker;
import com.quanerex.android.commons.crashtracking.TrackableException;
import com.quanerex.android.login.api.data.ChallengeResponseResource;
import com.quanerex.android.login.api.data.DeepLinkResource;
import com.quanerex.android.login.api.data.SupportDeeplinkResource;
import com.quanerex.android.login.data.ComplaintCode;
import com.quanerex.android.login.extension.ChallengeResponseUtils;
import com.quanerex.android.login.tracker.ComplaintTracker;
import com.quanerex.android.login.ui.ComplaintDependencies;
import com.quanerex.android.login.ui.ComplaintListDelegate;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.melidata.TrackBuilder;
import com.quanerex.android.melidata.TrackType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class SupportViewModel extends AndroidViewModel {
    public Uri accountAccessUri;
    public final ComplaintTracker tracker;
    public final ComplaintDependencies supportNavigator;
    public final LoginFlagReader logger;
    public final MutableLiveData<Uri> deeplinkLiveData;
    public final MutableLiveData<com.quanerex.android.login.ui.ComplaintListDelegate> supportItemsLiveData;
    public ChallengeResponseResource challengeResponse;

    /**
     * Passing the tracker into ComplaintDependencies makes the navigator and this view model use
     * the same ComplaintTracker instance.
     */
    public SupportViewModel(Application app) {
        super(app);
        LandingUtils.checkParameterNotNull(app, "application");
        this.tracker = new ComplaintTracker();
        this.supportNavigator = new ComplaintDependencies(this.tracker);
        this.logger = new LoginFlagReader();
        this.deeplinkLiveData = new MutableLiveData<>();
        this.supportItemsLiveData = new MutableLiveData<>();
    }

    public final void loadSupportDeeplinks(ChallengeResponseResource response, Context context) {
        LandingUtils.checkParameterNotNull(context, "context");
        // Stored before extraction because extractAccountAccessUri reads this field and does
        // nothing while it is null.
        this.challengeResponse = response;
        try {
            SupportDeeplinkResource supportDeeplink = ChallengeResponseUtils.getSupportDeeplink(response);
            // With no support deeplink, neither LiveData receives a value and both keep whatever
            // they held.
            if (supportDeeplink != null) {
                extractAccountAccessUri(supportDeeplink);
                postSupportItems(supportDeeplink, response, context);
            }
        } catch (UnsupportedOperationException e) {
            LoginFlagReader crashLogger = this.logger;
            Objects.requireNonNull(crashLogger);
            CrashTracker.notifyException(new TrackableException("Login: Support data deeplinks could not be obtained" + e));
        }
    }

    public final void postSupportItems(SupportDeeplinkResource supportDeeplinks, ChallengeResponseResource response, Context context) {
        // An empty complaint list posts nothing, so observers keep any earlier item list.
        if ((supportDeeplinks.getComplaint().isEmpty() ? null : supportDeeplinks) != null) {
            ComplaintDependencies complaintDependencies = this.supportNavigator;
            Objects.requireNonNull(complaintDependencies);
            LandingUtils.checkParameterNotNull(context, "context");
            // The list is re-read from the response, not from the supportDeeplinks argument; if
            // the response yields no support deeplink, an empty list is posted.
            SupportDeeplinkResource supportDeeplink = ChallengeResponseUtils.getSupportDeeplink(response);
            List complaintList;
            List<DeepLinkResource> complaintList2;
            if (supportDeeplink != null && (complaintList2 = supportDeeplink.getComplaint()) != null) {
                ArrayList result = new ArrayList();
                for (Object element : complaintList2) {
                    DeepLinkResource deepLinkResource = (DeepLinkResource) element;
                    // Keep only deeplinks whose code is a known complaint code.
                    boolean isKnownCode = false;
                    // Each deeplink is compared against every ComplaintCode value with a null-safe
                    // equality check. Example: complaint codes [known, unknown, known] keep the
                    // two known entries in their original order.
                    for (ComplaintCode code : ComplaintCode.values()) {
                        if (LandingUtils.equalsNullSafe(code.getCode(), deepLinkResource.getCode())) {
                            isKnownCode = true;
                            break;
                        }
                    }
                    if (isKnownCode) {
                        result.add(element);
                    }
                }
                complaintList = result;
            } else {
                complaintList = EmptyList.INSTANCE;
            }
            // postValue lets this run off the main thread; observers get the value on the main
            // thread, and of several quick posts only the last may arrive.
            this.supportItemsLiveData.postValue(new ComplaintListDelegate(complaintDependencies, complaintList, context, response));
        }
    }

    /**
     * Finds the first help deeplink whose code is "account_access", parses its href and stores it;
     * only login version 1 responses also post it to deeplinkLiveData.
     */
    public final void extractAccountAccessUri(SupportDeeplinkResource data) {
        ChallengeResponseResource challengeResponseResource = this.challengeResponse;
        if (challengeResponseResource != null) {
            Iterator it = data.getHelp().iterator();
            Object found;
            while (true) {
                // Running out of entries leaves found null, which means no account access link
                // exists.
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                found = it.next();
                if (LandingUtils.equalsNullSafe(((DeepLinkResource) found).getCode(), "account_access")) {
                    break;
                }
            }
            Unit handled = null;
            DeepLinkResource deepLinkResource = (DeepLinkResource) found;
            if (deepLinkResource != null) {
                Uri uri = Uri.parse(deepLinkResource.getHref());
                // Stored for every login version, even when the posting step below is skipped.
                this.accountAccessUri = uri;
                if (ChallengeResponseUtils.isLoginVersionV1(challengeResponseResource)) {
                    this.deeplinkLiveData.postValue(uri);
                }
                handled = Unit.INSTANCE;
            }
            if (handled == null) {
                // Uri.EMPTY is posted only when no "account_access" entry exists; a found entry on
                // a non-V1 response posts nothing at all.
                this.deeplinkLiveData.postValue(Uri.EMPTY);
            }
        }
    }

    /**
     * Sends the help-click event only after a challenge response has been stored; before that the
     * call is a no-op.
     */
    public final void trackHelpClick() {
        ChallengeResponseResource challengeResponseResource = this.challengeResponse;
        if (challengeResponseResource != null) {
            ComplaintTracker complaintTracker = this.tracker;
            Objects.requireNonNull(complaintTracker);
            TrackBuilder builder = com.google.maps.android.clustering.c.g(complaintTracker.meliDataTracker, TrackType.EVENT, "/login/auth/challenge/help");
            // The event carries the response's tracking id and challenge identifier and is sent at
            // once.
            builder.withData("tracking_id", challengeResponseResource.getTrackingId());
            builder.withData("challenge", challengeResponseResource.getIdentifier());
            builder.send();
        }
    }
}
