package com.quanerex.android.mlwebkit.page.deafultqueryparams.manager;

import androidx.appcompat.view.menu.q;

import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeLayoutApi;
import com.quanerex.android.scanner.base.behaviour.ScannerStorageBehaviour;

/**
 * Each manager builds its own queue around a new ScannerStorageBehaviour, and the field is never
 * reassigned.
 */
public final class QueryParamsManager implements NativeLayoutApi {
    public final q queue = new q(new ScannerStorageBehaviour());

}
