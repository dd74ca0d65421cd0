package com.quanerex.android.registration.core.view.webview;

import com.quanerex.android.uicomponents.mvp.MvpView;

/**
 * View of the web view step
 */
public interface WebViewFragmentView extends MvpView {
}
