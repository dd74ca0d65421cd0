/*
 * Base ViewModel that lazily creates one LiveData and owns a CompositeDisposable, which it
 * disposes when the model is cleared.
 */
package com.quanerex.android.remedy.core.mvvm.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public abstract class BaseViewModel extends ViewModel {

    public MutableLiveData mutableLiveData;
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public final LiveData getLiveData() {
        // Created on first call and reused after that, so every observer shares the same instance.
        if (this.mutableLiveData == null) {
            this.mutableLiveData = new MutableLiveData();
        }
        return this.mutableLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (disposables != null) {
            // Clears the subscriptions and then disposes the container; after dispose, RxJava
            // disposes any disposable added later immediately.
            disposables.clear();
            disposables.dispose();
        }
    }
}
