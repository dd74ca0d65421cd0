/*
 * Marker view type for the registration screen's MVP binding; it adds no methods.
 */
package com.quanerex.android.registration.core.view;

import com.quanerex.android.uicomponents.mvp.MvpView;

public interface RegistrationMvpView extends MvpView {
}
