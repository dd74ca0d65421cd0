/*
 * Builds a DeviceIdHeaderInterceptor around the device id that MelidataStorageManager reports for
 * the injected Context.
 */
package com.quanerex.android.mlwebkit.page.di

import android.content.Context
import com.quanerex.android.melidata.storage.MelidataStorageManager
import com.quanerex.android.mlwebkit.page.interceptors.beforeloadurl.DeviceIdHeaderInterceptor
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object DeviceIdHeaderInterceptorProvider: Function1<DependencyResolver, DeviceIdHeaderInterceptor> {

    override fun invoke(dependencyResolver: DependencyResolver): DeviceIdHeaderInterceptor {
        with(dependencyResolver as DependencyInjector) {
            return DeviceIdHeaderInterceptor(
                MelidataStorageManager.getDeviceId(resolve(Context::class.java))
            )
        }
    }
}
