/*
 * Builds one module's client configuration from a FluxClientConfiguration and keeps the registries
 * derived from it. The constructor merges eight built-in event classes with the module's own step
 * events and fills the list-type, validation, component-event and component registries. The
 * heavier FluxServiceContainer is created only when a caller first passes an Application.
 * resetSession and getDependencies share that lazily created container, and resetSession also
 * removes the module's stored geofences before it clears the session preferences.
 */
package com.tortadex.android.fluxclient.configuration;

import android.app.Application;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;
import com.tortadex.android.components.event.ComponentEventManager;
import com.tortadex.android.components.event.StepEventManager;
import com.tortadex.android.components.event.StepEventRepositoryImpl;
import com.tortadex.android.components.ui.ComponentLayoutManager;
import com.tortadex.android.components.ui.RowTypeRegistry;
import com.tortadex.android.components.ui.ValidationRegistry;
import com.tortadex.android.fluxclient.datasource.geofence.GeofenceDataSourceImpl;
import com.tortadex.android.fluxclient.entities.event.ConnectionEvent;
import com.tortadex.android.fluxclient.entities.event.SaveAndSyncOfflineFlowDataEvent;
import com.tortadex.android.fluxclient.entities.event.UserLocationCheckerEvent;
import com.tortadex.android.fluxclient.entities.event.ValidateComponentOutputWithAttemptsEvent;
import com.tortadex.android.golf.event.RemoveGeofenceEvent;
import com.tortadex.android.golf.event.TrackGeofenceEvent;
import com.tortadex.android.golf.event.geofence.GeofenceData;
import com.tortadex.android.nfc.configuration.OfflineModuleSetup;
import com.tortadex.android.poe.event.InitUploadPhotoEvent;
import com.tortadex.delta_components.model.event.step.FocusOnComponentEvent;
import com.quanerex.android.mlwebkit.landing.LandingUtils;

import de.greenrobot.event.g;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

public final class FluxClientConfigurator {
   /**
    * Null until resetSession or getDependencies first runs. Both create it the same way and then
    * reuse it, so later calls with a different Application keep the first container.
    */
   public FluxServiceContainer dependencies;
   /**
    * Static, so every configurator instance reads geofences through the same FluxModuleStorage,
    * keyed by module name.
    */
   public static final FluxModuleStorage defaultConfig = new FluxModuleStorage();
   public final ArrayList eventClasses;
   public final FluxClientConfiguration dataSource;
   public final g eventBus;
   public final ComponentEventManager componentEventManager;
   public final ArrayList components;
   public final LinkedHashMap componentMap;
   public final RowTypeRegistry uiManager;
   public final ValidationRegistry validatorsManager;
   public final ArrayList stepEvents;
   public final OfflineModuleSetup nfcConfiguration;
   public final StepViewManager platformInfo;

   /**
    * nfcConfiguration is not null-checked and is passed as is to FluxServiceContainer, which
    * accepts null.
    */
   public FluxClientConfigurator(FluxClientConfiguration dataSource, OfflineModuleSetup nfcConfiguration) {
      super();
      LandingUtils.checkParameterNotNull((Object)dataSource, "dataSource");
      this.dataSource = dataSource;
      this.nfcConfiguration = nfcConfiguration;
      // The module's own step events are appended below, so the built-in classes always come first
      // in the list used by createStepEventManager.
      this.eventClasses = (ArrayList)com.facebook.appevents.integrity.a.D(new Class[]{ConnectionEvent.class, UserLocationCheckerEvent.class, TrackGeofenceEvent.class, RemoveGeofenceEvent.class, FocusOnComponentEvent.class, SaveAndSyncOfflineFlowDataEvent.class, ValidateComponentOutputWithAttemptsEvent.class, InitUploadPhotoEvent.class});
      this.components = new ArrayList();
      this.stepEvents = new ArrayList();
      this.platformInfo = new StepViewManager(dataSource);
      this.eventClasses.addAll(this.dataSource.getStepEvents());
      this.stepEvents.addAll(this.dataSource.getListTypes());
      // Built after stepEvents has been filled, so the registry gets the module's list types at
      // construction.
      this.uiManager = new RowTypeRegistry(this.stepEvents);
      this.eventBus = new g(this.uiManager);
      this.validatorsManager = new ValidationRegistry(this.dataSource.getValidations(), this.dataSource.getValidationRunners());
      this.componentEventManager = new ComponentEventManager(this.dataSource.getComponentEvents());
      this.components.addAll(this.dataSource.getComponents());
      // Components are added before mapping, so the map covers every supplied component. The cast
      // fails with ClassCastException if mapComponents returns another Map type.
      this.componentMap = (LinkedHashMap)ComponentLayoutManager.defaultInstance.mapComponents(this.components);
   }

   public final void resetSession(Application context) {
      LandingUtils.checkParameterNotNull((Object)context, "context");
      // Uses the same lazy creation as getDependencies, so a reset before any other use still
      // builds the container whose session preferences are cleared below.
      if (this.dependencies == null) {
         this.dependencies = new FluxServiceContainer(context, this.dataSource, this.nfcConfiguration);
      }

      // Drop the geofences registered for this module before clearing the session data.
      String moduleName = this.dataSource.getModuleName();
      LandingUtils.checkParameterNotNull(moduleName, "moduleName");
      GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
      LandingUtils.checkNotNullValue(geofencingClient, "getGeofencingClient(context)");
      GeofenceDataSourceImpl geofenceStore = defaultConfig.getModuleStorage(context, moduleName);
      Iterable geofences = geofenceStore.getGeofences();
      ArrayList<String> geofenceIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(geofences, 10));
      for (GeofenceData geofence : (Iterable<GeofenceData>) geofences) {
         geofenceIds.add(geofence.getId());
      }
      // With no stored geofences, neither store is touched. Otherwise the ids leave the local
      // store first and are then unregistered from the system client.
      if (!geofenceIds.isEmpty()) {
         geofenceStore.removeGeofences(geofenceIds);
         geofencingClient.removeGeofences(geofenceIds);
      }

      FluxServiceContainer container = this.dependencies;
      LandingUtils.checkNotNull(container);
      // commit writes synchronously. These preferences back the container's sessionStorage, so
      // step caches, outputs and session data are wiped, while the INSTALLATION preferences stay.
      container.sessionPreferences.edit().clear().commit();
   }

   public final FluxServiceContainer getDependencies(Application context) {
      LandingUtils.checkParameterNotNull((Object)context, "context");
      if (this.dependencies == null) {
         this.dependencies = new FluxServiceContainer(context, this.dataSource, this.nfcConfiguration);
      }

      FluxServiceContainer container = this.dependencies;
      LandingUtils.checkNotNull(container);
      return container;
   }

   public final StepEventManager createStepEventManager() {
      // Each call returns a new manager with a fresh repository, but all managers share this
      // configurator's eventClasses list.
      return new StepEventManager(this.eventClasses, new StepEventRepositoryImpl());
   }
}
