/*
 * Flow view model that forwards its navigation, event and view managers to FlowViewModel and also
 * keeps a listing repository and a key-value storage. The request executor is both handed to the
 * superclass and stored here as stepNavigation, so this class and its superclass hold the same
 * instance.
 */
package com.tortadex.android.listing.mvvm;

import android.app.Application;

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.fluxclient.mvvm.flow.FlowViewModel;
import com.tortadex.android.golf.core.GolfRequestExecutor;
import com.tortadex.android.listing.ListingRepository;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Custom FlowViewModel with injection of listing repository
 */
public final class ListingFlowViewModel extends FlowViewModel {

    public final GolfRequestExecutor stepNavigation;
    public final ListingRepository cacheStopList;
    public final KeyValueStorage kvsManager;

    public ListingFlowViewModel(
            String input,
            StepEventManager stepEventManager,
            com.tortadex.android.fluxclient.configuration.StepViewManager stepViewManager,
            GolfRequestExecutor stepNavigation,
            Function1 function,
            Function2 lambda,
            Application application,
            ListingRepository cacheStopList,
            KeyValueStorage kvsManager
    ) {
        // Java requires the super call first, so the checkParameterNotNull calls below run only
        // after FlowViewModel has received all seven arguments, and only four of the parameters go
        // through them.
        super(
                input,
                stepEventManager,
                stepViewManager,
                stepNavigation,
                function,
                lambda,
                application);
        LandingUtils.checkParameterNotNull(stepViewManager, "stepViewManager");
        LandingUtils.checkParameterNotNull(stepNavigation, "stepNavigation");
        LandingUtils.checkParameterNotNull(cacheStopList, "cacheStopList");
        LandingUtils.checkParameterNotNull(kvsManager, "kvsManager");

        this.stepNavigation = stepNavigation;
        this.cacheStopList = cacheStopList;
        this.kvsManager = kvsManager;
    }

}
