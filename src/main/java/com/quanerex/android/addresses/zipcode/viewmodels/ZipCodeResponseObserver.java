package com.quanerex.android.addresses.zipcode.viewmodels;

import androidx.lifecycle.Observer;

import com.quanerex.android.addresses.commons.models.Location;
import com.quanerex.android.addresses.commons.models.network.DataResponse;

/**
 * The zip code lookup's role of the merged androidx.camera.camera2.internal.d0 (kind 4, which
 * stands nowhere; its twin ChangeDispatcher kind 4 stays out): turns the lookup's response into
 * the view model's loading flag, location or error details.
 */
public final class ZipCodeResponseObserver implements Observer<DataResponse> {
    public final ZipCodeViewModel target;

    public ZipCodeResponseObserver(ZipCodeViewModel target) {
        this.target = target;
    }

    @Override
    public void onChanged(DataResponse result) {
        // A null response is ignored, leaving the current loading and location values untouched.
        if (result instanceof DataResponse.Loading) {
            target.loading.setValue(true);
        } else if (result instanceof DataResponse.Success) {
            target.loading.setValue(false);
            target.location.setValue((Location) ((DataResponse.Success<?>) result).getData());
        } else if (result instanceof DataResponse.Error) {
            // Errors are handed to handleError as is.
            target.handleError((DataResponse.Error) result);
        }
    }
}
