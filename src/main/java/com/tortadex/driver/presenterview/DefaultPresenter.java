/*
 * Handles action taps from the legacy flow by buffering a status-change record in shared
 * preferences before advancing the flow. A tap that carries status data, extra buffer data or a
 * destination stores the event, sets pendingEventLocation and requests the location. The location
 * callback, whether it succeeds or fails, then builds a StatusBufferUpdateDTO, appends it to the
 * JSON list under updates_buffer and calls continueWithFlow. A tap with none of these continues at
 * once, without a location. The presenter listens on the legacy channel between attachView and
 * detachView.
 */
package com.tortadex.driver.presenterview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.tortadex.driver.model.PositionDTO;
import com.tortadex.driver.model.StatusBufferUpdateDTO;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowPresenter;
import com.tortadex.driver.presenterview.flow.MeliDriverFlowView;
import com.tortadex.driver.service.MeliDriverLocationProvider;
import com.tortadex.driver.util.DispatcherLegacyFlowHelper;
import com.tortadex.driver.util.DriverSharedPreferences;
import com.tortadex.driver.util.conditionhandler.ConditionLocationHandlerKt;
import com.tortadex.driver.view.components.event.OnActionTappedEvent;
import com.quanerex.android.commons.serialization.GsonParser;
import com.quanerex.android.data_dispatcher.core.ThreadMode;
import com.quanerex.android.data_dispatcher.core.base.EventDispatcher;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Type;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultPresenter<V extends MeliDriverFlowView> extends MeliDriverFlowPresenter<V> {

    /**
     * Bandera para saber si estamos esperando por la localizacion para guardar el cambio de
     * estado del flujo
     */
    public boolean pendingEventLocation;

    /**
     * Datos almacenados para cuando conseguimos la localizacion del usuario y podemos realizar el
     * cambio de estado y continuar en el flujo
     */
    public OnActionTappedEvent actionEvent;
    /**
     * Status-change values from the tapped event; they become the base map of the buffered record.
     */
    public HashMap<String, Object> changeStatusData;
    /**
     * Extra fields from getExtraBufferData that are added to the buffered record; null unless a
     * subclass overrides that hook.
     */
    public HashMap<String, Object> dataToSave;

    /**
     * Constructor
     *
     * @param context  contexto
     * @param proxyKey clave del proxy
     */
    public DefaultPresenter(Context context, String proxyKey) {
        super(context, proxyKey);
    }

    @Override
    public void attachView(@NonNull V view, @NotNull String proxyKey, @NotNull Context context) {
        super.attachView(view, proxyKey, context);
        // Paired with the unsubscribe in detachView, which runs before the base detach, so the
        // presenter listens only while a view is attached.
        DispatcherLegacyFlowHelper.INSTANCE.subscribeSticky("LEGACY_FLOW_EVENTS", this);
    }

    @Override
    public void detachView(@NotNull String proxyKey, boolean isFinishing) {
        DispatcherLegacyFlowHelper.INSTANCE.unsubscribe("LEGACY_FLOW_EVENTS", this);
        super.detachView(proxyKey, isFinishing);
    }

    @Override
    public void onEvent(@NonNull Bundle event) {
        // ON_ACTION_TAPPED is handled here; other events go to the flow presenter. A tap event
        // without a DATA parcelable is ignored.
        if ("ON_ACTION_TAPPED".equals(event.getString("EVENT"))) {
            OnActionTappedEvent onActionTappedEvent = event.getParcelable("DATA");
            if (onActionTappedEvent == null) {
                return;
            }
            updateDataAndContinueWithFlow(onActionTappedEvent);
        } else {
            super.onEvent(event);
        }
    }

    @Override
    public void onLocationNotFound(@NonNull MeliDriverLocationProvider.LocationError locationError) {
        // When the lookup fails, the record is still saved without a position or distance, so a
        // missing location does not stop the flow.
        if (pendingEventLocation) {
            // Cleared first, so a later location callback falls through to the base handler
            // instead of saving the same record a second time.
            pendingEventLocation = false;
            StatusBufferUpdateDTO statusBufferUpdateDTO = new StatusBufferUpdateDTO(changeStatusData);
            statusBufferUpdateDTO.addData(dataToSave);
            saveBufferedData(statusBufferUpdateDTO);
            continueWithFlow(actionEvent.getConnection(), actionEvent.getActionTrack(), actionEvent.getSubmitData());
        } else {
            super.onLocationNotFound(locationError);
        }
    }

    @Override
    public void onLocationUpdated(@NonNull PositionDTO person) {
        if (pendingEventLocation) {
            pendingEventLocation = false;
            StatusBufferUpdateDTO statusBufferUpdateDTO = new StatusBufferUpdateDTO(changeStatusData);
            // Distance from the fix to the event's destination, or -1 when either point lacks a
            // latitude or longitude.
            person.setDistance(getExtraDataWithLocation(actionEvent.getDestination(), person));
            statusBufferUpdateDTO.addData(dataToSave);
            statusBufferUpdateDTO.setEventPosition(person);
            saveBufferedData(statusBufferUpdateDTO);
            continueWithFlow(actionEvent.getConnection(), actionEvent.getActionTrack(), actionEvent.getSubmitData());
        } else {
            super.onLocationUpdated(person);
        }
    }

    /**
     * Guarda en las preferences los datos para hacer el cambio de estado de un step
     *
     * @param statusBufferUpdateDTO datos a almacenar
     */
    @SuppressWarnings("unchecked")
    public void saveBufferedData(@Nullable StatusBufferUpdateDTO statusBufferUpdateDTO) {
        if (statusBufferUpdateDTO == null) {
            return;
        }
        // Starts empty, so the first save writes a one-element list when no buffer is stored yet.
        List<StatusBufferUpdateDTO> list = new ArrayList<>();
        Map<String, String> map = DriverSharedPreferences.getStoredOutputs(getContext());

        if (map != null) {
            String json = map.get("updates_buffer");
            if (!TextUtils.isEmpty(json)) {
                Type type = new TypeToken<List<StatusBufferUpdateDTO>>() {}.getType();
                // The stored buffer is read back so the new record is appended rather than
                // replacing earlier ones; for example, a stored list of two records becomes three.
                list = (List<StatusBufferUpdateDTO>) GsonParser.getInstance().fromJson(json, type);
            }
        }

        list.add(statusBufferUpdateDTO);
        String json = GsonParser.getInstance().toJson(list);

        // The whole list is written back under the same key, and only when serialization produced
        // some text.
        if (!TextUtils.isEmpty(json)) {
            Map.Entry<String, String> entry = new AbstractMap.SimpleEntry<>("updates_buffer", json);
            DriverSharedPreferences.updateStoredOutputs(getContext(), entry);
        }
    }

    /**
     * Stores the data of the tapped event and, if there is anything to buffer, requests the location
     * first; otherwise continues with the flow right away
     *
     * @param event the corresponding event
     */
    public void updateDataAndContinueWithFlow(@NonNull OnActionTappedEvent event) {
        changeStatusData = event.getChangeStatusValue();
        dataToSave = getExtraBufferData();

        // The location step is skipped only when all three are null. Any one of them being
        // non-null, such as a destination alone, starts a lookup whose callback saves the record
        // and then continues.
        if (!(changeStatusData == null && dataToSave == null && event.getDestination() == null)) {
            pendingEventLocation = true;
            actionEvent = event;
            // The flow resumes later in onLocationUpdated or onLocationNotFound, which read
            // actionEvent, changeStatusData and dataToSave.
            callMeliDriverLocationProvider();
        } else {
            continueWithFlow(event.getConnection(), event.getActionTrack(), event.getSubmitData());
        }
    }

    @Nullable
    public HashMap<String, Object> getExtraBufferData() {
        return null;
    }

    /**
     * Returns the distanceBetween result when both points have a latitude and longitude, otherwise
     * -1, which is then stored as the position's distance.
     */
    private float getExtraDataWithLocation(@Nullable PositionDTO destination, @Nullable PositionDTO position) {
        if (destination != null && destination.getLatitude() != null && destination.getLongitude() != null) {
            if (position != null && position.getLatitude() != null && position.getLongitude() != null) {
                return ConditionLocationHandlerKt.distanceBetween(position.getLatitude(), position.getLongitude(),
                        destination.getLatitude(),
                        destination.getLongitude());
            }
        }
        return -1f;
    }

    @NotNull
    @Override
    public ThreadMode threadMode() {
        return ThreadMode.CALLER;
    }

    @NotNull
    @Override
    public Class<EventDispatcher> engineClass() {
        return EventDispatcher.class;
    }
}
