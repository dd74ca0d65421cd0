/*
 * LiveData observer for ManualInputFragment2 whose selector decides which value type it expects.
 * Selector 0 takes an ErrorResponse, stops the field's loading state and shows the business
 * message. Any other selector takes a ValidationResponse, stops loading and passes the formatted
 * address to the fragment's presenter.
 */
package com.quanerex.android.remedy.challenges.fragments;

import androidx.lifecycle.Observer;

import com.quanerex.android.remedy.core.dtos.ErrorResponse;
import com.quanerex.android.remedy.dtos.responses.ValidationResponse;

/**
 * The selector must match the value type of the LiveData this observer is attached to. The casts
 * in onChanged throw ClassCastException if an error observer receives a ValidationResponse, or the
 * reverse.
 */
public final class ResponseObserver2 implements Observer {

    public final int selector;
    public final ManualInputFragment2 fragment;

    public ResponseObserver2(final ManualInputFragment2 ManualInputFragment2, int i) {
        this.selector = i;
        this.fragment = ManualInputFragment2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (selector) {
            case 0: {
                ManualInputFragment2 fragment = this.fragment;
                ErrorResponse errorResponse = (ErrorResponse) obj;
                // Loading is stopped before the result is shown in both branches, so the field
                // leaves its loading state on error as well as on success.
                fragment.textField.stopLoading();
                fragment.showError(errorResponse.businessMessage);
                return;
            }
            default: {
                ManualInputFragment2 fragment = this.fragment;
                ValidationResponse response = (ValidationResponse) obj;
                fragment.textField.stopLoading();
                String formatted = response.getAddress().getFormatted();
                fragment.presenter.showAddress(formatted);
                return;
            }
        }
    }
}
