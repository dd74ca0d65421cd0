/*
 * Supplies a QueryParamsCollaborator typed only as CollaboratorContract, so callers see the
 * contract rather than the concrete class.
 */
package com.quanerex.android.mlwebkit.page.di

import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.mlwebkit.page.collaborator.CollaboratorContract
import com.quanerex.android.mlwebkit.page.collaborator.QueryParamsCollaborator
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.di.DependencyResolver

internal object QueryParamsCollaboratorFactory : (DependencyResolver) -> CollaboratorContract {
    override fun invoke(dependencyResolver: DependencyResolver): CollaboratorContract {
        val injector = dependencyResolver as DependencyInjector
        // PageUriHolder is required and throws at its cast if missing. BehaviourCollection comes
        // from getOrNull and may reach the collaborator as null when none is registered.
        return QueryParamsCollaborator(
            injector.resolve(PageUriHolder::class.java) as PageUriHolder,
            injector.getOrNull(BehaviourCollection::class.java) as BehaviourCollection?
        )
    }
}
