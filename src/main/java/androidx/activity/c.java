/*
 * Saved-state provider whose constructor integer picks what saveState returns: 0 delegates to
 * l.V0, 1 marks an activity's fragments created, sends ON_STOP to its fragment lifecycle registry
 * and returns an empty Bundle, and any other value wraps a FragmentManager's saved state.
 */
package androidx.activity;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle$Event;

public final class c implements androidx.savedstate.d {
    public final int a;
    public final Object b;

    public c(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Bundle saveState() {
        switch (this.a) {
            case 0:
                return l.V0((l) this.b);
            case 1:
                FragmentActivity activity = (FragmentActivity) this.b;
                // Reading the static field makes sure the class is initialized.
                String lifecycleTag = FragmentActivity.LIFECYCLE_TAG;
                activity.markFragmentsCreated();
                activity.mFragmentLifecycleRegistry.e(Lifecycle$Event.ON_STOP);
                return new Bundle();
            default:
                FragmentManager manager = (FragmentManager) this.b;
                Bundle bundle = new Bundle();
                Parcelable savedState = manager.j0();
                // A null result from j0 leaves the Bundle empty instead of storing a null entry
                // under the key.
                if (savedState != null) {
                    bundle.putParcelable("android:support:fragments", savedState);
                }
                return bundle;
        }
    }
}
