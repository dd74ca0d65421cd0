package com.quanerex.android.hub.ui.viewmodel;

import androidx.camera.core.processing.i;
import androidx.lifecycle.c1;
import androidx.lifecycle.z0;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import unnamed.StringConcat;

public final class ViewModelFactory implements c1 {
    @Override // androidx.lifecycle.c1
    public z0 b(Class cls, androidx.lifecycle.viewmodel.b bVar) {
        return i.a(this, cls, bVar);
    }

    @Override // androidx.lifecycle.c1
    public z0 a(Class cls) {
        LandingUtils.checkParameterNotNull(cls, "modelClass");
        // Only RegistrationValveViewModel is supported. Any other class throws
        // IllegalArgumentException with its simple name.
        if (LandingUtils.equalsNullSafe(cls, RegistrationValveViewModel.class)) {
            return new RegistrationValveViewModel(null, null, null, null, null, 31, null);
        }
        throw new IllegalArgumentException(StringConcat.concatStrings("ViewModel not supported  ", cls.getSimpleName()));
    }
}
