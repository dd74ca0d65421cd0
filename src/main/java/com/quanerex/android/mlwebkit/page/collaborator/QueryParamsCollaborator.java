/*
 * Pairs a page uri holder with a behaviour collection. The holder goes through the not-null check,
 * while the behaviour collection is stored unchecked and may be null.
 */
package com.quanerex.android.mlwebkit.page.collaborator;

import com.quanerex.android.commons.core.behaviour.BehaviourCollection;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mlwebkit.page.pageconfig.queryparams.PageUriHolder;

public final class QueryParamsCollaborator implements CollaboratorContract {
    public final BehaviourCollection behaviourCollection;
    public final PageUriHolder queryParams;

    public QueryParamsCollaborator(PageUriHolder queryParams, BehaviourCollection behaviourCollection) {
        LandingUtils.checkParameterNotNull(queryParams, "queryParams");

        this.queryParams = queryParams;
        this.behaviourCollection = behaviourCollection;
    }
}
