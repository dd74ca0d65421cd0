package com.tortadex.android.userprofile.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.d
import androidx.activity.result.contract.f
import com.facebook.drawee.view.SimpleDraweeView
import com.tortadex.android.charlie_toolkit.extension.hide
import com.tortadex.android.charlie_toolkit.extension.lazyViewModel
import com.tortadex.android.charlie_toolkit.extension.openConfigApp
import com.tortadex.android.charlie_toolkit.extension.show
import com.tortadex.android.charlie_toolkit.model.EmptyState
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
import com.tortadex.android.userprofile.network.UserProfileAPI
import com.tortadex.android.userprofile.repository.UserProfilePictureRepositoryImpl
import com.quanerex.android.restclient.RestClient.newBuilder
import com.tortadex.driver.R
import kotlin.jvm.functions.Function3 as o
import unnamed.CameraOptionsHelper

class UserProfileIdentificationFragment : FlowFragment() {

    private lateinit var imagePickerLauncher: ActivityResultLauncher<String>
    private lateinit var permissionPickerLauncher: ActivityResultLauncher<Array<String>>

    override val viewModel: UserProfileIdentificationViewModel by lazyViewModel {
        createViewModel()
    }

    override val configuration: FluxClientConfigurator =
        UserProfileModule.getFluxClientConfiguration()

    override fun createViewModel(): UserProfileIdentificationViewModel {
        return UserProfileIdentificationViewModel(
            stepId = stepId,
            stepEventManager = configuration.createStepEventManager(),
            stepViewManager = configuration.platformInfo,
            stepNavigation = getFlowStepNavigation(),
            setShowingStepId = configuration.getDependencies(application).workflow::setShowingStepId,
            restRequest = configuration.getDependencies(application).requestOutUseCase::executeRequest,
            application = application,
            repository = UserProfilePictureRepositoryImpl(
                newBuilder(UserProfileModule.BASE_URL).create(UserProfileAPI::class.java)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers must be registered in onCreate, before the fragment is started. The integer
        // passed to UserProfileResultCallback is the only difference between the two callbacks: 0
        // here, 1 for the permission launcher.
        imagePickerLauncher = registerForActivityResult(
            f(),
            UserProfileResultCallback(this, 0)
        )
        permissionPickerLauncher = registerForActivityResult(
            d(),
            UserProfileResultCallback(this, 1)
        )
    }

    override fun onStart() {
        super.onStart()
        // Every state the view model publishes is routed through loadPicture while this fragment
        // is the lifecycle owner.
        viewModel.screenState.observe(this, ::loadPicture)
    }

    private fun loadPicture(screenState: ScreenState) {
        when (screenState) {
            // Adds the loading layout only if no charlie_progressbar is already in the container,
            // so repeated EmptyState events never stack spinners. With no container, nothing is
            // shown.
            EmptyState -> {
                container?.let { parent ->
                    if (parent.findViewById<View>(R.id.charlie_progressbar) == null) {
                        parent.addView(
                            LayoutInflater.from(parent.context)
                                .inflate(R.layout.charlie_loading_layout, parent, false)
                        )
                    }
                }
            }

            LoadingState -> {
                // Every other state removes the spinner if it is present. When it is absent,
                // findViewById returns null and nothing is removed.
                container?.let { parent -> parent.findViewById<View>(R.id.charlie_progressbar)?.let(parent::removeView) }
            }

            NetworkErrorState -> {
                container?.let { parent -> parent.findViewById<View>(R.id.charlie_progressbar)?.let(parent::removeView) }
                // The progress bar is removed before navigating, so it is not left over the error
                // step.
                viewModel.navigate("ON_LOAD_PICTURE_NETWORK_ERROR", null)
            }

            is ServiceErrorState -> {
                container?.let { parent -> parent.findViewById<View>(R.id.charlie_progressbar)?.let(parent::removeView) }
                viewModel.navigate("ON_LOAD_PICTURE_SERVICE_ERROR", null)
            }

            is ScreenInfoState -> {
                container?.let { parent -> parent.findViewById<View>(R.id.charlie_progressbar)?.let(parent::removeView) }
                val profilePictureView: SimpleDraweeView = requireView().findViewWithTag(
                    "android_image_profile"
                )
                // The picture data arrives as screen info, and CameraOptionsHelper parses it.
                CameraOptionsHelper.parseScreenInfo(screenState.screenInfo)
            }

            else -> {
                container?.let { parent -> parent.findViewById<View>(R.id.charlie_progressbar)?.let(parent::removeView) }
            }
        }
    }

    /**
     * The default commands are built first, and the custom entries are added after them. putAll
     * replaces any default already keyed by ImagePickerEvent or OpenAppConfigEvent.
     */
    override fun getFluxEventCommands(
        viewStepBase: GolfHost,
        viewStepAction: GolfViewCallbacks,
        logEvent: Function1<String, Unit>?,
        activityLifecycle: o?
    ): MutableMap<Class<*>, Any?> {
        // Build default event commands
        val eventCommands = FlowScreenHelper.getFluxEventCommands(
            this,
            viewStepBase,
            viewStepAction,
            logEvent,
            activityLifecycle
        )
        // Inject custom event handlers
        eventCommands.putAll(
            mapOf(
                ImagePickerEvent::class.java to PermissionEventCommand(
                    permissionPickerLauncher::launch
                ),
                OpenAppConfigEvent::class.java to TransferScanEventCommand(this::openConfigApp),
            )
        )
        return eventCommands
    }

    override fun getContainerId(): Int {
        return R.id.user_profile_component_container
    }

    override fun getLayoutId(): Int {
        return R.layout.user_profile_identification_step
    }

    override fun applyScreenState(screenState: ScreenInfoState) {
        super.applyScreenState(screenState)

        // The back view is visible only when the screen renders a list tagged "list". The view
        // then follows that list's scroll through a parallax listener with factor 0.0f.
        val backView = requireView().findViewById<View>(R.id.listing_stops_back_view)

        val listLayout: ListComponentLayout? = requireView().findViewWithTag("list")
        if (listLayout == null) {
            backView.hide()
        } else {
            backView.show()
            val scrollListener = ParallaxScrollListener(backView, 0.0f)
            listLayout.addScrollListener(scrollListener)
        }
    }
}
