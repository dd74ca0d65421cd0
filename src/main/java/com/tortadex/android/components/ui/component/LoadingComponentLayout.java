/*
 * Shows an indeterminate progress indicator inflated from a layout and sizes it from
 * LoadingComponentData on bind. The constructor inflates the layout and gives this view full width
 * with wrapped height. onBind may switch to full height and picks one of four indicator sizes. The
 * other ComponentBinder methods pass their arguments straight to static calls on d.
 */
package com.tortadex.android.components.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.ui.ComponentBinder;
import com.tortadex.android.components.ui.ComponentConfiguration;
import com.tortadex.android.components.ui.EventTriggerListener;
import com.tortadex.delta_components.model.component.LoadingComponentData;
import com.tortadex.delta_components.model.component.LoadingSize;
import com.tortadex.delta_components.model.component.base.ComponentDataProtocol;
import com.tortadex.delta_components.model.component.base.ComponentStyleProtocol;
import com.tortadex.delta_components.model.component.states.ComponentState;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.driver.R;
import com.quanerex.android.andesui.progress.AndesProgressIndicatorIndeterminate;
import com.quanerex.android.andesui.progress.size.AndesProgressSize;

import java.util.Map;

import kotlin.Lazy;

@ComponentConfiguration(uiType = "loading_component", dataType = LoadingComponentData.class)
public final class LoadingComponentLayout extends ConstraintLayout implements ComponentBinder {
    /**
     * Created before inflation through bindView, but read only in onBind via getLoading, after the
     * layout exists.
     */
    public final Lazy loadingIndicator$delegate;

    /**
     * The only constructor, taking just a context. Inflation and default layout params are set
     * here.
     */
    public LoadingComponentLayout(Context context) {
        super(context);
        this.loadingIndicator$delegate = ViewExtensions.bindView(this, R.id.flux_components_loading);
        LayoutInflater.from(context).inflate(R.layout.components_loading, this);
        // Full width with wrapped height by default. onBind may replace this with match-parent in
        // both directions.
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }

    private final AndesProgressIndicatorIndeterminate getLoading() {
        return (AndesProgressIndicatorIndeterminate) this.loadingIndicator$delegate.getValue();
    }

    @Override
    public Class<LoadingComponentData> getType() {
        return LoadingComponentData.class;
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void onBind(String str, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        LoadingComponentData loadingComponentData = (LoadingComponentData) componentDataProtocol;
        // Full screen swaps in match-parent for both sides. A later bind with fullScreen false
        // does not restore the wrapped height, because nothing here sets it back.
        if (loadingComponentData.getFullScreen()) {
            setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        }
        // Switching on a null size throws NullPointerException, so getSize must return a value.
        // Any constant outside the four cases keeps the indicator's previous size.
        LoadingSize size = loadingComponentData.getSize();
        switch (size) {
            case SMALL:
                getLoading().setSize(AndesProgressSize.SMALL);
                break;
            case MEDIUM:
                getLoading().setSize(AndesProgressSize.MEDIUM);
                break;
            case LARGE:
                getLoading().setSize(AndesProgressSize.LARGE);
                break;
            case XLARGE:
                getLoading().setSize(AndesProgressSize.XLARGE);
                break;
            default:
                break;
        }
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void applyData(String str, View view, ComponentDataProtocol componentDataProtocol, EventTriggerListener eventTriggerListener) {
        com.facebook.appevents.internal.d.d(this, str, view, componentDataProtocol, eventTriggerListener);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final ComponentDataProtocol applyData(String str, View view, Map map, EventTriggerListener eventTriggerListener) {
        return (LoadingComponentData) com.facebook.appevents.internal.d.c(this, str, view, map, eventTriggerListener);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void applyInitialState(View view, ComponentState componentState) {
        com.facebook.appevents.internal.d.e(view, componentState);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void applyBasicStyle(View view, ComponentStyleProtocol componentStyleProtocol) {
        com.facebook.appevents.internal.d.b(view, componentStyleProtocol);
    }

    @Override // com.tortadex.android.components.ui.ComponentBinder
    public final void onEventPosted(View view, ComponentEvent componentEvent, Map map) {
        com.facebook.appevents.internal.d.w(view, componentEvent);
    }
}
