/*
 * Creates view models for a ViewModelProvider. RegistrationValveViewModel is the only supported
 * class and is built with its no-argument constructor; any other class is rejected with an
 * IllegalArgumentException naming it.
 */
package com.quanerex.android.hub.ui.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.CameraOptionsHelper;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public ViewModel create(Class cls, CreationExtras bVar) {
        // The creation extras are ignored, and creation goes to the single-argument overload.
        return create(cls);
    }

    @Override
    public ViewModel create(Class cls) {
        LandingUtils.checkParameterNotNull(cls, "modelClass");
        // The requested class is compared with RegistrationValveViewModel for equality, so a
        // subclass or any other class falls through to the exception.
        if (LandingUtils.equalsNullSafe(cls, RegistrationValveViewModel.class)) {
            return new RegistrationValveViewModel();
        }
        throw new IllegalArgumentException(CameraOptionsHelper.concatStrings("ViewModel not supported  ", cls.getSimpleName()));
    }
}
