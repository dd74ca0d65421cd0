/*
 * An MVP view contract that adds dismiss, button enabling and a screen-title getter.
 */
package com.quanerex.android.remedies.views;

import com.quanerex.android.uicomponents.mvp.MvpView;

public interface RemediesView extends MvpView {

    void dismiss();

    void setButtonEnabled(boolean isEnabled);

    String getScreenTitle();
}
