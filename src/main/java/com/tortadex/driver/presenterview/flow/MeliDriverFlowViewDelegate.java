/*
 * Builds and maintains an activity's step screen from ComponentDTO descriptions.
 * createLayoutComponents turns each ordered id into a view through ComponentViewFactory, binds it,
 * tags it with the component id and stacks it in a RelativeLayout container below the previous
 * one, tracked by previousId. rebindDataViews later reconciles the container with a new order.
 * saveViews and restoreViews key Parcelable state by the same tags. Views that are
 * LifeCycleComponents are registered with a LifeCycleManager, which the onXxxView methods drive.
 * Subclasses can change layout choices through hooks such as hasRecyclerComponent,
 * usesCollapsingHeader, getRelationBetweenComponents and onViewBinded.
 */
package com.tortadex.driver.presenterview.flow;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.tortadex.driver.R;
import com.tortadex.driver.base.view.components.RestorableComponent;
import com.tortadex.driver.manager.HeaderManager;
import com.tortadex.driver.manager.LifeCycleManager;
import com.tortadex.driver.model.MarginDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.model.step.StepDTO;
import com.tortadex.driver.model.step.StepDataDTO;
import com.tortadex.driver.util.ViewUtils;
import com.tortadex.driver.view.ComponentAlignmentHandler;
import com.tortadex.driver.view.LifeCycleComponent;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.ComponentViewFactory;
import com.tortadex.driver.view.components.OutputeableComponent;

import java.util.List;
import java.util.Map;

public class MeliDriverFlowViewDelegate implements MeliDriverViewDelegate {

    public AppCompatActivity activity;
    public HeaderManager headerManager;
    public LifeCycleManager lifeCycleManager;

    /**
     * Holds the view id of the last component placed in the container, with 0 meaning none yet.
     * addToContainer anchors the next component below it, so createLayoutComponents resets it
     * before each fresh build.
     */
    private int previousId;

    /**
     * Only the LifeCycleManager is created here. headerManager stays null until onCreateView, so
     * setUpActionBar must not run before it when a title is present.
     */
    public MeliDriverFlowViewDelegate(AppCompatActivity activity) {
        this.activity = activity;
        lifeCycleManager = new LifeCycleManager();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        Trace trace = FirebasePerformance.startTrace("onCreateView");
        ViewStub stubView = (ViewStub) activity.findViewById(R.id.melidriver_stub_view);
        // With a recycler component the stub inflates the linear layout, and otherwise it inflates
        // the scroll layout. When the stub is not found, nothing is inflated.
        if (stubView != null && hasRecyclerComponent()) {
            stubView.setLayoutResource(R.layout.melidriver_tree_linear_stub);
            stubView.inflate();
        } else if (stubView != null) {
            stubView.setLayoutResource(R.layout.melidriver_tree_scroll_stub);
            stubView.inflate();
        }
        headerManager = new HeaderManager(activity,
                (CollapsingToolbarLayout) activity.findViewById(R.id.melidriver_collapsing_toolbar),
                (Toolbar) activity.findViewById(R.id.melidriver_toolbar),
                (AppBarLayout) activity.findViewById(R.id.melidriver_app_bar_layout));
        // The toolbar becomes the support action bar only when it exists. While
        // getSupportActionBar returns null, setUpActionBar skips all styling.
        Toolbar toolbar = headerManager.getToolbar();
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            if (usesCollapsingHeader()) {
                headerManager.setUpCollapsedToolbarStyle();
            }
        }

        // The manager's onCreate runs after the header is set up and before any components are
        // added by createLayoutComponents.
        lifeCycleManager.onCreate(savedInstanceState);
        trace.stop();
    }

    /**
     * An empty hook in this base delegate.
     */
    @Override
    public void onStepViewCreate() {
    }

    @Override
    public int getViewLayout() {
        return R.layout.melidriver_activity_default_container;
    }

    @Override
    public void createLayoutComponents(Map<String,ComponentDTO> componentMap, List<String> orderedChildren) {
        Trace trace = FirebasePerformance.startTrace("createLayoutComponents");
        // Resetting previousId to 0 makes the first component get no BELOW rule. Ids missing from
        // the map are skipped and never become views.
        previousId = 0;
        for(String child: orderedChildren) {
            ComponentDTO componentToAdd = componentMap.get(child);
            if (componentToAdd != null) {
                addComponentView(componentToAdd);
            }
        }
        trace.stop();
    }

    @Override
    public void addViewToHeaderComponentContainer(View view) {
        // Only a parentless view is added, since Android throws IllegalStateException when adding
        // a child that already has a parent. The header container is made visible before the add.
        if (view.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            getComponentHeaderContainerLayout().setVisibility(View.VISIBLE);
            getComponentHeaderContainerLayout().addView(view, params);
        }
    }

    @Override
    public void addViewToHeaderComponentContainer(View view, FrameLayout.LayoutParams params) {
        getComponentHeaderContainerLayout().setVisibility(View.VISIBLE);
        getComponentHeaderContainerLayout().addView(view, params);
    }

    @Override
    public void addComponentView(ComponentDTO componentDTO) {
        // A null from the factory drops the component silently. The order of steps matters.
        // Binding comes first, and tagging assigns the generated id that addToContainer then
        // records as previousId. Lifecycle registration comes last, with a null saved state.
        View view = ComponentViewFactory.getInstance().create(activity, componentDTO);
        if (view == null) {
            return;
        }
        if (view instanceof BindableComponent) {
            ((BindableComponent) view).onBind(componentDTO);
            onViewBinded(view, componentDTO);
        }
        // The view is not in the container yet, so margins apply only if the factory or onBind
        // already gave it MarginLayoutParams. Otherwise getLayoutParams later creates fresh params
        // without margins.
        setUpMargins(view, componentDTO);
        tagComponentView(view, componentDTO);
        addToContainer(componentDTO, view);
        if (view instanceof LifeCycleComponent) {
            LifeCycleComponent lifeCycleComponent = (LifeCycleComponent) view;
            lifeCycleComponent.onCreate(null);
            lifeCycleManager.addObserver(lifeCycleComponent);
        }
    }

    /**
     * An empty hook, called right after each onBind so that subclasses can adjust the bound view.
     */
    public void onViewBinded(View view, ComponentDTO componentDTO) {}

    /**
     * MarginDTO values are dimension resource ids, resolved with getDimension and truncated to int
     * pixels. Nothing changes when the params aren't MarginLayoutParams or the data carries no
     * margins.
     */
    public void setUpMargins(View view, ComponentDTO componentDTO) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        MarginDTO marginDTO = componentDTO.getData().getMargins();
        if (params instanceof ViewGroup.MarginLayoutParams && marginDTO != null) {
            Resources resources = activity.getResources();
            ((ViewGroup.MarginLayoutParams) params).setMargins(
                    (int) resources.getDimension(marginDTO.getLeft()),
                    (int) resources.getDimension(marginDTO.getTop()),
                    (int) resources.getDimension(marginDTO.getRight()),
                    (int) resources.getDimension(marginDTO.getBottom()));
            view.setLayoutParams(params);
        }
    }

    @Override
    public void tagComponentView(View view, ComponentDTO componentDTO) {
        // The tag holds the component id, the key that findViewWithTag, rebindDataViews, saveViews
        // and restoreViews all use. A generated id is needed because the RelativeLayout BELOW
        // rules reference views by id.
        view.setTag(componentDTO.getId());
        view.setId(View.generateViewId());
    }

    @Override
    public void rebindDataViews(Map<String,ComponentDTO> componentMap, List<String> orderedComponents) {
        Trace trace = FirebasePerformance.startTrace("rebindDataViews");
        // If either argument is null, nothing is rebound, but the trace is still stopped.
        if (componentMap != null && orderedComponents != null) {
            // Children are walked from last to first so that removing one doesn't shift the
            // indexes still to be visited.
            for (int i = getComponentContainerLayout().getChildCount() - 1; i >= 0; i--) {
                View view = getComponentContainerLayout().getChildAt(i);

                // Untagged views are always kept. A tagged view is removed only when its id is
                // absent from the new order.
                if (view != null && view.getTag() != null &&
                        !orderedComponents.contains(view.getTag().toString())) {
                    getComponentContainerLayout().removeView(view);
                }
            }
            for (String child: orderedComponents) {
                ComponentDTO componentToAdd = componentMap.get(child);
                if (componentToAdd != null) {
                    bindOrCreateComponent(componentToAdd);
                }
            }
        }
        trace.stop();
    }

    public void bindOrCreateComponent(ComponentDTO componentToAdd) {
        // An existing view stays at its current position in the container and just updates
        // previousId, so a component created later is placed below it. After addComponentView the
        // local variable is still null, so the bind block below runs only for views that already
        // existed. New ones were already bound inside addComponentView.
        View view = getComponentContainerLayout().findViewWithTag(componentToAdd.getId());
        if (view == null) {
            addComponentView(componentToAdd);
        } else {
            previousId = view.getId();
        }
        if (view instanceof BindableComponent){
            ((BindableComponent) view).onBind(componentToAdd);
            setUpMargins(view, componentToAdd);
            onViewBinded(view, componentToAdd);
        }
    }

    @Override
    public void saveViews(Bundle outState) {
        ViewGroup viewGroup = getComponentContainerLayout();
        // Each RestorableComponent's state is stored under its tag string, so every such child
        // must carry a tag, which tagComponentView sets. If two views share a tag, the later one's
        // state overwrites the earlier one's.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View viewToSave = viewGroup.getChildAt(i);
            if (viewToSave instanceof RestorableComponent) {
                outState.putParcelable(viewToSave.getTag().toString(),
                        ((RestorableComponent) viewToSave).onSaveInstanceState());
            }
        }
        lifeCycleManager.onSaveInstanceState(outState);
    }

    @Override
    public void restoreViews(Bundle savedInstanceState) {
        ViewGroup viewGroup = getComponentContainerLayout();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View viewToSave = viewGroup.getChildAt(i);
            if (viewToSave instanceof RestorableComponent) {

                // Saved state is matched by tag, so this must run after the same components have
                // been recreated. A missing key hands null to onRestoreInstanceState.
                Parcelable savedState = savedInstanceState.getParcelable(viewToSave.getTag().toString());
                ((RestorableComponent) viewToSave).onRestoreInstanceState(savedState);
            }
        }
        lifeCycleManager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onStartView() {
        // Each of these lifecycle methods just forwards to the LifeCycleManager whose observers
        // were added in addComponentView.
        lifeCycleManager.onStart();
    }

    @Override
    public void onResumeView() {
        lifeCycleManager.onResume();
    }

    @Override
    public void onPauseView() {
        lifeCycleManager.onPause();
    }

    @Override
    public void onStopView() {
        lifeCycleManager.onStop();
    }

    @Override
    public void onLowMemoryView() {
        lifeCycleManager.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        lifeCycleManager.onDestroy();
    }

    @Override
    public void setUpActionBar(StepDTO stepDTO) {
        ActionBar actionBar = activity.getSupportActionBar();
        // Everything is skipped when the step, its data or the action bar is missing.
        if (stepDTO != null && stepDTO.getData() != null && actionBar != null) {
            StepDataDTO stepDataDTO = stepDTO.getData();
            if (stepDataDTO.isShowBack()) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                // The custom back icon is set only when ViewUtils returns a drawable. Otherwise
                // the current up indicator stays.
                Drawable drawable = ViewUtils.getBackIcon(activity, stepDataDTO.getBackStyle(), stepDataDTO.getBackColor());
                if (drawable != null) {
                    actionBar.setHomeAsUpIndicator(drawable);
                }
            } else {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
            String color = stepDataDTO.getHeaderBackgroundColor();
            String backgroundColor = stepDataDTO.getBackgroundColor();
            // The header color takes priority over the general background color, and with neither
            // set the bar keeps its previous background. Color.parseColor accepts strings such as
            // "#FF0000" and throws IllegalArgumentException on ones it can't parse.
            if (!TextUtils.isEmpty(color)) {
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
            } else if (!TextUtils.isEmpty(backgroundColor)) {
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(backgroundColor)));
            }
            String title = stepDataDTO.getTitle();
            if (!TextUtils.isEmpty(title)) {
                //title may carry simple html tags
                actionBar.setTitle(Html.fromHtml(title));
                // After the action bar gets the title, the collapsing toolbar's own title is
                // disabled so that it does not also show one.
                CollapsingToolbarLayout collapsingToolbarLayout = headerManager.getCollapsingToolbar();
                if (collapsingToolbarLayout != null) {
                    collapsingToolbarLayout.setTitleEnabled(false);
                }
            }
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // With a recycler, the container itself is colored. Otherwise the view with id
        // melidriver_step_scroll is colored, and it must exist in the inflated layout.
        if (hasRecyclerComponent()) {
            getComponentContainerLayout().setBackgroundColor(color);
        } else {
            activity.findViewById(R.id.melidriver_step_scroll).setBackgroundColor(color);
        }
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams(View componentView, ComponentDTO componentDTO) {
        // Converts whatever params the view has into RelativeLayout.LayoutParams. Null becomes
        // MATCH_PARENT width by WRAP_CONTENT height. Existing RelativeLayout params are reused as
        // they are, so rules added later change the view's own params object. MarginLayoutParams
        // are copied with their margins, and plain params keep only width and height.
        ViewGroup.LayoutParams componentParams = componentView.getLayoutParams();
        ViewGroup.LayoutParams layoutParams;
        if (componentParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (componentParams instanceof RelativeLayout.LayoutParams) {
            layoutParams = componentParams;
        } else if (componentParams instanceof ViewGroup.MarginLayoutParams){
            layoutParams = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) componentParams);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(componentParams);
        }
        // The handler's result is used as a single-argument RelativeLayout rule taken from the
        // component data, so it applies alongside any BELOW rule from addToContainer.
        int parentLayoutParam = ComponentAlignmentHandler.getLayoutParamForComponent(componentDTO.getData());
        // -2 means there is no rule to add
        if (parentLayoutParam != -2 &&
                layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).addRule(parentLayoutParam);
        }
        return layoutParams;
    }

    @Override
    public void addToContainer(ComponentDTO componentDTO, View componentView) {
        ViewGroup.LayoutParams layoutParams;
        // A table_component in recycler mode fills the whole container and neither reads nor
        // advances previousId.
        if (hasRecyclerComponent() && "table_component".equals(componentDTO.getUiType())) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = getLayoutParams(componentView, componentDTO);
            boolean freeAlignment = componentDTO.getData() != null && componentDTO.getData().isFreeAlignment();
            // For example, the first component sees previousId 0, so the relation is -2 and no
            // rule is added, and its generated id, say 42, is stored. The next component then gets
            // addRule(BELOW, 42). Free alignment skips the rule, but previousId still advances.
            int relation = getRelationBetweenComponents(componentView, previousId);
            // -2 means the component has no relation to the previous one
            if (relation != -2 &&
                    layoutParams instanceof RelativeLayout.LayoutParams && !freeAlignment) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(relation, previousId);
            }
            previousId = componentView.getId();
        }
        getComponentContainerLayout().addView(componentView, layoutParams);
    }

    @Override
    public void setMarginsComponentContainerLayout(int left, int top, int right, int bottom) {
        // Margins are applied only when the container's current params support them, and
        // setLayoutParams is called again so that the change takes effect.
        ViewGroup.LayoutParams layoutParams = getComponentContainerLayout().getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(left, top, right, bottom);
            getComponentContainerLayout().setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setPaddingComponentContainerLayout(int left, int top, int right, int bottom) {
        getComponentContainerLayout().setPadding(left, top, right, bottom);
    }

    public void replaceComponentContainerLayout(ViewGroup componentContainerLayout) {
        // The new container is sized MATCH_PARENT in both directions before ViewUtils puts it in
        // place of the current one.
        componentContainerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewUtils.replaceView(getComponentContainerLayout(), componentContainerLayout);
    }

    @Override
    public boolean hasRecyclerComponent() {
        // The base delegate has no recycler, so the linear stub, container background and
        // full-size table branches are taken only when a subclass returns true.
        return false;
    }

    @Override
    public ViewGroup getComponentContainerLayout() {
        // The container is looked up by id on every call rather than cached, so each caller sees
        // the current view tree.
        return activity.findViewById(R.id.melidriver_view_components);
    }

    @Override
    public ViewGroup getComponentHeaderContainerLayout() {
        return activity.findViewById(R.id.melidriver_header_container);
    }

    /**
     * Any component after the first goes BELOW the previous one, which stacks the components
     * vertically.
     */
    @Override
    public int getRelationBetweenComponents(View componentView, int previousId) {
        // the first component (no previous id) gets no relation
        return previousId == 0 ?
                -2 : RelativeLayout.BELOW;
    }

    @Override
    public boolean usesCollapsingHeader() {
        // Returning true makes onCreateView apply the collapsed toolbar style whenever a toolbar
        // exists.
        return true;
    }

    @Override
    public String getComponentValue(String componentName) {
        // Returns null when no view carries that tag or the view doesn't produce output.
        String value = null;
        View view = getComponentContainerLayout().findViewWithTag(componentName);
        if (view instanceof OutputeableComponent) {
            value = ((OutputeableComponent)view).getOutput();
        }
        return value;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }
}
