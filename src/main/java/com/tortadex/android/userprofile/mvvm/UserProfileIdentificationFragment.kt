/*
 * Runs the profile identification step of a flow. It builds its view model from the module's flux
 * configuration and a picture repository over a REST client, and registers two activity-result
 * launchers in onCreate. Those launchers back the event commands: an ImagePickerEvent requests
 * permissions and an OpenAppConfigEvent opens the app settings. From onStart it observes the view
 * model's screen state to add or remove a loading layout, to navigate on load errors, or to clear
 * Fresco's caches and rebind the surrounding list after an upload.
 */
package com.tortadex.android.userprofile.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions as d
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as f
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.openAppSettingsFromFragment as openConfigApp
import com.tortadex.android.charlie_toolkit.extension.show
import com.tortadex.android.charlie_toolkit.model.EmptyScreenState as EmptyState
import com.tortadex.android.charlie_toolkit.model.LoadingState
import com.tortadex.android.charlie_toolkit.model.NetworkErrorState
import com.tortadex.android.charlie_toolkit.model.ScreenInfoState
import com.tortadex.android.charlie_toolkit.model.ScreenState
import com.tortadex.android.charlie_toolkit.model.ServiceErrorState
import com.tortadex.android.components.ui.component.list.ListComponentLayout
import com.tortadex.android.fluxclient.configuration.FluxClientConfigurator
import com.tortadex.android.fluxclient.mvvm.flow.FlowFragment
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreenHelper
import com.tortadex.android.golf.core.GolfHost
import com.tortadex.android.golf.core.GolfViewCallbacks
import com.tortadex.android.listing.mvvm.ParallaxScrollListener
import com.tortadex.android.transferscan.command.PermissionEventCommand
import com.tortadex.android.transferscan.command.TransferScanEventCommand
import com.tortadex.android.userprofile.UserProfileModule
import com.tortadex.android.userprofile.model.event.ImagePickerEvent
import com.tortadex.android.userprofile.model.event.OpenAppConfigEvent
import com.tortadex.android.userprofile.network.ProfilePictureApi as UserProfileAPI
import com.tortadex.android.userprofile.repository.UserProfilePictureRepositoryImpl
import com.quanerex.android.restclient.RestClient.newBuilder
import com.tortadex.driver.R
import java.lang.ref.WeakReference
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreenCreateViewModel1
import com.tortadex.android.fluxclient.mvvm.flow.FlowScreenCreateViewModel2
import com.tortadex.delta_components.model.event.step.ActionEventsForStep

class UserProfileIdentificationFragment : FlowFragment() {

    // Read by UserProfileResultCallback, hence not private.
    lateinit var imagePickerLauncher: ActivityResultLauncher<Intent>
    /**
     * Launched by the ImagePickerEvent command with the array it receives. Both launchers are
     * lateinit, so touching either before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var permissionPickerLauncher: ActivityResultLauncher<Array<String>>

    override fun getViewModel() = super.getViewModel() as UserProfileIdentificationViewModel

    /**
     * Fetched once from the module singleton when the fragment is constructed. getConfiguration
     * returns this same instance, and createViewModel reads it through the configuration property.
     */
    private val fluxConfiguration: FluxClientConfigurator =
        UserProfileModule.INSTANCE.getFluxClientConfiguration()

    override fun getConfiguration() = fluxConfiguration

    /**
     * Step id and navigation come from the base fragment, and the workflow and request use cases
     * from the configuration's dependencies for this application. Each call creates a new API
     * client from UserProfileModule.BASE_URL for the repository.
     */
    override fun createViewModel(): UserProfileIdentificationViewModel {
        val dependencies = configuration.getDependencies(application)
        return UserProfileIdentificationViewModel(
            stepId = getStepId(),
            stepEventManager = configuration.createStepEventManager(),
            stepViewManager = configuration.platformInfo,
            stepNavigation = getFlowStepNavigation(),
            setShowingStepId = FlowScreenCreateViewModel1(dependencies.workflow),
            restRequest = FlowScreenCreateViewModel2(dependencies.outRequestUseCase) as Function2<Any?, Any?, Any?>,
            application = application,
            repository = UserProfilePictureRepositoryImpl(
                newBuilder(UserProfileModule.BASE_URL).create(UserProfileAPI::class.java)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // AndroidX requires launchers to be registered before the fragment reaches STARTED, which
        // is why both are created here rather than when an event fires.
        imagePickerLauncher = registerForActivityResult(
            f(),
            UserProfileResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
        )
        permissionPickerLauncher = registerForActivityResult(
            d(),
            UserProfileResultCallback(this, 1) as ActivityResultCallback<Map<String, Boolean>>
        )
    }

    override fun onStart() {
        super.onStart()
        // The fragment is the lifecycle owner, so loadPicture runs only while it is at least
        // STARTED.
        viewModel.screenState.observe(this, ::loadPicture)
    }

    private fun loadPicture(screenState: ScreenState) {
        when (screenState) {
            is EmptyState -> {
                // The loading layout is added only if no view with the progress bar id is already
                // present, so repeated EmptyState values do not stack copies. Without a container
                // nothing happens.
                getContainer()?.let { parent ->
                    if (parent.findViewById<View>(R.id.charlie_progressbar) == null) {
                        parent.addView(
                            LayoutInflater.from(parent.context)
                                .inflate(R.layout.charlie_loading_layout, parent, false)
                        )
                    }
                }
            }

            is LoadingState -> {
                // Removes the view with the progress bar id from the container when one is found;
                // with no match the container is unchanged.
                getContainer()?.let { parent -> parent.findViewById<View>(R.id.charlie_progressbar)?.let(parent::removeView) }
            }

            is NetworkErrorState -> {
                getContainer()?.let { parent -> parent.findViewById<View>(R.id.charlie_progressbar)?.let(parent::removeView) }
                // Hands the error to the flow as a named navigation event with no payload.
                viewModel.navigate("ON_LOAD_PICTURE_NETWORK_ERROR", null)
            }

            is ServiceErrorState -> {
                getContainer()?.let { parent -> parent.findViewById<View>(R.id.charlie_progressbar)?.let(parent::removeView) }
                viewModel.navigate("ON_LOAD_PICTURE_SERVICE_ERROR", null)
            }

            is ScreenInfoState -> {
                getContainer()?.let { parent -> parent.findViewById<View>(R.id.charlie_progressbar)?.let(parent::removeView) }
                val profilePictureView: SimpleDraweeView = requireView().findViewWithTag(
                    "android_image_profile"
                )
                // The upload succeeded: the picture's row is bound again, which fetches the picture past Fresco's
                // caches.
                Fresco.getImagePipeline().clearCaches()
                // Walks up the picture view's ancestors to the nearest RecyclerView and asks its
                // adapter to rebind every row. With no such ancestor or adapter, the chain ends
                // without effect.
                generateSequence(profilePictureView.parent) { it.parent }.filterIsInstance<RecyclerView>().firstOrNull()?.adapter?.notifyDataSetChanged()
            }

            else -> {
                getContainer()?.let { parent -> parent.findViewById<View>(R.id.charlie_progressbar)?.let(parent::removeView) }
            }
        }
    }

    /**
     * Starts from the helper's default command map and adds two entries keyed by event class.
     * putAll overwrites any default stored under the same class, so these handlers take
     * precedence.
     */
    override fun getFluxEventCommands(
        viewStepBase: GolfHost?,
        viewStepAction: GolfViewCallbacks?,
        logEvent: ((ActionEventsForStep) -> Unit)?,
        activityLifecycle: ((String, Boolean, Map<String, String>) -> Unit)?
    ): Map<String, Any> {
        // Build default event commands
        val eventCommands = FlowScreenHelper.getFluxEventCommands(
            this,
            viewStepBase,
            viewStepAction,
            logEvent,
            activityLifecycle
        ) as MutableMap<Any, Any>
        // Inject custom event handlers
        eventCommands.putAll(
            mapOf(
                ImagePickerEvent::class.java to PermissionEventCommand(
                    { permissions: Any? -> permissionPickerLauncher.launch(permissions as Array<String>) }, 1
                ),
                OpenAppConfigEvent::class.java to TransferScanEventCommand({ openConfigApp() }, 0),
            )
        )
        return eventCommands as Map<String, Any>
    }

    override fun getComponentsContainer(): Int {
        return R.id.user_profile_component_container
    }

    override fun getDefaultLayoutId(): Int {
        return R.layout.user_profile_identification_step
    }

    /**
     * After the base class applies the state, the back view is shown with a parallax scroll
     * listener when a view tagged "list" exists, and is hidden otherwise.
     */
    override fun applyScreenState(screenState: ScreenInfoState) {
        super.applyScreenState(screenState)

        val backView = requireView().findViewById<View>(R.id.listing_stops_back_view)

        val listLayout: ListComponentLayout? = requireView().findViewWithTag("list")
        if (listLayout == null) {
            backView.hide()
        } else {
            backView.show()
            // The listener reaches the back view only through a WeakReference, so it does not by
            // itself keep that view reachable.
            val scrollListener = ParallaxScrollListener(WeakReference(backView), 0.0f, 0)
            listLayout.addScrollListener(scrollListener)
        }
    }
}
