/*
 * Runs once in onCreate and may turn on the collaborator shield. It does so only when the activity
 * is a BehaviourActivity with a CollaboratorComponent. It then looks up the Flox for the
 * renderizable's id in this activity, finds the container brick, and checks that brick's type.
 */
package com.quanerex.android.flox.engine.behaviours

import android.content.Context
import android.os.Bundle
import com.quanerex.android.collaborators.CollaboratorComponent
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.core.behaviour.Behaviour
import com.quanerex.android.flox.engine.BrickFinder
import com.quanerex.android.flox.engine.Flox
import com.quanerex.android.flox.engine.FloxRegistry
import com.quanerex.android.flox.utils.FloxMarker

class FloxCollaboratorsBehaviour(
    val floxRenderizable: FloxRenderizable,
    val containerService: BrickFinder = BrickFinder(),
    val tempFloxInstanceProvider: FloxMarker
) : Behaviour() {

    /**
     * Passes an anonymous FloxMarker so callers only need the renderizable and, optionally, a
     * finder.
     */
    constructor(
        floxRenderizable: FloxRenderizable,
        containerService: BrickFinder = BrickFinder()
    ) : this(floxRenderizable, containerService, object : FloxMarker {})

    override fun onCreate(bundle: Bundle?) {
        val activity = activity
        (activity as? BehaviourActivity)?.getComponent(CollaboratorComponent::class.java)?.let { component ->
            val foxInstance: Flox? = FloxRegistry.getFloxForContext(floxRenderizable.floxId ?: "", activity as Context)
            containerService.findBrick(foxInstance, floxRenderizable.containerBrickId)?.let {
                // The match is exact and case-sensitive. Any other type, or a missing brick,
                // leaves the shield setting as it was; this code never sets it to false.
                if ("collaborator_shield" == it.type) {
                    component.setShowShield(true)
                }
            }
        }
    }
}
