/*
 * Attaches a log component to a fragment-hosted screen. onCreate rejects use without a fragment
 * and creates the component, and getComponent returns it for a request of LogComponent or any
 * subtype, passing other classes to the base behaviour. The component exists only after onCreate,
 * so an earlier request fails.
 */
package com.quanerex.android.navigation_manager.core.behaviour;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.mobile_permissions.permissions.MobilePermissionsCreator;
import com.quanerex.android.navigation_manager.core.behaviour.component.LogComponent;
import com.quanerex.android.navigation_manager.core.behaviour.component.TimberLogComponent;

import java.lang.ref.WeakReference;

public final class FragmentNavigationManagerBehaviour extends Behaviour {
    public static final Parcelable.Creator<FragmentNavigationManagerBehaviour> CREATOR = new MobilePermissionsCreator(18);
    public TimberLogComponent component;

    @Override
    public final Object getComponent(Class componentClass) {
        LandingUtils.checkParameterNotNull(componentClass, "componentClass");
        // True when the requested class is LogComponent itself or a subtype of it, such as
        // TimberLogComponent.
        if (LogComponent.class.isAssignableFrom(componentClass)) {
            TimberLogComponent timberLogComponent = this.component;
            if (timberLogComponent != null) {
                return timberLogComponent;
            }
            // Reached when the component is still unset, that is before onCreate has run.
            LandingUtils.throwUninitialized("component");
            throw null;
        }
        return super.getComponent(componentClass);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getFragment() == null) {
            throw new IllegalStateException("This behavior only works with Fragments.");
        }
        Fragment fragment = getFragment();
        if (fragment != null) {
            // requireActivity throws when the fragment is not attached to an activity, so that
            // case fails here before the component is built.
            fragment.requireActivity();
        }
        // The activity is passed only as a weak reference, which by itself does not keep it from
        // being collected.
        this.component = new TimberLogComponent(new WeakReference(getActivity()));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        LandingUtils.checkParameterNotNull(parcel, "out");
        // Only a constant int is written; the component is not parceled and must be rebuilt by
        // onCreate.
        parcel.writeInt(1);
    }
}
