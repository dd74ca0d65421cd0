/*
 * Tracks which screen a behaviour-hosted activity or fragment belongs to and reports it to
 * CrashTracker. onAttach and onCreate both call initTracking, which fills in the host class name
 * and its mapped module name. onCreate then picks a breadcrumb and a crash context, either from
 * those values or, when a flox tracker is set, from the host activity's intent extras. The
 * tracking fields survive recreation through the Parcelable constructor and writeToParcel.
 */
package com.quanerex.android.commons.crashtracking;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bugsnag.android.Bugsnag;
import com.quanerex.android.commons.core.BehaviourActivity;
import com.quanerex.android.commons.core.behaviour.Behaviour;
import com.quanerex.android.commons.crashtracking.fragment.BreadcrumbFragmentCallbacks;
import com.quanerex.android.commons.moduletracking.ModuleMapper;
import com.quanerex.android.flox.engine.tracking.ContextReference;

/**
 * This is a crash track behaviour used to identify fragments and crash contexts
 */
public final class CrashTrackBehaviour extends Behaviour {

    /**
     * Fully qualified class name of the host context, set by initTracking or restored from a
     * parcel.
     */
    public String contextClass;

    public String moduleName;

    public String fallbackContext;

    public String crashContext;

    /**
     * Set to true on every onCreate.
     */
    public boolean tracked;

    /**
     * When this is non-null, onCreate takes the crash context from the referenced activity instead
     * of the module mapping and leaves no breadcrumb.
     */
    public ContextReference floxTracker;

    public static final Parcelable.Creator<CrashTrackBehaviour> CREATOR = new Parcelable.Creator<CrashTrackBehaviour>() {
        @Override
        public CrashTrackBehaviour createFromParcel(Parcel in) {
            return new CrashTrackBehaviour(in);
        }

        @Override
        public CrashTrackBehaviour[] newArray(int size) {
            return new CrashTrackBehaviour[size];
        }
    };

    public CrashTrackBehaviour() {
    }

    /**
     * Restores the behaviour from a parcel
     *
     * @param in parcel of behaviour
     */
    public CrashTrackBehaviour(Parcel in) {
        // Fields are read in the same order writeToParcel writes them. Changing one order without
        // the other mixes up the values on restore.
        super(in);
        fallbackContext = in.readString();
        crashContext = in.readString();
        tracked = in.readInt() != 0;
        contextClass = in.readString();
        moduleName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Method for write to parcelable
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fallbackContext);
        dest.writeString(crashContext);
        dest.writeInt(tracked ? 1 : 0);
        dest.writeString(contextClass);
        dest.writeString(moduleName);
    }

    @Override
    public void onAttach(Context context) {
        initTracking();
    }

    public final void initTracking() {
        // The lookup runs only while either value is missing, so values restored from a parcel are
        // kept. If no context is available yet, both fields stay unchanged and the next call tries
        // again.
        if (contextClass == null || moduleName == null) {
            Context context = getContext();
            if (context != null) {
                contextClass = context.getClass().getName();
                moduleName = ModuleMapper.findMapping(contextClass).name;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String module;
        initTracking();

        tracked = true;

        // With a flox tracker the fallback is null, so no breadcrumb is left for this screen
        // below.
        fallbackContext = floxTracker != null ? null : contextClass;

        if (floxTracker == null) {
            module = moduleName;
        } else {
            // The reference must hold a BehaviourActivity, or this cast throws ClassCastException.
            BehaviourActivity activity = (BehaviourActivity) floxTracker.contextRef.get();
            if (activity != null) {
                Bundle extras = activity.getIntent().getExtras();
                String context = extras == null ? null : extras.getString("FLOX_CRASH_CONTEXT");
                // Example: extras holding FLOX_CRASH_CONTEXT "checkout" give "checkout". Without
                // that key, FLOX_MODULE is used. With no extras at all, module stays null and no
                // context is set below. When the activity is gone, "flox" is used instead.
                module = context == null && extras != null ? extras.getString("FLOX_MODULE") : context;
            } else {
                module = "flox";
            }
        }

        crashContext = module;

        // starts tracking the current screen
        if (tracked) {
            // tracked was just set to true, so this block always runs. A null or empty breadcrumb
            // and a null or empty context are each skipped on their own.
            if (!TextUtils.isEmpty(fallbackContext)) {
                CrashTracker.leaveBreadcrumb(fallbackContext);
            }
            if (!TextUtils.isEmpty(crashContext)) {
                CrashTracker.setContext(crashContext);
            }
        }
        // The callbacks are registered only when Bugsnag has started and this behaviour sits on an
        // activity rather than a fragment. The true flag also covers nested fragments. Each
        // onCreate that passes this check registers a new callback instance.
        if (Bugsnag.isStarted() && getFragment() == null && getActivity() != null) {
            getActivity().getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(new BreadcrumbFragmentCallbacks(), true);
        }
    }
}
