/*
 * Lays out the package-scanner screen and adapts the generic component handling to it. The
 * scanned-list view is found once in onCreateView and cached. A ScannedListComponentDTO is bound
 * into that existing view and tagged, while every other component goes to the base class. Action
 * components are hidden both on creation and on rebinding, get bottom padding equal to the
 * scanned-label peek size, and always get relation -2. When asked for the scanner component's
 * value, it returns the activity's scanned parameter instead of the base value.
 */
package com.tortadex.driver.step.scanner.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.R;
import com.tortadex.driver.model.components.action.ActionComponentDTO;
import com.tortadex.driver.model.components.scannedlist.ScannedListComponentDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.view.components.action.ActionComponentLayout;
import com.tortadex.driver.view.components.scannedlist.ScannedListComponentLayout;
import com.tortadex.driver.view.components.scanner.ScannerComponent;

public class PackageScannerViewDelegate extends QRScannerViewDelegate {
    /**
     * Null until onCreateView runs, so findScannedLabelsView returns null before then.
     */
    private ScannedListComponentLayout scannedListComponentLayout;

    public PackageScannerViewDelegate(AppCompatActivity context) {
        super(context);
    }

    public ScannedListComponentLayout findScannedLabelsView() {
        return scannedListComponentLayout;
    }

    @Override
    public int getViewLayout() {
        return R.layout.melidriver_activity_packages_scanner;
    }

    @Override
    public boolean usesCollapsingHeader() {
        return false;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        scannedListComponentLayout = activity.findViewById(R.id.melidriver_scanner_labels_view);
    }

    @Override
    public void addComponentView(ComponentDTO componentDTO) {
        if (componentDTO instanceof ScannedListComponentDTO) {
            // The existing layout view is bound instead of creating a new one, then tagged so it
            // can be found by tag like other components.
            scannedListComponentLayout.onBind((ScannedListComponentDTO) componentDTO);
            tagComponentView(scannedListComponentLayout, componentDTO);
        } else {
            super.addComponentView(componentDTO);
        }
    }

    @Override
    public RelativeLayout getComponentContainerLayout() {
        return activity.findViewById(R.id.melidriver_scanner_container);
    }

    @Override
    public void addToContainer(ComponentDTO componentDTO, View component) {
        super.addToContainer(componentDTO, component);
        if (componentDTO instanceof ActionComponentDTO) {
            // getDimension returns pixels as a float, and the cast truncates the fraction.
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
            // The action view is looked up by its id used as a tag, and is hidden again after the
            // base rebinding.
            View component = getComponentContainerLayout().findViewWithTag(componentDTO.getId());
            component.setVisibility(View.GONE);
        }
    }

    @Override
    public String getComponentValue(String componentId) {
        String value = super.getComponentValue(componentId);
        final String scannerId = getScannerComponentId();
        // The override applies only when a scanner id has been recorded, it matches the requested
        // id, and the host is a PackageScannerActivity; any other case keeps the base value.
        if (!TextUtils.isEmpty(scannerId) && scannerId.equals(componentId) && activity instanceof PackageScannerActivity) {
            value = ((PackageScannerActivity) activity).getScannedParam();
        }
        return value;
    }

    public void setEnabledScanComponent(boolean isEnabled) {
        ScannerComponent scannerComponent = getScannerComponent();
        // Does nothing when no scanner component is found.
        if (scannerComponent != null) {
            scannerComponent.setEnable(isEnabled);
        }
    }
}
