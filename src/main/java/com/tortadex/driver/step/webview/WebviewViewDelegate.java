/*
 * A view delegate that reuses MeliDriverFlowViewDelegate unchanged and only reports that its
 * screen has a recycler component.
 */
package com.tortadex.driver.step.webview;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;

public final class WebviewViewDelegate extends MeliDriverFlowViewDelegate {

    public WebviewViewDelegate(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public final boolean hasRecyclerComponent() {
        return true;
    }

}
