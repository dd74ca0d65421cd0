/*
 * Implements the repository with one method per account screen. Each method has the shape of a
 * Kotlin suspend function seen from Java: it takes a Continuation and returns an Object, which is
 * either the result or the suspension marker. Each passes its arguments and this repository to a
 * matching top-level function such as listTocDataResult, run through LandingUtils.runWithContext
 * with Dispatchers.IO as the context. The calling coroutine therefore waits while the work runs on
 * the IO dispatcher.
 */
package com.tortadex.android.myaccount.repository;

import com.tortadex.android.myaccount.network.AccountApi;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

/**
 * Implementation of the repository interface that uses the api to get data from the server.
 */
public final class AccountRepositoryImpl implements AccountRepository {

    /**
     * Public and final, so the top-level functions that receive this repository can reach it.
     */
    public final AccountApi accountApi;

    public final String site;

    /**
     * Neither argument is null-checked here, so a null api or site is stored unchanged.
     */
    public AccountRepositoryImpl(AccountApi accountApi, String site) {
        this.accountApi = accountApi;
        this.site = site;
    }

    /**
     * The lambda ignores its coroutineScope argument and passes on the continuation it receives,
     * not the outer one, so the result function runs within the IO context.
     */
    public final Object getCongratsRouteIncidentData(String carrierId, String vehicleId, String scope, Continuation continuation) {
        // All six methods run through the same Dispatchers.IO context. Changing it in one place only would
        // make that screen behave differently from the rest.
        return LandingUtils.runWithContext(Dispatchers.getIO(), (coroutineScope, cont) -> CongratsRouteIncidentDataKt.congratsRouteIncidentDataResult(this, carrierId, vehicleId, scope, (Continuation) cont),
                continuation);
    }

    public final Object getCongratsTocData(String carrierId, String vehicleId, String scope, Continuation continuation) {
        return LandingUtils.runWithContext(Dispatchers.getIO(), (coroutineScope, cont) -> CongratsTocDataKt.congratsTocDataResult(this, carrierId, vehicleId, scope, (Continuation) cont),
                continuation);
    }

    public final Object getListTocData(String carrierId, String vehicleId, String scope, Continuation continuation) {
        return LandingUtils.runWithContext(Dispatchers.getIO(), (coroutineScope, cont) -> ListTocDataKt.listTocDataResult(this, carrierId, vehicleId, scope, (Continuation) cont),
                continuation);
    }

    /**
     * The only method with a hideNavBar argument, forwarded to menuScreenDataResult between
     * vehicleId and scope.
     */
    public final Object getMenuScreenData(String carrierId,
                                          String vehicleId,
                                          String hideNavBar,
                                          String scope,
                                          Continuation continuation) {

        return LandingUtils.runWithContext(Dispatchers.getIO(), (coroutineScope, cont) -> MenuScreenDataKt.menuScreenDataResult(this, carrierId, vehicleId, hideNavBar, scope, (Continuation) cont),
                continuation);
    }

    /**
     * Follows the same pattern as the others: the continuation given to runWithContext is the
     * caller's, while the lambda's own continuation goes to profileScreenDataResult.
     */
    public final Object getProfileScreenData(String carrierId,
                                             String vehicleId,
                                             String scope,
                                             Continuation continuation) {
        return LandingUtils.runWithContext(Dispatchers.getIO(), (coroutineScope, cont) -> ProfileScreenDataKt.profileScreenDataResult(this, carrierId, vehicleId, scope, (Continuation) cont), continuation);
    }

    /**
     * The method name uses QR in capitals, while the function it calls is qrScreenDataResult;
     * AccountQrViewModel calls it by this name.
     */
    public final Object getQRScreenData(String carrierId, String vehicleId, String scope, Continuation continuation) {
        return LandingUtils.runWithContext(Dispatchers.getIO(), (coroutineScope, cont) -> QRScreenDataKt.qrScreenDataResult(this, carrierId, vehicleId, scope, (Continuation) cont),
                continuation);
    }
}
