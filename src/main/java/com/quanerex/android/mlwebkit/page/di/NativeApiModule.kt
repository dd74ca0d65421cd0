package com.quanerex.android.mlwebkit.page.di

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity as z
import androidx.lifecycle.LifecycleOwner as v
import androidx.swiperefreshlayout.widget.i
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

/**
 * Binds every native API the page exposes and combines them into one PageNativeActionContext.
 * Lookups through getOrNull (WebKitView, Fragment, Uri, View) may yield null when nothing is
 * bound. Lookups through resolve are required.
 */
internal fun DependencyModuleBuilder.nativeApiModule() {
    // The web view is optional here, so the publisher can be built without one.
    register(EventPublisher::class.java) { resolver ->
        EventPublisher(webKitView = resolver.getOrNull(WebKitView::class.java))
    }

    register(ViewConstraintAnimator::class.java) {
        ViewConstraintAnimator()
    }
    // The fragment is optional, but a Context must be bound.
    register(PermissionsNativeApi::class.java) { resolver ->
        PermissionsNativeApi(
            fragment = resolver.getOrNull(Fragment::class.java),
            context = resolver.resolve(Context::class.java)
        )
    }
    // BackNavigation is resolved before the strategy check, so it must be registered even when the
    // config supplies its own strategy, whose factory receives only the fragment manager.
    register(Navigator::class.java) { resolver ->
        val fragmentManager = resolver.resolve(z::class.java)
        val config = resolver.resolve(WebkitAppConfig::class.java)
        val backNavigation = resolver.resolve(BackNavigation::class.java)
        // A strategy supplied by the config takes precedence over the default one
        val navigationStrategy = config.defaultNavigationStrategy
        if (navigationStrategy != null) {
            navigationStrategy.invoke(fragmentManager)
        } else {
            FragmentNavigationStrategy(
                fragmentManager = fragmentManager,
                config = config,
                backNavigation = backNavigation
            )
        }
    }

    // NativeStateApi is served by Navigator2 wrapping the Navigator bound above. The lookup key is
    // the raw Function0 class, so whichever zero-argument function is registered under it becomes
    // getCanStartFallbackLoading.
    register(NativeStateApi::class.java) { resolver ->
        Navigator2(navigator = resolver.resolve(Navigator::class.java),
            pageStateContract = resolver.resolve(PageStateContract::class.java),
            getCanStartFallbackLoading = resolver.resolve(Function0::class.java)
        )
    }

    // The pull-to-refresh configurator and layout are required, while the web view may be absent.
    register(WebKitRefreshStyler::class.java) { resolver ->
        WebKitRefreshStyler(
            pullRefreshConfigurator = resolver.resolve(PullRefreshConfigurator::class.java),
            swipeRefreshLayout = resolver.resolve(i::class.java),
            webKitView = resolver.getOrNull(WebKitView::class.java)
        )
    }

    register(BackPressCallbackManager::class.java) { resolver ->
        BackPressCallbackManager(
            lifecycleOwner = resolver.resolve(v::class.java),
            fragmentManager = resolver.resolve(z::class.java),
            webKitView = resolver.getOrNull(WebKitView::class.java)
        )
    }
    register(ToolBarApi::class.java) { resolver ->
        ToolBarApi(
            meliToolbar = resolver.resolve(MeliToolbar::class.java),
            fragmentManager = resolver.resolve(z::class.java),
            constraintAnimator = resolver.resolve(ViewConstraintAnimator::class.java)
        )
    }
    // parent is null when no Fragment is bound or when the fragment has no view yet (before
    // onCreateView or after onDestroyView).
    register(NativeActionApi::class.java) { resolver ->
        val fragmentView = resolver.getOrNull(Fragment::class.java)
        BellowToolbarView(
            parent = fragmentView?.view,
            inflater = resolver.resolve(LayoutInflater::class.java),
            meliToolbar = resolver.resolve(MeliToolbar::class.java),
            avtest = resolver.resolve(ViewConstraintAnimator::class.java),
        )
    }
    // This binding uses factory, while every other binding here uses register.
    factory(NativeEventApi::class.java) { resolver ->
        PageUiModifierAdapter(uiModifierFromPall = resolver.resolve(PageScreen::class.java))
    }
    register(AppInfoApi::class.java) { resolver ->
        AppInfoApi(appPackageName = resolver.resolve(WebkitAppConfig::class.java).appSchema)
    }
    register(NativeLayoutApi::class.java) { QueryParamsManager() }
    register(DeepLinkApi::class.java) { resolver ->
        DeepLinkApi(fragmentUri = resolver.getOrNull(Uri::class.java))
    }
    register(ModalNativeApi::class.java) { resolver ->
        ModalNativeApi(parentView = resolver.getOrNull(View::class.java))
    }
    // Pulls in every binding above. All of them except WebKitView go through resolve, so each must
    // be resolvable before this context can be built.
    register(PageNativeActionContext::class.java) { resolver ->
        PageNativeActionContext(
            fragmentManager = resolver.resolve(z::class.java),
            context = resolver.resolve(Context::class.java),
            webKitView = resolver.getOrNull(WebKitView::class.java),
            permissionsNativeApi = resolver.resolve(PermissionsNativeApi::class.java),
            stateApi = resolver.resolve(NativeStateApi::class.java),
            refreshStyler = resolver.resolve(WebKitRefreshStyler::class.java),
            eventPublisher = resolver.resolve(EventPublisher::class.java),
            toolBarApi = resolver.resolve(ToolBarApi::class.java),
            behaviourCollection = resolver.resolve(BehaviourCollection::class.java),
            backPressCallbackManager = resolver.resolve(BackPressCallbackManager::class.java),
            nativeActionApi = resolver.resolve(NativeActionApi::class.java),
            appInfoApi = resolver.resolve(AppInfoApi::class.java),
            nativeLayoutApi = resolver.resolve(NativeLayoutApi::class.java),
            deepLinkApi = resolver.resolve(DeepLinkApi::class.java),
            modal = resolver.resolve(ModalNativeApi::class.java),
            nativeEventApi = resolver.resolve(NativeEventApi::class.java)
        )
    }
}
