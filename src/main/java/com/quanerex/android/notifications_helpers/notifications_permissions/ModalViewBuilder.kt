/*
 * An activity that shows the notification-permission modal described by the PermissionsModal in
 * its modal intent extra. onCreate registers for PERMISSIONS_RESULT events, picks the permission
 * mode and tracks the show. It then binds the modal content through ModalViewHelper and shows it
 * in a full-screen Andes fragment whose buttons come from buttonGroupCreator. Any
 * PERMISSIONS_RESULT event finishes the activity through onEvent, and onDestroy removes the
 * registration.
 */
package com.quanerex.android.notifications_helpers.notifications_permissions

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import com.bugsnag.android.d
import com.tortadex.driver.R
import com.quanerex.android.andesui.button.action.AndesButtonAction
import com.quanerex.android.andesui.button.factory.AndesButtonCloudFactory
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.button.size.AndesButtonSize
import com.quanerex.android.andesui.buttongroup.AndesButtonGroupComponent
import com.quanerex.android.andesui.buttongroup.AndesButtonGroupView
import com.quanerex.android.andesui.buttongroup.alignment.AndesButtonGroupAlignment
import com.quanerex.android.andesui.buttongroup.distribution.AndesButtonGroupDistribution
import com.quanerex.android.andesui.buttongroup.hierarchy.AndesButtonGroupHierarchy
import com.quanerex.android.andesui.buttongroup.orientation.AndesButtonGroupOrientation
import com.quanerex.android.andesui.modal.common.AndesModal
import com.quanerex.android.andesui.modal.common.AndesModalItemButtonGroupCreator
import com.quanerex.android.andesui.modal.full.factory.AndesModalFullFactory
import com.quanerex.android.andesui.modal.full.fragment.AndesModalFullCustomViewFragment
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.commons.crashtracking.TrackableException
import com.quanerex.android.commons.data.dispatcher.Dispatcher2
import com.quanerex.android.commons.data.dispatcher.Subscriber
import com.quanerex.android.commons.data.dispatcher.ThreadMode
import com.quanerex.android.commons.data.dispatcher.base.ThreadedDispatchEngine
import com.quanerex.android.notifications_helpers.notifications_permissions.configurator.PermissionsConfigurator
import com.quanerex.android.notifications_helpers.notifications_permissions.models.PermissionsModal
import com.quanerex.android.notifications_helpers.typed_modal.models.TypedModal

/**
 *  This class is used to instruct how to create, or if we need to create as well the Modal.
 */
internal class ModalViewBuilder : BehaviourActivity(), Subscriber {

    /**
     * Null until onCreate reads the intent. If it is still null after that read, onCreate finishes
     * the activity.
     */
    @JvmField
    internal var modalModel: PermissionsModal? = null
    private val permissionManager by lazy { PermissionManager() }

    /**
     * Mode in which the notifications permission is requested.
     */
    @JvmField
    internal var permissionsMode: String = "recover"

    /**
     * Creates the accept and cancel buttons of the modal.
     */
    private val buttonGroupCreator =
        object : AndesModalItemButtonGroupCreator() {
            // Builds a vertical, centered group; list order sets display order, so accept sits
            // above cancel. The group is also stored in the creator's buttonGroup before being
            // wrapped in a view for this activity.
            override fun createButtonGroup(modal: AndesModal): AndesButtonGroupView? {
                val acceptButton = AndesButtonCloudFactory.cloudButton(
                    this@ModalViewBuilder,
                    modal.hierarchy,
                    getString(PermissionsConfigurator.MODAL.textToAcceptHeader),
                    AndesButtonSize.LARGE,
                    AndesButtonAction.DEFAULT
                )
                // Accept closes once notifications are already enabled. Otherwise it asks for them
                // (see ModalButtonClickListener), and a PERMISSIONS_RESULT event closes the modal
                // through onEvent.
                acceptButton.setOnClickListener {
                    if (permissionManager.areNotificationsEnabled(this@ModalViewBuilder)) {
                        modal.dismiss()
                        finish()
                    } else {
                        ModalButtonClickListener(this@ModalViewBuilder, modal, 0).onClick(it)
                    }
                }
                val cancelButton = AndesButtonCloudFactory.cloudButton(
                    this@ModalViewBuilder,
                    modal.hierarchy,
                    getString(PermissionsConfigurator.MODAL.textToCancelHeader),
                    AndesButtonSize.LARGE,
                    AndesButtonHierarchy.TRANSPARENT
                )
                // Cancel records the deny (see ModalButtonClickListener), dismisses and closes the
                // activity.
                cancelButton.setOnClickListener {
                    ModalButtonClickListener(this@ModalViewBuilder, modal, 1).onClick(it)
                    finish()
                }
                buttonGroup = AndesButtonGroupComponent(
                    AndesButtonGroupHierarchy.LOUD,
                    AndesButtonGroupOrientation.VERTICAL,
                    AndesButtonGroupAlignment.MIDDLE,
                    AndesButtonGroupDistribution.DISTRIBUTED,
                    mutableListOf(acceptButton, cancelButton)
                )
                return AndesButtonGroupView(this@ModalViewBuilder, buttonGroup)
            }
        }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the extra, or when the extra is not a PermissionsModal, modalModel stays null
        // and the run branch below finishes the activity.
        if (intent.hasExtra("modal")) {
            modalModel = intent.getParcelableExtra<Parcelable>("modal") as? PermissionsModal
        }
        // Registration happens before the modal is built, so a result arriving while it is open
        // reaches onEvent. It also happens on paths that end in finish; onDestroy unregisters in
        // every case.
        Dispatcher2.register("PERMISSIONS_RESULT", this)
        try {
            modalModel?.also { modal ->
                // Based on the OS, set the different mode
                permissionsMode = permissionManager.run {
                    "default".takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU }
                        ?: "recover"
                }

                setContentView(R.layout.notifications_helpers_notifications_permissions_modal_view)
                // The cast requires the parcelled model to also be a TypedModal. If the cast
                // fails, the exception goes to the catch below, which only logs, so the activity
                // is not finished on that path.
                NotificationsPermissionsTracker.trackShow("modal", (modal as TypedModal).modalContext, permissionsMode)

                val modalHelper = ModalViewHelper()
                // The helper fills the containerModal layout with the model's content for the
                // chosen mode. The returned view becomes the custom content of the full modal.
                val modalView = modalHelper.bind(
                    this, findViewById<ViewGroup>(R.id.containerModal),
                    modal, permissionsMode
                )
                val andesModalView = AndesModalFullCustomViewFragment().apply {
                    this.fragmentArguments = AndesModalFullFactory(
                        false,
                        true,
                        "",
                        buttonGroupCreator,
                        null,
                        null,
                        null,
                        modalView,
                        null,
                        null
                    )
                }
                // The fragment is shown inside the same containerModal view that the helper bound
                // to.
                andesModalView.show(this, R.id.containerModal)
            } ?: run {
                // finish runs before the throw, so the activity closes even though the exception
                // is then caught and only logged below.
                finish()
                throw TrackableException("Modal variable was not initialized")
            }
        } catch (e: Exception) {
            // This catches exceptions from the whole block, including the throw above and a
            // failing cast, so they are logged instead of escaping onCreate.
            d.t("An error occurred getting the extra data from the Intent", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Dispatcher2.unregister("PERMISSIONS_RESULT", this)
    }

    override fun engineClass(): Class<*> {
        // Together with threadMode, this tells Dispatcher2 which engine and thread mode to use
        // when delivering PERMISSIONS_RESULT events to this subscriber.
        return ThreadedDispatchEngine::class.java
    }

    override fun onEvent(bundle: Bundle) {
        // The bundle content is ignored. Any PERMISSIONS_RESULT event closes the activity, which
        // is how the accept path ends after the permission is requested.
        finish()
    }

    override fun threadMode(): ThreadMode = ThreadMode.CALLER
}
