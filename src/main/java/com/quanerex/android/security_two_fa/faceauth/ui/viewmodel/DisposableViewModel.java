/*
 * ViewModel base that gathers Rx subscriptions in one CompositeDisposable and disposes all of them
 * in onCleared.
 */
package com.quanerex.android.security_two_fa.faceauth.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public class DisposableViewModel extends ViewModel {
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        super.onCleared();
        // Once disposed, the CompositeDisposable disposes anything added to it later right away.
        this.disposables.dispose();
    }
}
