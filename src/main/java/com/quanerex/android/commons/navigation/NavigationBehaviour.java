/*
 * Behaviour that exposes a Navigator as a component and publishes it to the static field s.b_2
 * while resumed, clearing it on pause.
 */
package com.quanerex.android.commons.navigation;

import androidx.constraintlayout.widget.s;

import com.quanerex.android.commons.core.behaviour.Behaviour;

public abstract class NavigationBehaviour extends Behaviour {
    @Override
    public final Object getComponent(Class cls) {
        // Matches when cls is Navigator or a supertype, so getComponent(Object.class) also returns
        // the navigator.
        return cls.isAssignableFrom(Navigator.class) ? getNavigator() : null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        s.b_2 = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Navigator navigator = (Navigator) getComponent(Navigator.class);
        // A null navigator leaves s.b_2 unchanged, so the default behaviour never overwrites it.
        if (navigator != null) {
            s.b_2 = navigator;
        }
    }

    public abstract Navigator getNavigator();

    public static NavigationBehaviour createDefault() {
        return new NavigationBehaviour() {
            @Override
            public final Navigator getNavigator() {
                return null;
            }
        };
    }
}
