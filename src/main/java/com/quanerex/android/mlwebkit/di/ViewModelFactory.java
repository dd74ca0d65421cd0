/*
 * Android view-model factory that can build only DeeplinksCatcherViewModel, and any other class
 * raises IllegalArgumentException. Each creation builds a fresh REST client with the
 * landing-header interceptor and passes the generated DeeplinksApi to a new view model, so no
 * client is shared between instances.
 */
package com.quanerex.android.mlwebkit.di;

import androidx.camera.core.processing.i;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.quanerex.android.mlwebkit.deeplinks.api.DeeplinksApi;
import com.quanerex.android.mlwebkit.deeplinks.viewmodel.DeeplinksCatcherViewModel;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.restclient.RestClientBuilder;

import unnamed.CameraOptionsHelper;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> cls, CreationExtras bVar) {
        return i.a(this, cls, bVar);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        LandingUtils.checkParameterNotNull(cls, "modelClass");
        // The check is an exact class match, so a subclass of DeeplinksCatcherViewModel falls
        // through to the exception.
        if (LandingUtils.equalsNullSafe(cls, DeeplinksCatcherViewModel.class)) {
            WebKitInjector webKitInjector = WebKitInjector.INSTANCE;
            RestClientBuilder newBuilder = new RestClientBuilder();
            // The interceptor is registered before create, so every request made through the
            // resulting API carries the landing headers.
            newBuilder.addInterceptor(DeeplinkHeaderInterceptor.LANDING_HEADERS);
            Object create = newBuilder.create(DeeplinksApi.class);
            LandingUtils.checkNotNullValue(create, "newBuilder()\n           \u2026erRepository::class.java)");
            return (T) new DeeplinksCatcherViewModel((DeeplinksApi) create);
        }
        String message = CameraOptionsHelper.concat("ViewModel not supported  ", cls.getSimpleName());
        throw new IllegalArgumentException(message);
    }
}
