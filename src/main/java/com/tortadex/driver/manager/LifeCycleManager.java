/*
 * Forwards each lifecycle callback it receives to the registered LifeCycleComponent observers, in
 * the order they were added. Observers are held weakly, so one that has been garbage collected is
 * skipped, while its empty reference stays in the list.
 */
package com.tortadex.driver.manager;

import android.os.Bundle;

import com.tortadex.driver.view.LifeCycleComponent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LifeCycleManager implements LifeCycleComponent {

    /**
     * Adding the same observer twice stores two references and it gets every callback twice. The
     * list is a plain ArrayList, so adding an observer from inside a callback during dispatch
     * makes the loop's iterator throw ConcurrentModificationException.
     */
    public final List<WeakReference<LifeCycleComponent>> lifeCycleObservers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedState) {
        for(WeakReference<LifeCycleComponent> lifeCycleComponent : lifeCycleObservers) {
            if(lifeCycleComponent.get() != null) {
                lifeCycleComponent.get().onCreate(savedState);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown callbacks also run in registration order, not reversed.
        for(WeakReference<LifeCycleComponent> lifeCycleComponent : lifeCycleObservers) {
            if(lifeCycleComponent.get() != null) {
                lifeCycleComponent.get().onDestroy();
            }
        }
    }

    @Override
    public void onLowMemory() {
        for(WeakReference<LifeCycleComponent> lifeCycleComponent : lifeCycleObservers) {
            if(lifeCycleComponent.get() != null) {
                lifeCycleComponent.get().onLowMemory();
            }
        }
    }

    @Override
    public void onPause() {
        for(WeakReference<LifeCycleComponent> lifeCycleComponent : lifeCycleObservers) {
            if(lifeCycleComponent.get() != null) {
                lifeCycleComponent.get().onPause();
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for(WeakReference<LifeCycleComponent> lifeCycleComponent : lifeCycleObservers) {
            if(lifeCycleComponent.get() != null) {
                lifeCycleComponent.get().onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    @Override
    public void onResume() {
        for(WeakReference<LifeCycleComponent> lifeCycleComponent : lifeCycleObservers) {
            if(lifeCycleComponent.get() != null) {
                lifeCycleComponent.get().onResume();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Every observer writes into the same outState Bundle, so their keys must not collide.
        for(WeakReference<LifeCycleComponent> lifeCycleComponent : lifeCycleObservers) {
            if(lifeCycleComponent.get() != null) {
                lifeCycleComponent.get().onSaveInstanceState(outState);
            }
        }
    }

    @Override
    public void onStart() {
        for(WeakReference<LifeCycleComponent> lifeCycleComponent : lifeCycleObservers) {
            if(lifeCycleComponent.get() != null) {
                lifeCycleComponent.get().onStart();
            }
        }
    }

    @Override
    public void onStop() {
        for(WeakReference<LifeCycleComponent> lifeCycleComponent : lifeCycleObservers) {
            if(lifeCycleComponent.get() != null) {
                lifeCycleComponent.get().onStop();
            }
        }
    }

    /**
     * Only a weak reference is kept, so the caller must hold the observer for as long as it should
     * receive callbacks.
     */
    public void addObserver(LifeCycleComponent activityComponent) {
        lifeCycleObservers.add(new WeakReference<>(activityComponent));
    }

}
