/*
 * Loads the congrats TOC screen: loadStep wraps a repository call for this screen's data in a
 * lambda and hands it to AccountScreenLoadKt.loadAccountScreen in the view model's coroutine
 * scope. The constructor checks its dependencies, stores the ids and starts the first load. Every
 * later loadStep call repeats the same request with the same ids.
 */
package com.tortadex.android.myaccount.mvvm.toc.congrats;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;

import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.golf.mvvm.ComponentViewModel;
import com.tortadex.android.myaccount.mvvm.AccountScreenLoadKt;
import com.quanerex.android.authentication.SessionManager2;
import com.tortadex.android.myaccount.repository.AccountRepository;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CongratsTocViewModel extends ComponentViewModel {

    public final AccountRepository accountRepository;

    public final String carrierId;

    public final String vehicleId;

    public CongratsTocViewModel(
            String carrierId,
            String vehicleId,
            AccountRepository accountRepository,
            Function2 onEvent,
            StepEventManager stepEventManager,
            Application app
  ) {
        // The superclass receives the event manager and callback first, as Java requires super
        // before any other statement.
        super(stepEventManager,  onEvent, app);

        // Fails fast on a null repository or event manager; a null carrierId or vehicleId is
        // accepted and passed on.
        LandingUtils.checkParameterNotNull(accountRepository, "accountRepository");
        LandingUtils.checkParameterNotNull(stepEventManager, "stepEventManager");

        this.carrierId = carrierId;
        this.vehicleId = vehicleId;
        // The fields are assigned before loadStep, because the load lambda reads accountRepository
        // and both ids when it runs.
        this.accountRepository = accountRepository;
        // Starts loading the screen as soon as the view model is created
        loadStep();
    }

    /** Loads the screen again; each call starts its own load. */
    public final void loadStep() {
        // The site id comes from SessionManager2 each time the lambda runs, so a reload follows a
        // change of site in the session.
        Function1 load = continuation -> accountRepository.getCongratsTocData(String.valueOf(SessionManager2.getSiteId()), carrierId, vehicleId, (Continuation) continuation);
        // viewModelScope ties the load to this view model and cancels it when the view model is
        // cleared; the block's scope argument is unused.
        LandingUtils.startCoroutineAsync(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> AccountScreenLoadKt.loadAccountScreen(this, load, (Continuation) continuation), 3);
    }
}
