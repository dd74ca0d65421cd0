/*
 * Holds the ids, the hide-nav-bar value and the repository for the account menu screen, and loads
 * it on creation through loadStep. loadStep launches AccountMenuViewModel$loadStep$1 with this
 * view model, so the coroutine works with whatever the fields hold at that time.
 */
package com.tortadex.android.myaccount.mvvm.menu;

import android.app.Application;

import androidx.camera.core.impl.utils.executor.h;

import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.golf.mvvm.GolfViewModel;
import com.tortadex.android.myaccount.repository.AccountRepository;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function2;

public final class AccountMenuViewModel extends GolfViewModel {

    /**
     * Kept as a String rather than a boolean, and never null-checked.
     */
    public final String hideNavBar;

    public final AccountRepository accountRepository;

    /**
     * Not final, unlike the other fields, so it can be reassigned before a later loadStep call.
     */
    public String carrierId;

    public String vehicleId;

    public AccountMenuViewModel(
            String carrierId,
            String vehicleId,
            String hideNavBar,
            AccountRepository accountRepository,
            Function2 onEvent,
            StepEventManager stepEventManager,
            Application application) {

        super(stepEventManager, onEvent, application);
        LandingUtils.checkParameterNotNull(accountRepository, "accountRepository");
        LandingUtils.checkParameterNotNull(stepEventManager, "stepEventManager");

        this.carrierId = carrierId;
        this.vehicleId = vehicleId;
        this.hideNavBar = hideNavBar;
        this.accountRepository = accountRepository;

        // Called last, after every field is assigned, because the launched coroutine receives
        // this.
        this.loadStep();
    }

    public final void loadStep() {
        // Each call launches a new coroutine, and nothing here cancels an earlier one, so repeated
        // calls can overlap.
        LandingUtils.startCoroutineAsync(h.E(this), null, null, new AccountMenuViewModel$loadStep$1(this, null), 3);
    }
}
