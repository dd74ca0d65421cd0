/*
 * Finds the modal fragment that is currently on top and reads its output map. modalTags holds
 * fragment tags, with the newest on top. findOutputFragment looks up the top tag in a
 * FragmentManager and returns the fragment only if it implements ModalCallbacks. Otherwise it pops
 * that tag and tries the next one, so stale tags are removed permanently as a side effect.
 * collectOutputs builds on that lookup and falls back to an empty map, so callers get a map and
 * not null.
 */
package com.tortadex.android.components.ui.modal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tortadex.android.charlie_toolkit.storage.KeyValueStorage;
import com.tortadex.android.components.event.ComponentEventManager;
import com.tortadex.android.components.ui.ValidationRegistry;

import java.util.Map;
import java.util.Stack;

import kotlin.collections.MapsKt;

public final class ModalOutputResolver {

    public final KeyValueStorage sessionKvsManager;
    public final KeyValueStorage installationKvsManager;
    public final Map componentMapping;
    public final de.greenrobot.event.g componentFactory;
    public final ComponentEventManager eventManager;
    public final ValidationRegistry validatorsManager;
    /**
     * A stack of tag strings read with peek and pop below. The field is public and non-final, so
     * code holding this instance can push to it or replace it.
     */
    public Stack modalTags;

    public ModalOutputResolver(KeyValueStorage sessionKvsManagerSession, KeyValueStorage installationKvsManager, Map componentMapping, de.greenrobot.event.g componentFactory, ComponentEventManager eventManager, ValidationRegistry validatorsManager) {
        super();
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(sessionKvsManagerSession, "sessionKvsManagerSession");
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(installationKvsManager, "installationKvsManager");
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(componentMapping, "componentMapping");
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(componentFactory, "componentFactory");
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(eventManager, "eventManager");
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(validatorsManager, "validatorsManager");
        this.sessionKvsManager = sessionKvsManagerSession;
        this.installationKvsManager = installationKvsManager;
        this.componentMapping = componentMapping;
        this.componentFactory = componentFactory;
        this.eventManager = eventManager;
        this.validatorsManager = validatorsManager;
        // The constructor passes all six dependencies to checkParameterNotNull before storing
        // them, and the tag stack starts empty.
        this.modalTags = new Stack<>();
    }

    // Returns the topmost modal still attached, dropping tags whose fragment is gone.
    public final ModalCallbacks findOutputFragment(FragmentManager fragmentManager) {
        // With no tags there is nothing to look up, so this returns null before the loop, which
        // peeks and would need a non-empty stack.
        if (this.modalTags.empty()) {
            return null;
        }
        do {
            Fragment fragment = fragmentManager.findFragmentByTag((String) this.modalTags.peek());
            ModalCallbacks modal;
            if (fragment instanceof ModalCallbacks) {
                modal = (ModalCallbacks) fragment;
            } else {
                modal = null;
            }
            if (modal != null) {
                return modal;
            }
            // A tag is dropped both when no fragment has that tag and when the fragment does not
            // implement ModalCallbacks. Example: with tags [a, b] and b's fragment removed, b is
            // popped and a's fragment is returned.
            this.modalTags.pop();
        } while (!this.modalTags.isEmpty());
        return null;
    }

    public final Map collectOutputs(FragmentManager fragmentManager) {
        // Only this entry point checks the FragmentManager argument before the lookup uses it.
        com.quanerex.android.mlwebkit.landing.LandingUtils.checkParameterNotNull(fragmentManager, "fragmentManager");
        ModalCallbacks modal = this.findOutputFragment(fragmentManager);
        Map outputs;
        if (modal != null) {
            outputs = modal.getOutputs();
            if (outputs != null) {
                return outputs;
            }
        }
        // This covers both no live modal and a modal whose getOutputs returned null, so the result
        // is never null. Kotlin's emptyMap gives a read-only empty map.
        outputs = MapsKt.emptyMap();
        return outputs;
    }
}
