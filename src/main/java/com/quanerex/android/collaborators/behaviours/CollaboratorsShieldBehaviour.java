/*
 * Exposes itself as its host's CollaboratorComponent and forwards both flag setters to a
 * CollaboratorShieldComponent it owns. On each resume it asks that component whether the shield is
 * due and, if so, either opens the shield deep link from a task-root screen that has a fragment,
 * or replaces a non-root screen with ShieldActivity. CREATOR and the Parcel constructor let the
 * behaviour be rebuilt from a Parcel.
 */
package com.quanerex.android.collaborators.behaviours;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quanerex.android.collaborators.CollaboratorComponent;
import com.quanerex.android.collaborators.activities.ShieldActivity;
import com.quanerex.android.collaborators.behaviours.component.CollaboratorShieldComponent;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.core.intent.SafeIntent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.text.StringsKt;

/**
 * Opens the shield screen on resume when the shield component asks for it.
 */
public final class CollaboratorsShieldBehaviour extends Behaviour implements CollaboratorComponent {

    public static final Parcelable.Creator<CollaboratorsShieldBehaviour> CREATOR = new CollaboratorsShieldBehaviourCreator();
    public static final CollaboratorsShieldCompanion Companion = new CollaboratorsShieldCompanion();

    /**
     * Not written to or read from the Parcel here, so a behaviour rebuilt from a Parcel starts
     * with a fresh component.
     */
    private final CollaboratorShieldComponent component = new CollaboratorShieldComponent();

    public CollaboratorsShieldBehaviour() {
    }

    @Override
    public void onResume() {
        // Screens whose class name contains "mobile_permissions" never get the shield.
        // A null activity or name does not skip it.
        Activity activity = getActivity();
        boolean isItself = false;
        if (activity != null) {
            ComponentName componentName = activity.getComponentName();
            if (componentName != null) {
                String className = componentName.getClassName();
                if (className != null && StringsKt.contains(className, "mobile_permissions", false)) {
                    isItself = true;
                }
            }
        }
        if (isItself) {
            return;
        }

        if (component.shouldShowShieldLayout()) {
            AppCompatActivity activity1 = getActivity();
            if (activity1 != null) {
                Fragment fragment = getFragment();
                boolean flag = activity1.isTaskRoot();
                // Three cases: fragment present and task root opens the deep link with
                // replace_screen=true; not task root opens ShieldActivity and finishes this
                // screen; task root without a fragment does nothing.
                if (fragment != null && flag) {
                    activity1.startActivity(new SafeIntent(activity1,
                            Uri.parse("example://collaborators-shield").buildUpon()
                            .appendQueryParameter("replace_screen", "true").build()));
                } else if (!flag) {
                    // Keeps the soft keyboard hidden on this window while it hands over to the
                    // shield.
                    activity1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    // The current title is passed on so the shield screen shows the same action
                    // bar title.
                    String title = activity1.getTitle().toString();
                    int defaultFlag = ShieldActivity.DEFAULT_FLAG;
                    Intent intent = new Intent(activity1, ShieldActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("action_bar_title", title);
                    intent.putExtras(bundle);
                    activity1.startActivity(intent);
                    // Finishing drops the covered screen from the back stack, so going back from
                    // the shield does not return to it.
                    activity1.finish();
                }
            }
        }
    }

    @Override
    public <Component> Component getComponent(Class<Component> componentClass) {
        LandingUtils.checkParameterNotNull(componentClass, "componentClass");
        // isAssignableFrom is true when componentClass is CollaboratorComponent or one of its
        // supertypes, e.g. Serializable or Object, so requests for those types also get this
        // behaviour; any other class goes to super.
        return componentClass.isAssignableFrom(CollaboratorComponent.class) ? (Component) this : super.getComponent(componentClass);
    }


    /**
     * The null check runs only after super(source) has already used the Parcel.
     */
    public CollaboratorsShieldBehaviour(Parcel source) {
        super(source);
        LandingUtils.checkParameterNotNull(source, "source");
    }

    @Override
    public void setShowShield(boolean showShield) {
        component.setShowShield(showShield);
    }

    @Override
    public void supportOperators(boolean supportOperators) {
        component.supportOperators(supportOperators);
    }
}
