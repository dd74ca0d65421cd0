/*
 * Registers the page's native-action APIs with a dependency builder. Each entry maps an API type
 * to a lambda that builds its implementation from other entries the resolver holds. Several
 * interfaces are served by differently named classes, such as NativeStateApi by Navigator2 and
 * NativeEventApi by PageUiModifierAdapter. Optional inputs like WebKitView, Fragment, Uri and View
 * are fetched with getOrNull and passed on as nullable, while the rest use resolve. The last
 * entry, PageNativeActionContext, gathers sixteen resolved objects, most of them registered
 * earlier in this function, into one context.
 */
package com.quanerex.android.mlwebkit.page.di

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity as z
import androidx.lifecycle.LifecycleOwner as v
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.mlwebkit.core.WebKitView
import com.quanerex.android.mlwebkit.page.config.WebkitAppConfig
import com.quanerex.android.mlwebkit.page.deafultqueryparams.manager.QueryParamsManager
import com.quanerex.android.mlwebkit.page.navigation.BackNavigation
import com.quanerex.android.mlwebkit.page.navigation.FragmentNavigationStrategy
import com.quanerex.android.mlwebkit.page.navigation.Navigator
import com.quanerex.android.mlwebkit.page.navigation.Navigator2
import com.quanerex.android.mlwebkit.page.ui.BellowToolbarView
import com.quanerex.android.mlwebkit.page.ui.PageScreen
import com.quanerex.android.mlwebkit.page.ui.PageStateContract
import com.quanerex.android.mlwebkit.page.ui.PageUiModifierAdapter
import com.quanerex.android.mlwebkit.pagenativeactions.PageNativeActionContext
import com.quanerex.android.mlwebkit.pagenativeactions.api.AppInfoApi
import com.quanerex.android.mlwebkit.pagenativeactions.api.BackPressCallbackManager
import com.quanerex.android.mlwebkit.pagenativeactions.api.DeepLinkApi
import com.quanerex.android.mlwebkit.pagenativeactions.api.ModalNativeApi
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeActionApi
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeEventApi
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeLayoutApi
import com.quanerex.android.mlwebkit.pagenativeactions.api.NativeStateApi
import com.quanerex.android.mlwebkit.pagenativeactions.api.PermissionsNativeApi
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi
import com.quanerex.android.mlwebkit.pagenativeactions.api.WebKitRefreshStyler
import com.quanerex.android.mlwebkit.pagenativeactions.config.PullRefreshConfigurator
import com.quanerex.android.mlwebkit.pagenativeactions.eventbus.EventPublisher
import com.quanerex.android.mlwebkit.pagenativeactions.utils.ViewConstraintAnimator
import com.quanerex.android.mlwebkit.utils.di.DependencyModuleBuilder
import com.quanerex.android.uicomponents.toolbar.MeliToolbar
import kotlin.jvm.functions.Function0

internal fun DependencyModuleBuilder.nativeApiModule() {
    // WebKitView is optional here, so an EventPublisher is still built when no web view is
    // registered, receiving null instead.
    register(EventPublisher::class.java) { resolver ->
        EventPublisher(resolver.getOrNull(WebKitView::class.java))
    }

    // This animator key is resolved by both ToolBarApi and BellowToolbarView below, alongside the
    // same MeliToolbar key.
    register(ViewConstraintAnimator::class.java) {
        ViewConstraintAnimator()
    }
    // The fragment may be absent and is passed as null, but a Context must be resolvable.
    register(PermissionsNativeApi::class.java) { resolver ->
        PermissionsNativeApi(
            fragment = resolver.getOrNull(Fragment::class.java),
            context = resolver.resolve(Context::class.java)
        )
    }
    // Navigator is bound to whatever object the branch below yields. The config's strategy is a
    // function taking only the resolved z instance, while the default strategy also receives the
    // config and back navigation.
    register(Navigator::class.java) { resolver ->
        val fragmentManager = resolver.resolve(z::class.java)
        val config = resolver.resolve(WebkitAppConfig::class.java)
        val backNavigation = resolver.resolve(BackNavigation::class.java)
        // A strategy supplied by the config takes precedence over the default one
        val navigationStrategy = config.defaultNavigationStrategy
        if (navigationStrategy != null) {
            navigationStrategy.invoke(fragmentManager)
        } else {
            FragmentNavigationStrategy(fragmentManager, config, backNavigation)
        }
    }

    // NativeStateApi is served by Navigator2, which wraps the Navigator from the entry above, the
    // page state contract, and a no-argument function fetched under the raw Function0 key and cast
    // to () -> Any?.
    register(NativeStateApi::class.java) { resolver ->
        Navigator2(resolver.resolve(Navigator::class.java),
            resolver.resolve(PageStateContract::class.java),
            resolver.resolve(Function0::class.java) as () -> Any?
        )
    }

    // The refresh listener and configurator are required, while the web view may be null.
    register(WebKitRefreshStyler::class.java) { resolver ->
        WebKitRefreshStyler(
            resolver.resolve(PullRefreshConfigurator::class.java),
            resolver.resolve(SwipeRefreshLayout.OnRefreshListener::class.java),
            resolver.getOrNull(WebKitView::class.java)
        )
    }

    register(BackPressCallbackManager::class.java) { resolver ->
        BackPressCallbackManager(
            resolver.resolve(v::class.java),
            resolver.resolve(z::class.java),
            resolver.getOrNull(WebKitView::class.java)
        )
    }
    register(ToolBarApi::class.java) { resolver ->
        ToolBarApi(
            toolbar = resolver.resolve(MeliToolbar::class.java),
            activity = resolver.resolve(z::class.java),
            topBarUtils = resolver.resolve(ViewConstraintAnimator::class.java)
        )
    }
    // NativeActionApi is served by BellowToolbarView. Its view is null when no Fragment is
    // registered or when that fragment's view is still null at resolve time.
    register(NativeActionApi::class.java) { resolver ->
        val fragmentView = resolver.getOrNull(Fragment::class.java)
        BellowToolbarView(
            view = fragmentView?.view,
            layoutInflater = resolver.resolve(LayoutInflater::class.java),
            meliToolbar = resolver.resolve(MeliToolbar::class.java),
            topBarUtils = resolver.resolve(ViewConstraintAnimator::class.java),
        )
    }
    // This is the only entry bound with factory rather than register; it adapts the resolved
    // PageScreen to NativeEventApi.
    factory(NativeEventApi::class.java) { resolver ->
        PageUiModifierAdapter(resolver.resolve(PageScreen::class.java))
    }
    // Only the appSchema field of the config is passed to AppInfoApi.
    register(AppInfoApi::class.java) { resolver ->
        AppInfoApi(resolver.resolve(WebkitAppConfig::class.java).appSchema)
    }
    // NativeLayoutApi is served by a QueryParamsManager built with no dependencies.
    register(NativeLayoutApi::class.java) { QueryParamsManager() }
    // The page Uri is optional and reaches DeepLinkApi as null when absent.
    register(DeepLinkApi::class.java) { resolver ->
        DeepLinkApi(resolver.getOrNull(Uri::class.java))
    }
    register(ModalNativeApi::class.java) { resolver ->
        ModalNativeApi(resolver.getOrNull(View::class.java))
    }
    // Arguments are positional, so their order must match the PageNativeActionContext constructor.
    // z, Context and BehaviourCollection come from outside this function; every other required key
    // here is registered above.
    register(PageNativeActionContext::class.java) { resolver ->
        PageNativeActionContext(
            resolver.resolve(z::class.java),
            resolver.resolve(Context::class.java),
            resolver.getOrNull(WebKitView::class.java),
            resolver.resolve(PermissionsNativeApi::class.java),
            resolver.resolve(NativeStateApi::class.java),
            resolver.resolve(WebKitRefreshStyler::class.java),
            resolver.resolve(EventPublisher::class.java),
            resolver.resolve(ToolBarApi::class.java),
            resolver.resolve(BehaviourCollection::class.java),
            resolver.resolve(BackPressCallbackManager::class.java),
            resolver.resolve(NativeActionApi::class.java),
            resolver.resolve(AppInfoApi::class.java),
            resolver.resolve(NativeLayoutApi::class.java),
            resolver.resolve(DeepLinkApi::class.java),
            resolver.resolve(ModalNativeApi::class.java),
            resolver.resolve(NativeEventApi::class.java)
        )
    }
}
