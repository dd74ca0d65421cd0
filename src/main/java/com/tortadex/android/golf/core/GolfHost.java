/*
 * Abstracts the Android host a component runs in, exposing its application, container view,
 * fragment machinery, lifecycle coroutine scope and modal and layout helpers.
 */
package com.tortadex.android.golf.core;

import android.app.Application;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;

import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.modal.ModalOutputResolver;

public interface GolfHost {
    Application getApplication();

    ViewGroup getContainer();

    /**
     * Despite its name, this returns the host FragmentActivity.
     */
    FragmentActivity getHostFragment();

    LifecycleCoroutineScope getLifecycle2();

    ModalOutputResolver getModalManager();

    String getPackageName();

    ComponentLayoutManager getUiComponent();

    FragmentManager requireFragmentManager();
}
