/*
 * Supplies one ToolbarComponent through the Behaviour component lookup and hands every other class
 * to the parent lookup.
 */
package com.quanerex.android.uicomponents.toolbar.behaviour;

import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class ToolbarBehaviour extends Behaviour {

    public final ToolbarComponent toolbarComponent = new ToolbarComponent();

    @Override
    public final Object getComponent(Class componentClass) {
        LandingUtils.checkParameterNotNull(componentClass, "componentClass");
        // isAssignableFrom is true for ToolbarComponent and any supertype of it, so asking for
        // Object.class also returns the toolbar component.
        return componentClass.isAssignableFrom(ToolbarComponent.class) ? this.toolbarComponent : super.getComponent(componentClass);
    }

}
