/*
 * Handles the phone-number entry step of phone validation. createResourceAndSendCode builds a
 * request context from the application through cacheKeyFactory, passes a Loading to resultState
 * and launches a generated coroutine block on an IO-based scope. That block gets the user's
 * inputs, the context and the resource id read from this view model before the launch. The
 * networking client is built once in the constructor and kept, wrapped, in networkService.
 */
package com.quanerex.android.authchallenges.phonevalidation.ui.viewmodel;

import android.app.Application;

import androidx.appcompat.view.menu.q;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.facebook.appevents.codeless.l;
import com.facebook.cache.common.d;
import com.facebook.cache.common.e;
import com.quanerex.android.action.bar.behavior.internal.TypedHolder;
import com.quanerex.android.addresses.core.framework.flox.tracking.AssetViewRenderer;
import com.quanerex.android.authchallenges.phonevalidation.data.Loading;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVContactPreference;
import com.quanerex.android.authchallenges.phonevalidation.data.model.PVRequestContext;
import com.quanerex.android.authchallenges.phonevalidation.networking.PhoneValidationNetworking;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Objects;

import kotlinx.coroutines.Dispatchers;

public final class PVPhoneInputViewModel extends ViewModel {
    public final d cacheKey;
    public final e cacheKeyFactory;
    public final AssetViewRenderer tracker;

    /**
     * Raw-typed; the shown code only hands it a Loading before each request.
     */
    public final MutableLiveData resultState;

    public final q networkService;

    public PVContactPreference contactPreference;

    public String resourceId;
    public String phoneNumberDigits;
    public String countryCode;

    public PVPhoneInputViewModel() {
        d cacheKeyInstance = new d();
        e cacheKeyFactoryInstance = new e();
        AssetViewRenderer trackerInstance = new AssetViewRenderer();
        this.cacheKey = cacheKeyInstance;
        this.cacheKeyFactory = cacheKeyFactoryInstance;
        this.tracker = trackerInstance;

        this.resultState = new MutableLiveData();
        this.resourceId = "";

        PhoneValidationNetworking phoneValidationNetworking = new PhoneValidationNetworking();
        // The networking client is wrapped in a TypedHolder and then in q; nothing else in this
        // class reads networkService.
        this.networkService = new q(new TypedHolder(phoneValidationNetworking));
    }

    /**
     * Only phoneNumber is checked for null here. Two resource ids reach the coroutine: the
     * resourceId parameter and the field value saved in currentResourceId before launch, so a
     * later change to the field does not affect a request already started.
     */
    public final void createResourceAndSendCode(final Application application, final String phoneNumber, final String countryCode, final String areaCode, final String channel, final String resourceId) {
        LandingUtils.checkParameterNotNull(phoneNumber, "phoneNumber");
        final PVRequestContext buildRequestContext = this.cacheKeyFactory.O(application);
        final String currentResourceId = this.resourceId;
        this.resultState.l(new Loading());
        // Throws NullPointerException if tracker is null, before any coroutine starts.
        Objects.requireNonNull(this.tracker);
        // Block arguments in order: application, resourceId parameter, countryCode, areaCode,
        // request context, saved field id, phoneNumber, channel.
        LandingUtils.startCoroutineAsync(l.a(Dispatchers.getIO()), null, null, new PVPhoneInputViewModel$createResourceAndSendCode$1(this, application, resourceId, countryCode, areaCode, buildRequestContext, currentResourceId, phoneNumber, channel, null), 3);
    }
}
