/*
 * Creates the view model for one challenge type, chosen by kind: card list, footer, or multiple
 * options. The selected class is built around the Challenge given to the constructor. The plain
 * create checks that the requested class can hold that view model and throws
 * IllegalArgumentException if it cannot.
 */
package com.quanerex.android.remedy.challenges.card_list;

import androidx.camera.core.processing.i;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.quanerex.android.remedy.challenges.empty.FooterViewModel;
import com.quanerex.android.remedy.challenges.multiple_options.MultipleOptionsViewModel;
import com.quanerex.android.remedy.dtos.Challenge;

public final class ChallengeViewModelFactory implements ViewModelProvider.Factory {
    // 0: card list, 1: footer, otherwise: multiple options
    public final int kind;
    public final Challenge challenge;

    public ChallengeViewModelFactory(Challenge challenge, int n) {
        this.kind = n;
        // All branches store the same challenge, so kind affects only create.
        if (n != 1) {
            if (n != 2) {
                this.challenge = challenge;
                return;
            }
            this.challenge = challenge;
            return;
        }
        this.challenge = challenge;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        switch (this.kind) {
            case 0:
                // The requested class must be CardListViewModel or a supertype of it.
                // ViewModel.class passes, while an unrelated subclass fails.
                if (!modelClass.isAssignableFrom(CardListViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new CardListViewModel(this.challenge);
            case 1:
                if (!modelClass.isAssignableFrom(FooterViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new FooterViewModel(this.challenge);
            default:
                if (!modelClass.isAssignableFrom(MultipleOptionsViewModel.class)) {
                    throw new IllegalArgumentException("Unknown ViewModel class");
                }
                return new MultipleOptionsViewModel(this.challenge);
        }
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        switch (this.kind) {
            case 0:
                return i.a(this, modelClass, extras);
            case 1:
                return i.a(this, modelClass, extras);
            default:
                return i.a(this, modelClass, extras);
        }
    }
}
