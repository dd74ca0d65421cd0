/*
 * Lifecycle callbacks that mirror an activity's, for a host to forward to a component, including
 * saving and restoring state through a Bundle.
 */
package com.tortadex.driver.view;

import android.os.Bundle;

public interface LifeCycleComponent {

    void onCreate(final Bundle bundle);

    void onStart();

    void onResume();

    void onPause();

    void onSaveInstanceState(final Bundle saveInstanceState);

    void onRestoreInstanceState(final Bundle saveInstanceState);

    void onStop();

    void onLowMemory();

    void onDestroy();
}
