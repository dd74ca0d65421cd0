package androidx.fragment.app;

import android.os.Bundle;

/**
 * The optimiser's short name for {@link FragmentManager.FragmentLifecycleCallbacks}: the real
 * callbacks hand on to the short-named ones that subclasses override (d created, e destroyed,
 * f paused, g resumed, h started, i stopped), each empty by default.
 */
public abstract class n0 extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        d(fm, f);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        e(fm, f);
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        f(fm, f);
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        g(fm, f);
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        h(fm, f);
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        i(fm, f);
    }

    public void d(FragmentManager fm, Fragment f) {
    }

    public void e(FragmentManager fm, Fragment f) {
    }

    public void f(FragmentManager fm, Fragment f) {
    }

    public void g(FragmentManager fm, Fragment f) {
    }

    public void h(FragmentManager fm, Fragment f) {
    }

    public void i(FragmentManager fm, Fragment f) {
    }
}
