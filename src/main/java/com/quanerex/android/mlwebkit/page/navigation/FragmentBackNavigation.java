/*
 * Performs one back step for a fragment activity: it pops the top back-stack entry, or finishes
 * the activity when the stack is empty.
 */
package com.quanerex.android.mlwebkit.page.navigation;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class FragmentBackNavigation  implements BackNavigation {
    public final FragmentActivity activity;

    public FragmentBackNavigation(FragmentActivity fragmentActivity){
        LandingUtils.checkParameterNotNull(fragmentActivity, "fragmentActivity");
        activity = fragmentActivity;
    }
    public final void navigateBack() {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        // A count of 0 gives -1, meaning there is nothing to pop.
        int backStackIndex = fragmentManager.getBackStackEntryCount() - 1;
        if (backStackIndex < 0) {
            activity.finish();
        } else {
            FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(backStackIndex);
            LandingUtils.checkNotNullValue(backStackEntry, "getBackStackEntryAt(backStackIndex)");
            // Popping while state is saved would raise IllegalStateException, so onStateNotSaved
            // clears that flag first.
            if (fragmentManager.isStateSaved()) {
                activity.onStateNotSaved();
            }

            // An inclusive pop by the top entry's id removes just that entry.
            fragmentManager.popBackStack(backStackEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

    }
}
