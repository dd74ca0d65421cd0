/*
 * Drives one pickup scanning step: it shows scanned codes in a bottom-sheet list and keeps them in
 * session storage between visits. Screen state binds the list component's data to the layout. Step
 * events then save, restore or delete scans, branch on the scan count, or open another step. Each
 * storage handler reads the list under the event's store key, changes a copy and writes it back.
 * Handlers use the `scannedList` field, so they need `onViewCreated` to have run, and several also
 * need `applyScreenState` to have bound list data first.
 */
package com.tortadex.android.pickup.mvvm;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.mlwebkit.landing.LandingUtils;
import com.tortadex.android.charlie_toolkit.extension.ViewExtensions;
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState;
import com.tortadex.android.charlie_toolkit.storage.SharedPreferencesStorage;
import com.tortadex.android.components.model.component.Component;
import com.tortadex.android.components.ui.EventTrigger;
import com.tortadex.android.fiscalization.mvvm.PermissionResultCallback;
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator;
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment;
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreenHelper;
import com.tortadex.android.golf.core.ViewConfiguration2;
import com.tortadex.android.golf.model.GolfScreenModel;
import com.tortadex.android.golf.mvvm.GolfBaseViewModel;
import com.tortadex.android.golf.mvvm.GolfScreenHelper;
import com.tortadex.android.pickup.Pickup;
import com.tortadex.android.pickup.ui.ScannedListComponentLayout;
import com.tortadex.delta_components.model.event.ComponentEvent;
import com.tortadex.delta_components.model.event.step.ActionEventsForComponents;
import com.tortadex.delta_components.model.event.step.StepEvent;
import com.tortadex.driver.R;
import com.tortadex.pickup.model.component.ScanData;
import com.tortadex.pickup.model.component.ScannedListComponentData;
import com.tortadex.pickup.model.event.DeleteScanInStorageEvent;
import com.tortadex.pickup.model.event.DeleteScansInStorageEvent;
import com.tortadex.pickup.model.event.OpenAppConfigEvent;
import com.tortadex.pickup.model.event.PickupConnectionEvent;
import com.tortadex.pickup.model.event.RequestPermissionsEvent;
import com.tortadex.pickup.model.event.RestoreScansFromStorageEvent;
import com.tortadex.pickup.model.event.SaveScanInStorageEvent;
import com.tortadex.pickup.model.event.ScanCountBifurcationEvent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class StopListScannerFragment extends FlowFragment {

    public static final int DEFAULT_FLAG = 0;
    public static final int REQUEST_CODE = 0;
    /**
     * Set in `onViewCreated` from the inflated layout; every event handler and `getStepEventMap`
     * read it without a null check, so they must not run before the view exists.
     */
    public ScannedListComponentLayout scannedList;

    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * Read once from the `Pickup` singleton when the fragment is constructed, then reused by every
     * handler to reach session storage.
     */
    public final FluxClientConfigurator configuration = Pickup.instance.getConfigurator();

    @Override
    public final FluxClientConfigurator getConfiguration() {
        return configuration;
    }

    @Override
    public final ViewConfiguration2 createViewConfiguration() {
        return new ViewConfiguration2(
                R.layout.pickup_scanner_step_fragment,
                R.id.pickup_parent_container,
                R.id.pickup_content_stub,
                R.id.pickup_header_layout
        );
    }

    @Override
    public final Map<String, Object> getStepEventMap() {
        // Starts from a mutable copy of the shared step map, so adding the list's output does not
        // change the helper's map.
        Map<String, Object> map = MapsKt.toMutableMap(FlowScreenHelper.getStepEventMap(this));
        Pair<String, String> output = scannedList.getOutput();

        String first = output.component1();
        String second = output.component2();

        // The list's output is added only when both key and value are present; a pair such as
        // ("scans", null) leaves the base map unchanged.
        if (first != null && second != null) {
            map.put(first, second);
        }

        return map;
    }

    @Override
    public final void applyScreenState(ScreenInfoState screenState) {
        LandingUtils.checkParameterNotNull(screenState, "screenState");
        super.applyScreenState(screenState);

        Component shipmentComponent = null;
        // Takes the first component whose UI type is `list_scanned_bottom_component` and ignores
        // any later match.
        for (Object element : ((GolfScreenModel) screenState.screenInfo).components) {
            if (LandingUtils.equalsNullSafe(((Component) element).getUiType(), "list_scanned_bottom_component")) {
                shipmentComponent = (Component) element;
                break;
            }
        }

        if (shipmentComponent != null) {
            // The component data is turned into JSON and parsed back as
            // `ScannedListComponentData`, which converts the generic payload into the typed model.
            String jsonData = GsonParser.getInstance().toJson(shipmentComponent.getData());
            LandingUtils.checkNotNullValue(jsonData, "getParser().serialize(it.data)");
            ScannedListComponentData data = (ScannedListComponentData) GsonParser.getInstance().fromJson(
                    jsonData, ScannedListComponentData.class);

            EventTrigger eventTrigger = new EventTrigger(this, 2);
            com.facebook.appevents.internal.d.b(scannedList, data.getListStyle());
            // Binding sets `scannedList.data`; the save and restore handlers below depend on it
            // being non-null.
            scannedList.bindData(shipmentComponent.getId(), data, eventTrigger);
        }

        // When this check returns false, the view model navigates with `DENY_PERMISSION` and no
        // parameters. This happens even after list data has been bound.
        if (!com.facebook.appevents.internal.d.j(this)) {
            getViewModel().navigate("DENY_PERMISSION", null);
        }
    }

    @Override
    public final void sendStepEvent(StepEvent event, Map<Object, ? extends Object> paramMap) {
        LandingUtils.checkParameterNotNull(event, "event");

        // The base class always handles the event first; the branches below only add
        // pickup-specific work on top of it.
        super.sendStepEvent(event, paramMap);
        if (event instanceof RequestPermissionsEvent) {
            // Asks for camera permission through the launcher registered in `onCreate`.
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
        else if (event instanceof OpenAppConfigEvent) {
            com.tortadex.android.charlie_toolkit.extension.ViewExtensionKt.openAppSettingsFromFragment(this);
        }
        else if (event instanceof PickupConnectionEvent) {
            // The parameters for the next step include the current step map and with it the
            // scanned-list output pair.
            Map<String, Object> inputParams = MapsKt.toMutableMap(getStepEventMap());
            SharedPreferencesStorage storage =
                    configuration.getDependencies(requireActivity().getApplication()).sessionStorage;

            String stored = null;
            String storeKey = ((PickupConnectionEvent) event).getStoreKey();
            if (storeKey != null) {
                java.lang.reflect.Type type =
                        new TypeToken<String>() {}.getType();
                LandingUtils.checkNotNullValue(type, "object : TypeToken<T>() {}.type");
                // Reads a single string under the event's store key; with no key, nothing is read
                // and no stored value is forwarded.
                Object value = storage.getValue(storeKey, String.class, type);
                if (value != null) {
                    stored = (String) value;
                }
            }

            // The stored value is forwarded under the event's output key
            if (stored != null) {
                String scansOutput = ((PickupConnectionEvent) event).getScansOutput();
                if (scansOutput != null) {
                    inputParams.put(scansOutput, stored);
                }
            }

            String connectionId = ((PickupConnectionEvent) event).getConnectionId();
            Boolean cacheable = ((PickupConnectionEvent) event).getCacheable();
            // A null `cacheable` flag counts as false.
            getViewModel().goToStep(
                    connectionId,
                    cacheable != null ? cacheable.booleanValue() : false,
                    inputParams);
        }
        else if (event instanceof ScanCountBifurcationEvent) {
            ScanCountBifurcationEvent bifurcationEvent = (ScanCountBifurcationEvent) event;
            int minScans = bifurcationEvent.getMinScans();

            int itemCount = scannedList.getItemCount();
            // The comparison is inclusive. With `minScans` 3, three listed items pick
            // `eventOnTrue` and two pick `eventOnFalse`.
            String nextEvent = itemCount >= minScans ?
                    bifurcationEvent.getEventOnTrue() : bifurcationEvent.getEventOnFalse();
            getViewModel().onEventPosted("SCAN_COUNT_BIFURCATION", nextEvent, (Map) paramMap);
        }
        else if (event instanceof SaveScanInStorageEvent) {
            // A save needs the raw scan under `SCAN_DATA` in the parameters; without it, the
            // method returns silently.
            if (paramMap == null) return;
            Object scanValue = paramMap.get("SCAN_DATA");
            if (scanValue == null) return;
            String scanRawData = (String) scanValue;

            SharedPreferencesStorage storage =
                    configuration.getDependencies(requireActivity().getApplication()).sessionStorage;

            ScanData scanData;

            // Codes that don't parse directly are read as a JSON map holding the id
            boolean isPlainCode = StringsKt.toLongOrNull(scanRawData) != null;
            // A numeric code keeps its raw text as the id, so "00123" is stored as "00123" and not
            // as 123.
            if (isPlainCode) {
                scanData = new ScanData(scanRawData, System.currentTimeMillis());
            } else {
                Map<String, Object> dataMap = null;
                try {
                    // Any other text is parsed as a JSON object, and its id is read from the field
                    // named by the event's `qrId`.
                    dataMap = (Map<String, Object>) GsonParser.getInstance().fromJson(
                            scanRawData, new TypeToken<Map<String, ? extends Object>>() {
                            }.getType());
                } catch (JsonSyntaxException ignored) {
                    // not JSON; handled below as a missing id
                }

                String scanId = null;
                if (dataMap != null) {
                    Object id = dataMap.get(((SaveScanInStorageEvent) event).getQrId());
                    scanId = id != null ? id.toString() : null;
                }

                // Text that is not a JSON object, lacks that field or holds an empty value posts
                // the invalid-format event when one is set, and nothing is stored.
                boolean missingId = (scanId == null || scanId.length() == 0);
                if (missingId) {
                    String onInvalidFormatEvent = ((SaveScanInStorageEvent) event).getOnInvalidFormatEvent();
                    if (onInvalidFormatEvent != null) {
                        getViewModel().onEventPosted("SAVE_SHIPMENT_IN_STORAGE", onInvalidFormatEvent, (Map) paramMap);
                    }
                    return;
                }

                scanData = new ScanData(scanId, System.currentTimeMillis());
            }

            ScanData scanDataParse = scanData;

            Type fullType = new TypeToken<List<? extends ScanData>>() {}.getType();

            String key = ((SaveScanInStorageEvent) event).getStoreKey();
            List<Object> currentStringList;
            // Loads the saved scans as a list of `ScanData`; with no stored value, the search
            // starts from a new empty list.
            Object valueObject = storage.getValue(key, List.class, fullType);
            currentStringList = (valueObject == null) ? null : (List<Object>) valueObject;

            List mutableList = currentStringList != null
                    ? CollectionsKt.toMutableList((Collection) currentStringList)
                    : new ArrayList();

            Iterator iterator = mutableList.iterator();
            ScanData candidate;
            // Walks the stored scans and stops at the first entry with the same id. `candidate` is
            // left null when none matches.
            while (true) {
                if (iterator.hasNext()) {
                    candidate = (ScanData) iterator.next();
                    if (!LandingUtils.equalsNullSafe(candidate.getId(), scanDataParse.getId())) {
                        continue;
                    }
                } else {
                    candidate = null;
                }
                break;
            }
            ScanData duplicateItem = candidate;

            ScannedListComponentData componentData = scannedList.data;
            boolean itemContainItem = false;
            if (componentData != null) {
                List<String> componentItems = componentData.getScanValues();
                if (componentItems != null) {
                    // A scan also counts as a duplicate when the bound list already shows its id,
                    // even if storage lacks it.
                    itemContainItem = componentItems.contains(scanDataParse.getId());
                }
            }

            // The scan is added only when it is in neither storage nor the shown list. Otherwise
            // only the duplicate event is posted, when set.
            if (duplicateItem == null && !itemContainItem) {
                mutableList.add(scanDataParse);

                String item = scanDataParse.getId();
                ScannedListComponentData listData = scannedList.data;
                // Requires list data to have been bound by `applyScreenState`; the shown-items
                // check repeats the earlier one and here passes for a new id.
                LandingUtils.checkNotNull(listData);
                List<String> shownItems = listData.getScanValues();
                if (!(shownItems != null && shownItems.contains(item))) {
                    List newItems = com.facebook.appevents.integrity.a.u(item);
                    ScannedListComponentData currentData = scannedList.data;
                    // The new id is turned into list rows using the bound data's dynamic item
                    // data, appended to the adapter, and the header is refreshed.
                    List newComponents = scannedList.buildParagraphRows(newItems,
                            currentData != null ? currentData.getDynamicItemData() : null);
                    scannedList.listAdapter.addItems(newComponents);
                    scannedList.showSuccessMessage(item);
                    scannedList.updateHeader();
                }

                // The updated list is written back under the event's store key before any
                // follow-up event is posted.
                storage.putValue(((SaveScanInStorageEvent) event).getStoreKey(), mutableList);
                // The limit check counts stored scans. With `maxSavedShipment` 3 and two saved,
                // the third save posts `onMaxReachEvent` instead of the success event.
                if (mutableList.size() >= ((SaveScanInStorageEvent) event).getMaxSavedShipment()) {
                    String onMaxReachEvent = ((SaveScanInStorageEvent) event).getOnMaxReachEvent();
                    getViewModel().onEventPosted("SAVE_SHIPMENT_IN_STORAGE", onMaxReachEvent, (Map) paramMap);
                } else {
                    String eventToPost = ((SaveScanInStorageEvent) event).getOnSuccessSaveEvent();
                    // The success event is posted only when it is non-empty; an empty string posts
                    // nothing.
                    if (eventToPost != null) {
                        if (eventToPost.length() > 0) {
                            GolfBaseViewModel viewModel = getViewModel();
                            String onSuccessEvent = ((SaveScanInStorageEvent) event).getOnSuccessSaveEvent();
                            LandingUtils.checkNotNull(onSuccessEvent);

                            viewModel.onEventPosted("SAVE_SHIPMENT_IN_STORAGE", onSuccessEvent, (Map) paramMap);
                        }
                    }
                }
            } else {
                String onDuplicateEvent = ((SaveScanInStorageEvent) event).getOnDuplicateEvent();
                if (onDuplicateEvent != null) {
                    getViewModel().onEventPosted("SAVE_SHIPMENT_IN_STORAGE", onDuplicateEvent, (Map) paramMap);
                }
            }
        }
        else if (event instanceof RestoreScansFromStorageEvent) {
            SharedPreferencesStorage storage =
                    configuration.getDependencies(requireActivity().getApplication()).sessionStorage;

            java.lang.reflect.Type type =
                    new com.google.gson.reflect.TypeToken<List<? extends ScanData>>() {}.getType();

            String key;
            List<ScanData> list;
            // Reads the stored scans for the event's key; a missing value becomes an empty list,
            // so the restore adds no rows.
            Object value = storage.getValue(
                    (key = ((RestoreScansFromStorageEvent) event).getStoreKey()),
                    java.util.List.class,
                    type);
            list = value == null ? null : (List<ScanData>) value;
            if (list == null) {
                list = (List) EmptyList.INSTANCE;
            }

            List<ScanData> shipments = list;

            // The id list is sized from the stored list, with 10 as the default size when the size
            // is unknown.
            ArrayList<String> storedIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shipments, 10));
            for (ScanData shipment : shipments) {
                storedIds.add(shipment.getId());
            }

            // Only ids not yet shown in the list are added
            ArrayList<String> newIds = new ArrayList<>();
            for (String id : storedIds) {
                // Bound list data is required only when at least one id is stored, because the
                // check runs inside the loop.
                ScannedListComponentData listData = scannedList.data;
                LandingUtils.checkNotNull(listData);
                List<String> shownItems = listData.getScanValues();
                if (!(shownItems != null && shownItems.contains(id))) {
                    newIds.add(id);
                }
            }

            ScannedListComponentData currentData = scannedList.data;
            // Only ids the list does not yet show get rows, so repeated restores do not duplicate
            // rows already present.
            List newComponents = scannedList.buildParagraphRows(newIds,
                    currentData != null ? currentData.getDynamicItemData() : null);
            scannedList.listAdapter.addItems(newComponents);
            // Visibility and header are refreshed even when no rows were added.
            scannedList.updateVisibility();
            scannedList.updateHeader();
        }
        else if (event instanceof DeleteScansInStorageEvent) {
            SharedPreferencesStorage storage =
                    configuration.getDependencies(requireActivity().getApplication()).sessionStorage;
            String storeKey = ((DeleteScansInStorageEvent) event).getStoreKey();
            // Removes the whole stored list for the key; the rows already on screen are not
            // touched here.
            storage.remove(storeKey);
        }
        else if (event instanceof DeleteScanInStorageEvent) {
            if (paramMap == null) return;

            // Deletion needs the row's id under `item_id`; without it, neither storage nor the
            // list changes.
            Object item_id = paramMap.get("item_id");
            if (item_id != null) {
                String item = (String) item_id;
                SharedPreferencesStorage storage =
                        configuration.getDependencies(requireActivity().getApplication()).sessionStorage;

                Type fullType = new TypeToken<List<? extends ScanData>>() {}.getType();

                String key = ((DeleteScanInStorageEvent) event).getStoreKey();
                List<Object> currentStringList;
                Object value = storage.getValue(key, List.class, fullType);
                currentStringList = (value == null) ? null : (List<Object>) value;

                List<ScanData> mutableList = currentStringList != null
                        ? CollectionsKt.toMutableList((Collection) currentStringList)
                        : new ArrayList();

                // Keeps every stored scan whose id differs, so all entries with that id are
                // dropped. The filtered list is written back even when nothing matched.
                ArrayList filteredList = new ArrayList();

                Iterator iterator = mutableList.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (!LandingUtils.equalsNullSafe(((ScanData) element).getId(), item_id)) {
                        filteredList.add(element);
                    }
                }

                storage.putValue(((DeleteScanInStorageEvent) event).getStoreKey(), filteredList);

                ScannedListComponentLayout scannedList2 = scannedList;
                boolean anyRemoved;
                // Storage and the visible list are updated separately. The success event depends
                // only on whether the adapter actually removed a row.
                if (scannedList2.listAdapter.removeItem(item)) {
                    scannedList2.updateVisibility();
                    // When the last row is removed, the bottom sheet is toggled.
                    if (scannedList2.listAdapter.getItemCount() < 1) {
                        scannedList2.toggleView();
                    }
                    scannedList2.updateHeader();
                    anyRemoved = true;
                } else {
                    anyRemoved = false;
                }

                if (anyRemoved) {
                    String removalSuccessEvent = ((DeleteScanInStorageEvent) event).getOnSuccessDeletionEvent();
                    if (removalSuccessEvent != null) {
                        if (removalSuccessEvent.length() > 0) {
                            GolfBaseViewModel viewModel2 = getViewModel();
                            String onDeletionEvent = ((DeleteScanInStorageEvent) event).getOnSuccessDeletionEvent();
                            LandingUtils.checkNotNull(onDeletionEvent);

                            // The deletion event is posted under the same
                            // `SAVE_SHIPMENT_IN_STORAGE` name used by the save handler.
                            viewModel2.onEventPosted("SAVE_SHIPMENT_IN_STORAGE", onDeletionEvent, (Map) paramMap);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void notifyEventComponents(ActionEventsForComponents action) {
        LandingUtils.checkParameterNotNull(action, "action");
        // Modal handling always runs first; the list is then notified only when its data observes
        // this event id.
        GolfScreenHelper.dispatchModalEvent(this, action);

        Map observedEvents;
        Map eventData;
        ScannedListComponentData data = scannedList.data;
        // `observedEvents` maps event ids to raw event definitions. A missing map, missing bound
        // data or unknown id leaves `eventData` null, so nothing is forwarded.
        eventData = (data != null && (observedEvents = data.getObservedEvents()) != null)
                ? (Map) observedEvents.get(action.getEventId()) : null;
        if (eventData != null) {
            ComponentEvent componentEvent = null;

            if (getUiComponent() != null && getUiComponent().eventManager != null) {
                // The raw definition becomes a `ComponentEvent` only when the UI component and its
                // event manager exist.
                componentEvent = getUiComponent().eventManager.getComponentEvent(eventData);
            }

            if (componentEvent != null) {
                // The converted event and the action's extra data go to the list layout, which
                // acts as both source and handler.
                scannedList.onEventPosted(scannedList, componentEvent, action.getExtra());
            }
        }
    }

    @Override
    public final void onBackPressed() {
        BottomSheetBehavior bottomSheetBehavior = scannedList.bottomSheetBehavior;
        // State 3 is `BottomSheetBehavior.STATE_EXPANDED`. Back on an expanded sheet toggles the
        // sheet and stays on the step.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == 3) {
            scannedList.toggleView();
        } else {
            // The wrapper held by `Pickup` is released before normal back handling leaves the
            // step.
            Pickup.instance.releaseEmdkWrapper();

            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidX requires result launchers to be registered before the fragment is started, so
        // registration happens here and not when permission is requested.
        ActivityResultLauncher<String> launcher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(),
                new PermissionResultCallback(this, 4)

        );
        LandingUtils.checkNotNullValue(launcher, "registerForActivityResul\u2026)\n            }\n        }");
        permissionLauncher = launcher;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        LandingUtils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View listShipments = view.findViewById(R.id.pickup_scanner_list_view);
        LandingUtils.checkNotNullValue(listShipments, "view.findViewById(R.id.pickup_scanner_list_view)");
        // The view is cast without a type check, so the layout must declare this id as a
        // `ScannedListComponentLayout`.
        scannedList = (ScannedListComponentLayout) listShipments;
    }
}
