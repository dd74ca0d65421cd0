/*
 * View model that keeps the DeeplinksApi it was given and offers a suspending retrieveTargetURL;
 * the call builds a block object bound to this instance and the input string and hands it, with
 * the caller's continuation, to l.l.
 */
package com.quanerex.android.mlwebkit.deeplinks.viewmodel;

import androidx.lifecycle.ViewModel;

import com.facebook.appevents.codeless.l;
import com.quanerex.android.mlwebkit.deeplinks.api.DeeplinksApi;

import kotlin.coroutines.Continuation;

public final class DeeplinksCatcherViewModel extends ViewModel {
    public final DeeplinksApi repository;

    public DeeplinksCatcherViewModel(DeeplinksApi deeplinksApi) {
        this.repository = deeplinksApi;
    }

    public final Object retrieveTargetURL(String str, Continuation continuation) {
        return l.l(new DeeplinksCatcherViewModel$retrieveTargetURL$2(this, str, null), continuation);
    }
}
