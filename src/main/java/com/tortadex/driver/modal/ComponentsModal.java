/*
 * A dialog fragment that builds its body from a parcelled modal description, adding one view per
 * component id in the declared order. It validates those components, including pairs that must
 * hold equal values, and saves their outputs to preferences and to the outputs map. When it is
 * built for dismiss-on-action modals, it listens for legacy flow events. On a confirm action it
 * checks the components, stores their outputs, and then posts either an output event or an
 * action-tapped event. Dismissing stops and destroys the lifecycle-aware components, unsubscribes,
 * and reports a blocking or normal dismissal.
 */
package com.tortadex.driver.modal;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tortadex.driver.R;
import com.tortadex.driver.manager.LifeCycleManager;
import com.tortadex.driver.model.MarginDTO;
import com.tortadex.driver.model.components.action.ActionComponentDataDTO;
import com.tortadex.driver.model.components.action.ConfirmModalActionDTO;
import com.tortadex.driver.model.components.action.DeepLinkActionDTO;
import com.tortadex.driver.model.components.constraints.ValidatableDTO;
import com.tortadex.driver.model.event.OutputEventImpl;
import com.tortadex.driver.model.list.ModalDTO;
import com.tortadex.driver.model.step.ComponentDTO;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.tortadex.driver.view.LifeCycleComponent;
import com.tortadex.driver.view.components.BindableComponent;
import com.tortadex.driver.view.components.ComponentViewFactory;
import com.tortadex.driver.view.components.OutputeableComponent;
import com.tortadex.driver.view.components.ValidatableComponent;
import com.tortadex.driver.view.components.event.OnActionTappedEventImpl;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;
import com.quanerex.android.data_dispatcher.core.Subscriber;
import com.quanerex.android.ui.widgets.DismissableDialog;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentsModal extends DismissableDialog implements Subscriber {

    /**
     * Bundle key under which newInstance parcels the modal description and onCreate reads it back.
     */
    private static final String DIALOG_CONTENT_DATA = "DIALOG_CONTENT_DATA";

    /**
     * This map hold key value pairs with outputs.
     */
    public Map<String, String> outputs;

    /**
     * Description of the modal being shown.
     */
    private ModalDTO modalDTO;

    /**
     * Component outputs stored by match constraint value (MATCH Constraint feature).
     */
    private final HashMap<String, String> matchConstraints = new HashMap<>();

    /**
     * Id of the component whose output is stored, keyed by match constraint value.
     */
    private final HashMap<String, String> matchOwners = new HashMap<>();

    /**
     * Flag used to represent if any component provides margins for his content.
     */
    private boolean hasCustomMargins;


    /**
     * Default Modal container. Components are added into this.
     */
    public ViewGroup getComponentContainerModal() {
        // Needs the fragment view, so it can only be called after the view has been created. Every
        // component view and the default margins go into this container.
        return getView().findViewById(R.id.melidriver_default_container);
    }

    @Override
    public int getContentView() {
        return R.layout.melidriver_default_modal;
    }

    /**
     * Forwards lifecycle events to the lifecycle-aware components.
     */
    public LifeCycleManager lifeCycleManager = new LifeCycleManager();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must already hold the description, as newInstance arranges, and the rest
        // of the class reads modalDTO. This line replaces any value passed to setModalDTO before
        // onCreate.
        modalDTO = getArguments().getParcelable(DIALOG_CONTENT_DATA);
        // Each onCreate starts with a new, empty outputs map, so values stored by an earlier
        // instance do not carry over.
        outputs = new HashMap<>();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        // A blocking modal hides the close button and clears the container's current touch
        // listener, so neither can be used to close it. Either view may be missing from the
        // layout, hence the null checks.
        if (modalDTO.isBlocking()) {
            final View close = view.findViewById(R.id.ui_melidialog_close_button);
            if (null != close) close.setVisibility(View.GONE);

            final View container = view.findViewById(R.id.ui_melidialog_container);
            if (null != container) container.setOnTouchListener(null);

        }
        // Components are built before the base class handles the created view.
        createLayoutComponents(modalDTO);
        super.onViewCreated(view, savedInstanceState);
    }


    private void createLayoutComponents(final @NonNull ModalDTO modal) {
        // Reset on every build. addToContainer sets it again if any component brings its own
        // margins.
        hasCustomMargins = false;

        Map<String, ComponentDTO> components = modal.getComponents();
        List<String> componentsOrder = modal.getComponentOrder();

        // With no components or no order, nothing is added and the method returns early, so the
        // default container margins are not applied either.
        if(components == null || components.isEmpty() || componentsOrder == null || componentsOrder.isEmpty()) {
            //Nothing to display
            return;
        }

        // The order list decides what is shown. Ids that are not in the map are skipped, and map
        // entries that are not listed are never shown. An id listed twice produces two views with
        // the same tag.
        for (String id : componentsOrder) {
            ComponentDTO component = components.get(id);
            if (component != null) {
                addComponentView(component);
            }
        }

        // The large default margin is used only when no component set margins. The cast requires
        // the container's layout params to be FrameLayout params.
        if (!hasCustomMargins) {
            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) getComponentContainerModal().getLayoutParams();

            int marginValue = (int) getResources().getDimension(R.dimen.melidriver_layout_margin_large);
            params.setMargins(marginValue, marginValue, marginValue, marginValue);
        }

    }

    /**
     * Dynamic creation of the modal
     *
     * @param modal modal description
     * @return the fragment
     */
    public static ComponentsModal newInstance(@NonNull final ModalDTO modal) {

        // The modal travels in the arguments, so onCreate reads it back through the same key.
        ComponentsModal instance = new ComponentsModal();

        Bundle arguments = new Bundle();
        arguments.putParcelable(DIALOG_CONTENT_DATA, modal);
        instance.setArguments(arguments);

        // Only modals that dismiss on action press listen for ACTION_COMPONENT (a confirm modal
        // action among them) through onEvent.
        if (modal.isShouldDismissOnActionPress()) {
            // The subscription is made when the instance is created, not when it is shown. dismiss
            // removes it again.
            DispatcherLegacyFlowHelper.INSTANCE.subscribe("LEGACY_FLOW_EVENTS", instance);
        }

        return instance;
    }

    /**
     * The component id goes into the tag, which validate and getComponentValue find with
     * findViewWithTag. A generated view id keeps each added view distinct.
     */
    private void tagComponentView(final View componentView, final ComponentDTO component) {
        componentView.setTag(component.getId());
        componentView.setId(View.generateViewId());
    }

    /**
     * Returns true when the component has errors. The first component seen with a match value
     * stores its output under that value, again on each call. Other components with the same
     * value are checked against it. Example: A stores "abc" under "pwd"; B typing "abd" fails and
     * "pwd" is removed. Stored entries persist between calls until an error removes them.
     */
    private boolean validate(final @NonNull String componentId) {
        boolean hasErrors = false;

        // A missing view, or one that cannot validate, counts as having no errors.
        final View view = getView().findViewWithTag(componentId);
        if (view instanceof ValidatableComponent) {

            final ValidatableComponent validatable = (ValidatableComponent) view;
            hasErrors = validatable.validate();

            if (!hasErrors) {

                final String match = validatable.getMatchConstraintValue();

                // The owner check lets the component that first stored a value overwrite it with
                // its latest output on later calls, instead of being compared with its own older
                // value.
                if (matchConstraints.containsKey(match) && !componentId.equals(matchOwners.get(match))) {
                    hasErrors = validatable.validate(matchConstraints.get(match));
                } else {
                    matchConstraints.put(match, validatable.getOutput());
                    matchOwners.put(match, componentId);
                }

                // Clearing the entry after a mismatch means the next component checked with this
                // match value becomes the new owner.
                if (hasErrors) {
                    matchConstraints.remove(match);
                    matchOwners.remove(match);
                }

            }
        }
        return hasErrors;
    }

    /**
     * Common part in add any component to the screen
     *
     * @param component component description
     */
    public void addComponentView(@NonNull final ComponentDTO component) {

        // The factory may return null, for example for a type it cannot build. That component is
        // then skipped with nothing added.
        final View componentView =
                ComponentViewFactory.getInstance().create(getContext(), component);

        if (componentView == null) {
            return;
        }

        // Data is bound before the view is tagged and added to the container.
        if (componentView instanceof BindableComponent) {
            BindableComponent bindableComponent = (BindableComponent) componentView;
            bindableComponent.onBind(component);
        }

        tagComponentView(componentView, component);

        addToContainer(component, componentView);

        // Lifecycle-aware views are moved straight to resumed, because the modal is already being
        // created. They are then registered so that dismiss can stop and destroy them through
        // lifeCycleManager.
        if (componentView instanceof LifeCycleComponent) {
            final LifeCycleComponent lifeCycleComponent = (LifeCycleComponent) componentView;
            lifeCycleComponent.onCreate(null);
            lifeCycleComponent.onStart();
            lifeCycleComponent.onResume();
            lifeCycleManager.addObserver(lifeCycleComponent);
        }
    }

    /**
     * The component data must not be null. Margin values are dimension resource ids resolved to
     * pixels, and without margins the view just fills the width with its natural height.
     */
    private void addToContainer(ComponentDTO component, View componentView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MarginDTO margins = component.getData().getMargins();
            if (margins != null) {
                // Any single component with margins turns off the default container margin in
                // createLayoutComponents.
                hasCustomMargins = true;
                Resources resources = getResources();
                params.setMargins(
                        (int) resources.getDimension(margins.getLeft()),
                        (int) resources.getDimension(margins.getTop()),
                        (int) resources.getDimension(margins.getRight()),
                        (int) resources.getDimension(margins.getBottom()));
            }
        getComponentContainerModal().addView(componentView, params);
        }

    @Override
    public void dismiss() {
        // After the base dismissal, observers are stopped and destroyed. The unsubscribe also runs
        // when newInstance never subscribed. A blocking modal then reports through blockingModal,
        // and any other modal reports through onModalDismissed.
        super.dismiss();

        lifeCycleManager.onStop();
        lifeCycleManager.onDestroy();

        DispatcherLegacyFlowHelper.INSTANCE.unsubscribe("LEGACY_FLOW_EVENTS", this);
        if (modalDTO.isBlocking()) {
            DispatcherLegacyFlowHelper.INSTANCE.blockingModal();
        } else {
            DispatcherLegacyFlowHelper.INSTANCE.onModalDismissed();
        }


    }

    /**
     * Returns null when no view has this tag or the view has no output. Calling it requires the
     * fragment view to exist.
     */
    public String getComponentValue(@NonNull final String componentId) {
        String value = null;

        final View container = this.getView();

        final View view = container.findViewWithTag(componentId);
        if (view instanceof OutputeableComponent) {
            OutputeableComponent outputeable = (OutputeableComponent) view;
            value = outputeable.getOutput();
        }
        return value;
    }

    /**
     * Return the actual Components configured in our Modal
     */
    @Nullable
    public Collection<ComponentDTO> getCurrentModalComponents() {
        // Returns the map's values collection as given by the description, or null when there is
        // no description or no components.
        if (null != modalDTO && null != modalDTO.getComponents()) {
            return modalDTO.getComponents().values();
        } else {
            return null;
        }
    }

    /**
     * @return true or false if any component has any kind of validation error
     */
    public boolean hasComponentsErrors() {
        // The |= keeps validating after the first error, so every validatable component runs its
        // own checks and match entries are refreshed. Only components whose data is a
        // ValidatableDTO are checked.
        boolean hasErrors = false;
        if (null != modalDTO && modalDTO.getComponents() != null) {
            for (final ComponentDTO component : modalDTO.getComponents().values()) {
                if(component.getData() instanceof ValidatableDTO) {
                    hasErrors |= validate(component.getId());
                }
            }
        }
        return hasErrors;
    }

    @Override
    public Class engineClass() {
        return EventDispatcher.class;
    }

    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @Override
    public void onEvent(final Bundle bundle) {
        final String event = bundle.getString("EVENT");
        // The first branch handles ACTION_COMPONENT events whose data is anything other than a
        // confirm action. A deep link closes a non-blocking modal without validation. Any other
        // action closes the modal only when there are no errors, it is set to dismiss on action
        // press, and it is visible and not being removed.
        if ("ACTION_COMPONENT".equals(event) && !(bundle.getParcelable("DATA") instanceof ConfirmModalActionDTO)) {
            final ActionComponentDataDTO data =
                    bundle.getParcelable("DATA");
            if (data instanceof DeepLinkActionDTO) {
                if (!modalDTO.isBlocking()) dismiss();
            } else if (!hasComponentsErrors() && null != modalDTO
                && modalDTO.isShouldDismissOnActionPress()
                && isVisible() && !isRemoving()) {
                dismiss();
            }
        } else if ("ACTION_COMPONENT".equals(event)) {
            // In the confirm action branch, nothing happens if validation fails. Otherwise outputs
            // are stored, a non-blocking modal is dismissed, and then one event is posted. It is
            // an output event when eventToPost is set and outputs is non-empty, and otherwise an
            // action-tapped event built from the action's fields.
            final ConfirmModalActionDTO action =
                    bundle.getParcelable("DATA");
            if (!hasComponentsErrors()) {
                //Store Outputs
                storeOutputsValues();

                if (!modalDTO.isBlocking()) dismiss();

                //Analize if we must post a particular output event
                if (null != modalDTO.getEventToPost() && null != outputs && !outputs.isEmpty()) {
                    DispatcherLegacyFlowHelper.INSTANCE.onOutputEvent(new OutputEventImpl(outputs, modalDTO.getEventToPost()));
                } else {
                    DispatcherLegacyFlowHelper.INSTANCE.onActionTapped(
                            new OnActionTappedEventImpl(
                                    action.getConnection(),
                                    action.getChangeStatus(),
                                    action.getTracks(),
                                    action.getSubmitData(),
                                    action.getDestination(),
                                    true
                            ));
                }
            }
        } else if ("ON_ACTION_TAPPED".equals(event)) {
            // The modal is dismissed before its outputs are stored. A blocking modal stays open
            // but still stores them.
            if (!modalDTO.isBlocking()) dismiss();
            storeOutputsValues();
        }
    }

    /**
     * In order to post output data to the server we must store whatever we get from components
     */
    public void storeOutputsValues() {
        // A value is saved only when the component declares an output key and its view returns
        // non-empty text. Each value is written to preferences and to outputs under that key,
        // replacing any earlier one. For example, output "zip" with a view value "1234" gives
        // outputs {"zip"="1234"}.
        final Collection<ComponentDTO> list = getCurrentModalComponents();
        if (null != list) {
            for (final ComponentDTO component : list) {
                if(!TextUtils.isEmpty(component.getData().getOutput())) {
                    final String value = getComponentValue(component.getId());
                    if (!TextUtils.isEmpty(value)) {
                        final Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>(
                                component.getData().getOutput(), value);
                        DriverSharedPreferences.updateStoredOutputs(getContext(), entry);
                        outputs.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
    }

    /**
     * Replaces the description. onCreate later overwrites it with the one from the arguments.
     */
    public void setModalDTO(ModalDTO modalDTO) {
        this.modalDTO = modalDTO;
    }

}
