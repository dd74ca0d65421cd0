/*
 * Marker view type binding the account recovery screen to its presenter; it declares no methods.
 */
package com.quanerex.android.registration.core.view.account_recovery;

import com.quanerex.android.uicomponents.mvp.MvpView;

public interface AccountRecoveryView extends MvpView {
}
