/*
 * View delegate for the generic scan-list screen, using its own layout. It applies the same
 * action-component rules as PackageScannerViewDelegate: hidden on creation and rebinding, bottom
 * padding equal to the scanned-label peek size, and relation -2. Unlike that delegate, it looks up
 * the scanned-labels view by id on every call instead of caching it, binds no component type
 * specially, and returns the base value from getComponentValue.
 */
package com.tortadex.driver.step.scanner.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.action.ActionComponentDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.step.scanner.widget.ScannedLabelsView;
import com.tortadex.driver.view.components.action.ActionComponentLayout;
import com.tortadex.driver.view.components.scanner.ScannerComponent;

public class ScanListViewDelegate extends QRScannerViewDelegate {
    public ScanListViewDelegate(AppCompatActivity context) {
        super(context);
    }

    @Override
    public int getViewLayout() {
        return R.layout.melidriver_activity_scanner;
    }

    @Override
    public boolean usesCollapsingHeader() {
        return false;
    }

    public ScannedLabelsView findScannedLabelsView() {
        // A fresh findViewById on each call; the result is null if the layout has no view with
        // this id.
        return activity.findViewById(R.id.melidriver_scanner_labels_view);
    }

    @Override
    public RelativeLayout getComponentContainerLayout() {
        return activity.findViewById(R.id.melidriver_scanner_container);
    }

    @Override
    public void addToContainer(ComponentDTO componentDTO, View component) {
        super.addToContainer(componentDTO, component);
        if (componentDTO instanceof ActionComponentDTO) {
            // Pixel padding from getDimension, truncated to an int.
            int padding = (int) activity.getResources().getDimension(R.dimen.melidriver_scanned_label_peek_size);
            component.setPadding(0,0,0, padding);
            component.setVisibility(View.GONE);
        }
    }

    @Override
    public int getRelationBetweenComponents(View view, int marginBetweenComponents) {
        int relationBetweenComponents = super.getRelationBetweenComponents(view, marginBetweenComponents);
        if (view instanceof ActionComponentLayout) {
            // Action layouts always get -2, whatever the base result or the margin passed in.
            relationBetweenComponents = -2;
            return relationBetweenComponents;
        }
        return relationBetweenComponents;
    }

    @Override
    public void bindOrCreateComponent(ComponentDTO componentDTO) {
        super.bindOrCreateComponent(componentDTO);
        if("action_component".equals(componentDTO.getUiType())) {
            // The action view is looked up by its id used as a tag and hidden again after the base
            // rebinding.
            View component = getComponentContainerLayout().findViewWithTag(componentDTO.getId());
            component.setVisibility(View.GONE);
        }
    }

    public void setEnabledScanComponent(boolean isEnabled) {
        ScannerComponent scannerComponent = getScannerComponent();
        // Does nothing when no scanner component is found.
        if (scannerComponent != null) {
            scannerComponent.setEnable(isEnabled);
        }
    }

    @Override
    public String getComponentValue(String componentId) {
        // Passes straight through to the base class; no scanner-specific value is substituted
        // here.
        return super.getComponentValue(componentId);
    }
}
