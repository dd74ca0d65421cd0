/*
 * Behaviour that sets activity transition animations. On creation it applies the forward enter and
 * exit pair, and on back press the reverse pair. Each time it targets the activity it finds
 * through its own activity or through its fragment.
 */
package com.quanerex.android.transitions;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.security_two_fa.faceauth.domine.data.model.ParcelCreatorByType;

import java.util.Objects;

/**
 * Behaviour that applies the standard transitions between activities.
 */

public class TransitionsBehaviour extends Behaviour {

    public static final Parcelable.Creator<TransitionsBehaviour> CREATOR = new ParcelCreatorByType(11);

    public final int enterAnim;
    public final int exitAnim;
    public final int backEnterAnim;
    public final int backExitAnim;

    public TransitionsBehaviour() {
        this(new TransitionsConstructorTag());
    }

    private TransitionsBehaviour(TransitionsConstructorTag constructorTag) {
        // A null tag throws NullPointerException; the public constructor always passes a new one.
        Objects.requireNonNull(constructorTag);
        this.enterAnim = R.anim.ui_components_transitions_activity_slide_in_right;
        this.exitAnim = R.anim.ui_components_transitions_activity_fade_out;
        this.backEnterAnim = R.anim.ui_components_transitions_activity_fade_in;
        this.backExitAnim = R.anim.ui_components_transitions_activity_slide_out_right;
    }

    public final AppCompatActivity getHostActivity() {
        if (getActivity() != null) {
            return getActivity();
        } else if (getFragment() != null && getFragment().getActivity() != null) {
            // Used when the behaviour is bound to a fragment. The cast throws ClassCastException
            // if the fragment's activity is not an AppCompatActivity.
            return (AppCompatActivity) getFragment().getActivity();
        } else {
            return null;
        }
    }

    @Override
    public final boolean onBackPressed() {

        if (getHostActivity() != null) {
            getHostActivity().overridePendingTransition(backEnterAnim, backExitAnim);
        }
        // Returns false in every case, whether or not a host activity was found.
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {

        if (getHostActivity() != null) {
            getHostActivity().overridePendingTransition(enterAnim, exitAnim);
        }
    }

}
