/*
 * Defines the view side of a flow screen: a layout resource, methods that mirror Android lifecycle
 * callbacks, and operations that build, rebind, save and restore component views. Components
 * arrive as a map of ComponentDTO keyed by id plus a list giving their order. Layout helpers
 * expose the header and component containers and let an implementation choose layout params, the
 * relation between neighbouring components, recycler or scroll mode, and whether the header
 * collapses.
 */
package com.tortadex.driver.presenterview.flow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.model.step.StepDTO;

import java.util.List;
import java.util.Map;

public interface MeliDriverViewDelegate {

    int getViewLayout();

    void onCreateView(Bundle savedInstanceState);

    void onStepViewCreate();

    void createLayoutComponents(Map<String,ComponentDTO> components, List<String> componentOrder);

    void addViewToHeaderComponentContainer(View view);

    void addViewToHeaderComponentContainer(View view, FrameLayout.LayoutParams layoutParams);

    void restoreViews(Bundle savedInstanceState);

    void saveViews(Bundle outState);

    void onStartView();

    void onResumeView();

    void onPauseView();

    void onStopView();

    void onLowMemoryView();

    void onDestroyView();

    void setUpActionBar(StepDTO stepDTO);

    void addComponentView(ComponentDTO componentDTO);

    /**
     * The list is the complete new order. MeliDriverFlowViewDelegate removes tagged views whose
     * ids aren't in it and binds or creates the rest.
     */
    void rebindDataViews(Map<String,ComponentDTO> componentsToRebind, List<String> newChildrenList);

    void tagComponentView(View view, ComponentDTO componentDTO);

    /**
     * lastComponentId is the view id of the previously placed component.
     * MeliDriverFlowViewDelegate treats 0 as none and returns -2 to mean no rule.
     */
    int getRelationBetweenComponents(View componentView, int lastComponentId);

    void addToContainer(ComponentDTO componentDTO, View componentView);

    ViewGroup.LayoutParams getLayoutParams(View componentView, ComponentDTO componentDTO);

    void setBackgroundColor(int color);

    void setMarginsComponentContainerLayout(int left, int top, int right, int bottom);

    void setPaddingComponentContainerLayout(int left, int top, int right, int bottom);

    ViewGroup getComponentContainerLayout();

    ViewGroup getComponentHeaderContainerLayout();

    boolean usesCollapsingHeader();

    boolean hasRecyclerComponent();

    String getComponentValue(String componentName);

}
