/*
 * Base view delegate for scanner screens that records which component is the scanner. When
 * tagComponentView handles a ScannerComponent, the delegate stores that view's tag and its DTO id.
 * getScannerComponent later finds the view in the container by that tag. onCreateView also hides
 * the action bar title when the activity has an action bar.
 */
package com.tortadex.driver.step.scanner.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowViewDelegate;
import com.tortadex.driver.view.components.scanner.ScannerComponent;

public abstract class QRScannerViewDelegate extends MeliDriverFlowViewDelegate {
  public String scannerComponentId;
  public Object scannerTag;

  public QRScannerViewDelegate(AppCompatActivity context) {
    super(context);
  }

  @Override
  public void onCreateView(Bundle savedInstanceState) {
    super.onCreateView(savedInstanceState);
    if (activity.getSupportActionBar() != null) {
      activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
  }

  @Override
  public void tagComponentView(View component, ComponentDTO componentDTO) {
    super.tagComponentView(component, componentDTO);
    if (component instanceof ScannerComponent) {
      // The tag is read after the base class has tagged the view, so it holds whatever tag the
      // base class set.
      scannerTag = component.getTag();
      scannerComponentId = componentDTO.getId();
    }
  }

  public String getScannerComponentId() {
    return scannerComponentId;
  }

  public ScannerComponent getScannerComponent() {
    View scannerView = getComponentContainerLayout().findViewWithTag(scannerTag);
    // Returns null when no view carries the stored tag or the view found is not a
    // ScannerComponent, for example before any scanner has been tagged.
    return scannerView instanceof ScannerComponent ? (ScannerComponent) scannerView : null;
  }
}
