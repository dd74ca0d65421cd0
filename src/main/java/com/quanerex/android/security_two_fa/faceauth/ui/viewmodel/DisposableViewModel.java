package com.quanerex.android.security_two_fa.faceauth.ui.viewmodel;

import androidx.lifecycle.ViewModel;

public class DisposableViewModel extends ViewModel {
    public final io.reactivex.disposables.a disposables = new io.reactivex.disposables.a(0);

    /**
     * This method is final so subclasses cannot skip it; super runs before disposables.dispose().
     */
    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        super.onCleared();
        this.disposables.dispose();
    }
}
