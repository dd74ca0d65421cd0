/*
 * Dismisses the modal that the ModalOutputResolver finds in the given FragmentManager and keeps
 * the resolver's modalTags in step with it. When no modal is found, neither the fragment nor the
 * tags are touched.
 */
package com.tortadex.android.components.event.command;

import androidx.fragment.app.FragmentManager;

import com.tortadex.android.components.ui.modal.ModalCallbacks;
import com.tortadex.android.components.ui.modal.ModalOutputResolver;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import java.util.Map;
import java.util.Objects;

public final class DismissModalStepEventCommand implements StepEventCommand {

    private final ModalOutputResolver modalManager;
    private final FragmentManager fragmentManager;

    @Override
    public void execute(StepEvent event, Map<String, ?> map) {
        LandingUtils.checkParameterNotNull(event, "event");
        ModalOutputResolver modalOutputResolver = modalManager;
        FragmentManager fragmentManager = this.fragmentManager;
        Objects.requireNonNull(modalOutputResolver);
        LandingUtils.checkParameterNotNull(fragmentManager, "fragmentManager");
        // Null means no modal is showing, so the tag stack must not be popped.
        ModalCallbacks outputFragment = modalOutputResolver.findOutputFragment(fragmentManager);
        if (outputFragment != null) {
            outputFragment.dismiss();
            // The pop follows the dismiss so that each modal closed here removes exactly one tag
            // from the top of modalTags.
            String modalKey = (String) modalOutputResolver.modalTags.pop();
        }
    }

    public DismissModalStepEventCommand(ModalOutputResolver modalManager, FragmentManager fragmentManager) {
        LandingUtils.checkParameterNotNull(modalManager, "modalManager");
        LandingUtils.checkParameterNotNull(fragmentManager, "fragmentManager");
        this.modalManager = modalManager;
        this.fragmentManager = fragmentManager;
    }

}
