/*
 * Handles a (floxId, brickId) pair by dimming the fragment already on screen with a tagged overlay
 * view and stacking a new FloxFragment for that brick on top of it. The activity supplies the
 * current fragment, flox, fragment manager and binding, and this callback changes the activity's
 * selectedBrickId and back stack and clears the children of logoutEmail.
 */
package com.quanerex.android.addresses.core.presentation.floxrender

import com.tortadex.driver.R
import com.quanerex.android.addresses.core.framework.flox.bricks.builders.OverlayBrickViewBuilder
import com.quanerex.android.addresses.core.presentation.view.core.FloxFragment

internal class OnCreateBrickEventCallback(
    private val activity: BaseRenderViewActivity
) : (String, String) -> Unit {

    override fun invoke(floxId: String, brickId: String) {
        val currentFragment = activity.currentFragment
        currentFragment?.addOverlayItem(OverlayBrickViewBuilder().createContainerView(activity.flox).apply {
            tag = "GRAY_OVERLAY_TAG"
        })
        // The last argument is true only when no fragment is shown yet, meaning this is the first
        // brick.
        val nextFragment = FloxFragment.newInstance(floxId, brickId, currentFragment == null)
        // Keeps the first brick id ever selected, because later calls never replace a non-null
        // value.
        activity.selectedBrickId = activity.selectedBrickId ?: brickId

        activity.findFragmentManager(activity)?.apply {
            beginTransaction().apply {
                val stacksize = activity.findFragmentManager(activity)?.backStackEntryCount ?: 0
                // The slide animations are used only when the back stack already has entries, so
                // the first fragment appears without one, and the zeros turn off the pop
                // animations.
                if (stacksize > 0) {
                    setCustomAnimations(
                        R.anim.flox_slide_in_right,
                        R.anim.flox_slide_out_left,
                        0,
                        0
                    )
                }
                add(activity.binding.logoutButton.id, nextFragment, brickId)
                // brickId is both the fragment tag and the back stack entry name, so this fragment
                // can be found or popped by that id.
                addToBackStack(brickId)
                commit()
            }
        }
        (activity as FloxRenderActivity).binding.logoutEmail.removeAllViews()
    }

}
