/*
 * Generic scanner contract: configure binds a layout of type T together with a listener for scan
 * results. Every lifecycle hook inherited from LifeCycleComponent defaults to an empty body, so
 * implementations override only the hooks they need.
 */
package com.tortadex.driver.view.components.scanner;

import android.os.Bundle;

import com.tortadex.driver.view.LifeCycleComponent;

public interface Scanner<T> extends LifeCycleComponent {

    void configure(T layout, ScanListener scanListener);

    @Override
    default void onCreate(Bundle savedInstanceState) {
    }

    @Override
    default void onStart() {
    }

    @Override
    default void onResume() {
    }

    @Override
    default void onPause() {
    }

    @Override
    default void onStop() {
    }

    @Override
    default void onDestroy() {
    }

    @Override
    default void onSaveInstanceState(Bundle outState) {
    }

    @Override
    default void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    default void onLowMemory() {
    }
}
