/*
 * Shows a dialog whose body is a list of components described by a ModalData parcel. onCreate
 * reads that parcel from the arguments. onViewCreated then builds a ComponentLayoutManager over
 * the modal's container and renders the components through it, passing the dialog itself as
 * callbacks. Action events, outputs and validation are afterwards forwarded to that manager. The
 * public fields inputs, eventManager, eventBus, componentFactory and eventObserver must be filled
 * before the view is created.
 */
package com.tortadex.android.components.ui.modal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;

import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.components.event.ComponentEventManager;
import com.tortadex.android.components.model.component.Component;
import com.tortadex.android.components.model.modal.ModalData;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.android.components.ui.container.LinearViewContainer;
import com.tortadex.delta_components.model.event.step.ActionEventsForComponents;
import com.tortadex.driver.R;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.quanerex.android.ui.widgets.DismissableDialog;

import de.greenrobot.event.g;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ModalDialog extends DismissableDialog implements ModalCallbacks {
  /**
   * Handed to the ComponentLayoutManager; if null at view creation, the dialog dismisses itself.
   */
  public Map inputs;
  /**
   * Observer handed to renderComponents; when null the manager is still built but no component is
   * rendered.
   */
  public Function1 eventObserver;
  public ModalData modalData;
  public LinearViewContainer containerLayout;
  public ComponentLayoutManager componentManager;
  public ComponentEventManager eventManager;
  public ValidationRegistry componentFactory;
  public g eventBus;

  @Override
  public void handleActionEvent(final ActionEventsForComponents actionEventsForComponents) {
    final ComponentLayoutManager componentManager = this.componentManager;
    // Events that arrive before onViewCreated built the manager, or after an early dismiss, are
    // dropped.
    if (componentManager != null) {
      componentManager.postEvent(actionEventsForComponents.getEventId(), actionEventsForComponents.getExtra());
    }
  }

  @Override
  public int getContentView() {
    return R.layout.components_modal;
  }

  @Override
  public void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    final Bundle arguments = this.getArguments();
    // With no arguments, or no parcel under that key, modalData stays null and onViewCreated
    // dismisses the dialog.
    this.modalData = arguments != null ? (ModalData) arguments.getParcelable("DIALOG_CONTENT_DATA") : null;
  }

  @Override
  public void onViewCreated(final View view, final Bundle bundle) {
    LandingUtils.checkParameterNotNull(view, "view");
    super.onViewCreated(view, bundle);
    final LinearLayout container = (LinearLayout) view.findViewById(R.id.flux_components_modal_container);
    // Both the parcel and the inputs are required; without either, the dialog dismisses at once
    // and nothing is built.
    if (this.modalData != null && this.inputs != null) {
      LandingUtils.checkNotNullValue(container, "container");
      this.containerLayout = new LinearViewContainer(container);
      final Map inputs = this.inputs;
      LandingUtils.checkNotNull(inputs);
      final ComponentEventManager eventManager = this.eventManager;
      LandingUtils.checkNotNull(eventManager);
      final g eventBus = this.eventBus;
      LandingUtils.checkNotNull(eventBus);
      final ValidationRegistry componentFactory = this.componentFactory;
      LandingUtils.checkNotNull(componentFactory);
      final LinearViewContainer containerLayout = this.containerLayout;
      LandingUtils.checkNotNull(containerLayout);
      this.componentManager = new ComponentLayoutManager(inputs, eventBus, eventManager, componentFactory, containerLayout);
      if (this.eventObserver != null) {
        final Context context = this.getContext();
        if (context != null) {
          final ComponentLayoutManager componentManager = this.componentManager;
          if (componentManager != null) {
            final ModalData modalData = this.modalData;
            LandingUtils.checkNotNull(modalData);
            final ArrayList<Component> components = new ArrayList<>();
            // Components are rendered in getComponentsOrder order, skipping keys with no entry.
            // For example, order [a, b, c] with only a and c present renders a, then c.
            for (final String key : modalData.getComponentsOrder()) {
              final Component component = modalData.getComponents().get(key);
              if (component != null) {
                components.add(component);
              }
            }
            final Function1 observerEvents = this.eventObserver;
            if (observerEvents == null) {
              LandingUtils.throwUninitialized("observerEvents");
              throw null;
            }
            final Lifecycle lifecycle = this.getLifecycle();
            LandingUtils.checkNotNullValue(lifecycle, "lifecycle");
            componentManager.renderComponents(components, context, observerEvents, lifecycle, this);
          }
        }
      }
      final ModalData modalData = this.modalData;
      LandingUtils.checkNotNull(modalData);
      // A blocking modal hides the close button and clears the touch listener on the dialog
      // container.
      if (modalData.isBlocking()) {
        final View closeButton = view.findViewById(R.id.ui_melidialog_close_button);
        if (closeButton != null) {
          ViewExtensions.hide(closeButton);
        }
        final View dialogContainer = view.findViewById(R.id.ui_melidialog_container);
        if (dialogContainer != null) {
          dialogContainer.setOnTouchListener(null);
        }
      }
    } else {
      this.dismiss();
    }
  }

  @Override
  public Map getOutputs() {
    final ComponentLayoutManager componentManager = this.componentManager;
    // Null until the manager exists; after that, whatever the manager collects.
    return componentManager != null ? componentManager.collectOutputs() : null;
  }

  @Override
  public Boolean validateInputs(final List list) {
    final ComponentLayoutManager componentManager = this.componentManager;
    // Returns null rather than false when no manager exists, which callers must tell apart from a
    // failed validation.
    return componentManager != null ? Boolean.valueOf(componentManager.validateComponents(list)) : null;
  }
}
