package com.tortadex.driver.view.components.scanner;

import android.os.Bundle;

import com.tortadex.driver.view.LifeCycleComponent;

/**
 * T is the layout type passed to configure, along with the listener that receives scan results.
 */
public interface Scanner<T> extends LifeCycleComponent {

    void configure(T layout, ScanListener scanListener);

    @Override
    void onCreate(Bundle savedInstanceState);

    @Override
    void onStart();

    @Override
    void onResume();

    @Override
    void onPause();

    @Override
    void onStop();

    @Override
    void onDestroy();

    @Override
    void onSaveInstanceState(Bundle outState);

    @Override
    void onRestoreInstanceState(Bundle savedInstanceState);

    @Override
    void onLowMemory();
}
