/*
 * Loads a registration web view step into the fragment's web view component. loadStep maps the
 * Step to a WebViewInfo and clears the step title with an empty StepTitleEvent on the default
 * EventBus. It then installs a FragmentWebViewDelegate bound to the fragment and dispatches the
 * step url. It needs the view to be a WebViewFragmentScreen whose layout is already inflated,
 * which holds when the fragment calls it from onResume.
 */
package com.quanerex.android.registration.core.view.webview;

import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.webkitcomponent.WebViewComponent;
import com.quanerex.android.registration.core.model.Step;
import com.quanerex.android.registration.core.model.WebViewInfo;
import com.quanerex.android.registration.core.model.mapping.steps.StepConfig;
import com.quanerex.android.registration.core.view.StepListener;
import com.quanerex.android.registration.core.view.default_step.StepTitleEvent;
import com.quanerex.android.uicomponents.mvp.Presenter;

import de.greenrobot.event.EventBus;

/**
 *  In charge of manipulate the step data
 */
public final class WebViewPresenter extends Presenter {

    public Step step;
    public final StepListener stepListener;

    public WebViewPresenter(final Step step, final StepListener stepListener) {
        this.step = step;
        this.stepListener = stepListener;
    }

    public final void loadStep() {
        final WebViewInfo webViewInfo = (WebViewInfo) StepConfig.WEB_VIEW_MAPPER.map(step);
        final WebViewComponent webView = (WebViewComponent) ((WebViewFragmentScreen) getView()).getView().findViewById(R.id.registration_fragment_webview);

        EventBus.getDefault().post(new StepTitleEvent(""));

        // The delegate is set before the url is dispatched, so it is in place for that first load.
        webView.setDelegate(new FragmentWebViewDelegate(webViewInfo, (WebViewFragmentScreen) getView(), (WebViewFragmentScreen) getView()));
        webView.dispatchScript(webViewInfo.getUrl(), null);
    }

    @Override
    public String toString() {
        return "WebViewPresenter{" +
                "step=" + step +
                ", stepListener=" + stepListener +
                '}';
    }
}
