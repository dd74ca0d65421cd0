/*
 * Assembles a new FragmentUiContext on each invocation from the resolver's Fragment, PageUriHolder
 * and ToolBarApi.
 */
package com.quanerex.android.mlwebkit.page.di

import androidx.fragment.app.Fragment
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder
import com.quanerex.android.mlwebkit.page.ui.FragmentUiContext
import com.quanerex.android.mlwebkit.pagenativeactions.api.ToolBarApi
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object FragmentUiContextFactory : (DependencyResolver) -> FragmentUiContext {
    override fun invoke(resolver: DependencyResolver): FragmentUiContext {
        // Arguments are resolved left to right after one cast. The smart-cast resolver serves both
        // later lookups, and a resolver that is not a DependencyInjector fails before any lookup
        // runs.
        return FragmentUiContext(
            (resolver as DependencyInjector).resolve(Fragment::class.java),
            resolver.resolve(PageUriHolder::class.java),
            resolver.resolve(ToolBarApi::class.java)
        )
    }
}
