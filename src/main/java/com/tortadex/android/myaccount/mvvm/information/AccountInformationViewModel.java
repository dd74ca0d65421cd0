/*
 * Holds the repository and the carrier and vehicle ids for the account information screen, and
 * starts its load from the constructor by launching AccountInformationViewModel$loadStep$1 through
 * LandingUtils.startCoroutineAsync. This class has no public loadStep, so each instance loads
 * exactly once, and reloading needs a new view model.
 */
package com.tortadex.android.myaccount.mvvm.information;

import android.app.Application;

import androidx.camera.core.impl.utils.executor.h;

import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.golf.mvvm.GolfViewModel;
import com.tortadex.android.myaccount.repository.AccountRepository;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function2;

public final class AccountInformationViewModel extends GolfViewModel {

    public final AccountRepository accountRepository;

    public final String carrierId;

    public final String vehicleId;

    public AccountInformationViewModel(
            String carrierId,
            String vehicleId,
            AccountRepository accountRepository,
            Function2 onEvent,
            StepEventManager stepEventManager,
            Application app) {
        super(stepEventManager,  onEvent, app);

        // Only the repository and event manager are null-checked; either id may be null.
        LandingUtils.checkParameterNotNull(accountRepository, "accountRepository");
        LandingUtils.checkParameterNotNull(stepEventManager, "stepEventManager");

        this.carrierId = carrierId;
        this.vehicleId = vehicleId;
        // The fields are assigned before the coroutine object is built, because
        // AccountInformationViewModel$loadStep$1 receives this view model.
        this.accountRepository = accountRepository;
        // Starts loading the screen as soon as the view model is created
        LandingUtils.startCoroutineAsync(h.E(this), null, null, new AccountInformationViewModel$loadStep$1(this, null), 3);
    }
}
