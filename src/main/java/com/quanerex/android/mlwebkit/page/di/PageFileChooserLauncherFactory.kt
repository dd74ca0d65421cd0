/*
 * Wires a PageFileChooserLauncher from five resolved dependencies: z, Navigator, ImageUriBuilder,
 * PermissionsNativeApi and d0. ImageUriBuilder is the type that ImageUriBuilderFactory produces.
 */
package com.quanerex.android.mlwebkit.page.di

import androidx.fragment.app.FragmentActivity as z
import com.quanerex.android.mlwebkit.page.navigation.Navigator
import com.quanerex.android.mlwebkit.page.ui.PageFileChooserLauncher
import com.quanerex.android.mlwebkit.page.util.ImageUriBuilder
import com.quanerex.android.mlwebkit.pagenativeactions.api.PermissionsNativeApi
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver
import kotlinx.coroutines.CoroutineScope as d0
internal object PageFileChooserLauncherFactory : (DependencyResolver) -> PageFileChooserLauncher {
    override fun invoke(dependencyResolver: DependencyResolver): PageFileChooserLauncher {
        val injector = dependencyResolver as DependencyInjector
        // Named arguments bind each lookup to its parameter regardless of constructor order, while
        // evaluation still follows the written order. All five are required, so any null or
        // mismatched lookup throws at its cast.
        return PageFileChooserLauncher(
            activity = injector.resolve(z::class.java) as z,
            navigation = injector.resolve(Navigator::class.java) as Navigator,
            imageUriBuilder = injector.resolve(ImageUriBuilder::class.java) as ImageUriBuilder,
            permissionsNativeApi = injector.resolve(PermissionsNativeApi::class.java) as PermissionsNativeApi,
            scope = injector.resolve(d0::class.java) as d0
        )
    }
}
