/*
 * Assembles a Flox instance. The constructor creates a fresh configuration, storage, brick data
 * source and notification handler, then fills the configuration with the default event and brick
 * types. registerEvent and registerBrick each write two entries keyed by the same type string: one
 * maps it to a performer or view builder class and one to its data class, and both return the
 * builder for chaining. build() stamps an id, constructs the Flox from this builder and registers
 * it in the process-wide FloxRegistry.
 */
package com.quanerex.android.flox.engine;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerex.android.flox.andes_components.andes_card.AndesCardBrickData;
import com.quanerex.android.flox.andes_components.andes_card.AndesCardBrickViewBuilder;
import com.quanerex.android.flox.andes_components.andes_modal.AndesModalBrickData;
import com.quanerex.android.flox.andes_components.andes_modal.AndesModalViewBuilder;
import com.quanerex.android.flox.engine.event_data_models.AppendEventData;
import com.quanerex.android.flox.engine.event_data_models.DismissBottomSheetEventData;
import com.quanerex.android.flox.engine.event_data_models.NotificationEventData;
import com.quanerex.android.flox.engine.event_data_models.PostNotificationEventData;
import com.quanerex.android.flox.engine.event_data_models.RegisterAndRenderData;
import com.quanerex.android.flox.engine.event_data_models.RegisterAndShowBottomSheetEventData;
import com.quanerex.android.flox.engine.event_data_models.RegisterAndShowModalData;
import com.quanerex.android.flox.engine.event_data_models.RegisterBricksEventData;
import com.quanerex.android.flox.engine.event_data_models.ReloadEventData;
import com.quanerex.android.flox.engine.event_data_models.RenderEventData;
import com.quanerex.android.flox.engine.event_data_models.ShowBottomSheetEventData;
import com.quanerex.android.flox.engine.event_data_models.ShowModalEventData;
import com.quanerex.android.flox.engine.event_data_models.ShowSnackBarEventData;
import com.quanerex.android.flox.engine.event_data_models.SubscribeNotificationEventData;
import com.quanerex.android.flox.engine.event_data_models.UpdateBricksEventData;
import com.quanerex.android.flox.engine.event_data_models.UpdateStorageEventData;
import com.quanerex.android.flox.engine.event_data_models.deeplink.DeeplinkEventData;
import com.quanerex.android.flox.engine.event_data_models.overlay.HideOverlayEventData;
import com.quanerex.android.flox.engine.event_data_models.overlay.OverlayEventData;
import com.quanerex.android.flox.engine.event_data_models.render.DismissModalEventData;
import com.quanerex.android.flox.engine.event_data_models.request.ExecuteEventsData;
import com.quanerex.android.flox.engine.event_data_models.request.RequestEventData;
import com.quanerex.android.flox.engine.event_data_models.search.ShowSearchData;
import com.quanerex.android.flox.engine.flox_models.HeaderBrickData;
import com.quanerex.android.flox.engine.flox_models.ModalData;
import com.quanerex.android.flox.engine.flox_models.PaginatedListBrickData;
import com.quanerex.android.flox.engine.flox_models.ScreenOrientation;
import com.quanerex.android.flox.engine.flox_models.ScrollableContainerBrickData;
import com.quanerex.android.flox.engine.flox_models.StatusBarBrickData;
import com.quanerex.android.flox.engine.flox_models.StickyBottomViewBrickData;
import com.quanerex.android.flox.engine.flox_models.error.ErrorBrickData;
import com.quanerex.android.flox.engine.flox_models.loading.LoadingBrickData;
import com.quanerex.android.flox.engine.performers.AppendBricksPerformer;
import com.quanerex.android.flox.engine.performers.BackPerformer;
import com.quanerex.android.flox.engine.performers.FinishFloxPerformer;
import com.quanerex.android.flox.engine.performers.HideBottomSheetPerformer;
import com.quanerex.android.flox.engine.performers.HideSnackBarPerformer;
import com.quanerex.android.flox.engine.performers.ShowBottomSheetPerformer;
import com.quanerex.android.flox.engine.performers.ShowModalEventPerformer;
import com.quanerex.android.flox.engine.performers.ShowSnackBarPerformer;
import com.quanerex.android.flox.engine.performers.NoOpPerformer;
import com.quanerex.android.flox.engine.performers.UnsubscribeNotificationPerformer;
import com.quanerex.android.flox.engine.performers.SubscribeNotificationPerformer;
import com.quanerex.android.flox.engine.performers.UpdateBricksPerformer;
import com.quanerex.android.flox.engine.performers.UpdateStoragePerformer;
import com.quanerex.android.flox.engine.performers.PostNotificationPerformer;
import com.quanerex.android.flox.engine.performers.PresentActionPerformer;
import com.quanerex.android.flox.engine.performers.RenderPresentPerformer;
import com.quanerex.android.flox.engine.performers.RenderPerformer;
import com.quanerex.android.flox.engine.performers.BottomSheetPerformer;
import com.quanerex.android.flox.engine.performers.ModalPerformer;
import com.quanerex.android.flox.engine.performers.RegisterBricksPerformer;
import com.quanerex.android.flox.engine.performers.ReloadBricksPerformer;
import com.quanerex.android.flox.engine.performers.BrickRenderPerformer;
import com.quanerex.android.flox.engine.performers.deeplink.DeeplinkEventPerformer;
import com.quanerex.android.flox.engine.performers.execute_event_sync.ExecuteEventSyncPerformer;
import com.quanerex.android.flox.engine.performers.execute_events.ExecuteEventsPerformer;
import com.quanerex.android.flox.engine.performers.overlay.HideOverlayPerformer;
import com.quanerex.android.flox.engine.performers.overlay.ShowOverlayPerformer;
import com.quanerex.android.flox.engine.performers.render.DismissModalPerformer;
import com.quanerex.android.flox.engine.performers.request.RequestPerformer;
import com.quanerex.android.flox.engine.performers.search.SearchPerformer;
import com.quanerex.android.flox.engine.storage.FloxStorage;
import com.quanerex.android.flox.engine.view_builders.EmptyBrickViewBuilder;
import com.quanerex.android.flox.engine.view_builders.HeaderBrickViewBuilder;
import com.quanerex.android.flox.engine.view_builders.MenuBrickViewBuilder;
import com.quanerex.android.flox.engine.view_builders.ModalBrickViewBuilder;
import com.quanerex.android.flox.engine.view_builders.NullViewBuilder;
import com.quanerex.android.flox.engine.view_builders.PaginatedListViewBuilder;
import com.quanerex.android.flox.engine.view_builders.ScrollableContainerViewBuilder;
import com.quanerex.android.flox.engine.view_builders.error.ErrorViewBuilder;
import com.quanerex.android.flox.engine.view_builders.loading.LoadingViewBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Flox builder pattern implementation to handle basic creation of a Flox SDK Instance.
 */
public final class FloxBuilder {

    /**
     * Holds the event dispatcher, the brick view factory and the two type-to-data-class maps that
     * every registration writes into. It also carries the module name used to form the id.
     */
    public FloxConfiguration configuration;

    /**
     * A new, separate storage is created for each builder.
     */
    public FloxStorage storage;

    public String floxName;

    /**
     * Created fresh for each builder, as is the notification handler below.
     */
    public BrickDataSource brickDataSource;

    public NotificationHandler notificationHandler;

    public ScreenOrientation screenOrientation;

    /**
     * Null until build() assigns the module name followed by a yyyyMMdd_HHmmss timestamp.
     */
    public String floxId;

    /**
     * Host activity passed to the constructor, stored as given without a null check.
     */
    public AppCompatActivity activity;

    public String moduleName;

    /**
     * The FloxBuilder constructor already registers a few events and bricks the Flox SDK supports by default.
     *
     * @param activity The android activity that will host the view layer of this Flox.
     */
    public FloxBuilder(final AppCompatActivity activity) {
        super();
        this.activity = activity;
        configuration = new FloxConfiguration();
        storage = new FloxStorage();
        // The module name is set before any registration and read again by build() to form the id.
        // Callers can still change it through configuration before calling build().
        configuration.setFloxModule("ADDRESSES_FORM_MODULE");
        brickDataSource = new BrickDataSource();
        notificationHandler = new NotificationHandler();

        // These registrations must come after configuration is assigned above, because
        // registerEvent writes into it. Several event types share one data class: render and
        // present use RenderEventData, register_and_render and register_and_present use
        // RegisterAndRenderData, and execute_events and execute_events_sync use ExecuteEventsData.
        // Types registered with Object.class, such as tracking, hide_snackbar, exit and back, have
        // no specific data model, and tracking is routed to NoOpPerformer.
        registerEvent("render", BrickRenderPerformer.class, RenderEventData.class)
            .registerEvent("present", PresentActionPerformer.class, RenderEventData.class)
            .registerEvent("register_and_render", RenderPerformer.class, RegisterAndRenderData.class)
            .registerEvent("register_and_present", RenderPresentPerformer.class, RegisterAndRenderData.class)
            .registerEvent("register_and_show_modal", ModalPerformer.class, RegisterAndShowModalData.class)
            .registerEvent("request", RequestPerformer.class, RequestEventData.class)
            .registerEvent("execute_events", ExecuteEventsPerformer.class, ExecuteEventsData.class)
            .registerEvent("execute_events_sync", ExecuteEventSyncPerformer.class, ExecuteEventsData.class)
            .registerEvent("tracking", NoOpPerformer.class, Object.class)
            .registerEvent("register_bricks", RegisterBricksPerformer.class, RegisterBricksEventData.class)
            .registerEvent("show_snackbar", ShowSnackBarPerformer.class, ShowSnackBarEventData.class)
            .registerEvent("hide_snackbar", HideSnackBarPerformer.class, Object.class)
            .registerEvent("show_overlay", ShowOverlayPerformer.class, OverlayEventData.class)
            .registerEvent("hide_overlay", HideOverlayPerformer.class, HideOverlayEventData.class)
            .registerEvent("update_bricks", UpdateBricksPerformer.class, UpdateBricksEventData.class)
            .registerEvent("append", AppendBricksPerformer.class, AppendEventData.class)
            .registerEvent("deeplink", DeeplinkEventPerformer.class, DeeplinkEventData.class)
            .registerEvent("dismiss_modal", DismissModalPerformer.class, DismissModalEventData.class)
            .registerEvent("reload", ReloadBricksPerformer.class, ReloadEventData.class)
            .registerEvent("subscribe_notification", SubscribeNotificationPerformer.class, SubscribeNotificationEventData.class)
            .registerEvent("unsubscribe_notification", UnsubscribeNotificationPerformer.class, NotificationEventData.class)
            .registerEvent("post_notification", PostNotificationPerformer.class, PostNotificationEventData.class)
            .registerEvent("show_modal", ShowModalEventPerformer.class, ShowModalEventData.class)
            .registerEvent("show_search", SearchPerformer.class, ShowSearchData.class)
            .registerEvent("update_storage", UpdateStoragePerformer.class, UpdateStorageEventData.class)
            .registerEvent("exit", FinishFloxPerformer.class, Object.class)
            .registerEvent("register_and_show_bottom_sheet", BottomSheetPerformer.class, RegisterAndShowBottomSheetEventData.class)
            .registerEvent("show_bottom_sheet", ShowBottomSheetPerformer.class, ShowBottomSheetEventData.class)
            .registerEvent("dismiss_bottom_sheet", HideBottomSheetPerformer.class, DismissBottomSheetEventData.class)
            .registerEvent("back", BackPerformer.class, Object.class);

        // Each brick type maps a type string to the view builder that draws it and to the data
        // class of its payload. container is the type BrickFinder inspects for header, status_bar
        // and sticky_bottom_view children, and both flox_empty and container take Object.class
        // data.
        registerBrick("list", ScrollableContainerViewBuilder.class, ScrollableContainerBrickData.class)
            .registerBrick("paginated_list", PaginatedListViewBuilder.class, PaginatedListBrickData.class)
            .registerBrick("loading", LoadingViewBuilder.class, LoadingBrickData.class)
            .registerBrick("flox_empty", EmptyBrickViewBuilder.class, Object.class)
            .registerBrick("container", MenuBrickViewBuilder.class, Object.class)
            .registerBrick("error", ErrorViewBuilder.class, ErrorBrickData.class)
            .registerBrick("modal", ModalBrickViewBuilder.class, ModalData.class)
            .registerBrick("header", HeaderBrickViewBuilder.class, HeaderBrickData.class);

        // Only the data type is registered for this brick, no view builder
        configuration.getSupportedBrickDataTypes().put("status_bar", StatusBarBrickData.class);

        // sticky_bottom_view is registered with NullViewBuilder, while
        // BrickFinder.getStickyViewBrickFromContainer looks it up separately among a container's
        // children.
        registerBrick("sticky_bottom_view", NullViewBuilder.class, StickyBottomViewBrickData.class)
            .registerBrick("andes_card", AndesCardBrickViewBuilder.class, AndesCardBrickData.class)
            .registerBrick("andes_modal", AndesModalViewBuilder.class, AndesModalBrickData.class);
    }

    /**
     * Adds an event type in two places: the dispatcher learns which performer class handles it,
     * and the supported event data map learns which class its data has. Both entries share the
     * eventType key, so going through this method keeps the two lookups in step.
     */
    public final FloxBuilder registerEvent(String eventType, Class eventPerformer, Class eventDataClass) {
        configuration.getEventDispatcher().registerEventPerformer(eventType, eventPerformer);
        configuration.getSupportedEventDataTypes().put(eventType, eventDataClass);
        return this;
    }

    /**
     * Brick counterpart of registerEvent. The view factory gets the builder class and the
     * supported brick data map gets the data class, both under the same brickType. Calling it
     * after the constructor adds bricks beyond the defaults.
     */
    public final FloxBuilder registerBrick(String brickType, Class brickViewBuilder, Class brickDataClass) {
        configuration.getBrickViewFactory().registerBuilder(brickType, brickViewBuilder);
        configuration.getSupportedBrickDataTypes().put(brickType, brickDataClass);
        return this;
    }

    public final Flox build() {
        // Formats the current time as yyyyMMdd_HHmmss in the default locale. With one-second
        // resolution, two builds for the same module within the same second produce the same id.
        final String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // floxId is assigned before the builder itself is handed to the Flox constructor on the
        // next line.
        floxId = configuration.getFloxModule() + date;
        final Flox flox = new Flox(this);
        final FloxRegistry floxRegistry = FloxRegistry.getInstance();
        // First add or refresh the instance if is the first load
        if (!floxRegistry.floxes.containsKey(flox.getId()) || flox.isFirstLoad()) {
            floxRegistry.floxes.put(flox.getId(), flox);
        }
        return flox;
    }

}
