/*
 * Shows notification preferences in a list, using an MVP presenter built from a located container.
 * The container creates its REST service, repository and connectivity checker on first use and
 * keeps them. onCreate sets up the layout and the RecyclerView with its adapter. After that, row
 * changes go to the presenter, and rows with several options open a PreferenceOptionDialog that
 * reports back to this activity. Errors show a snackbar over an existing list, or a full error
 * view with retry when the list is empty.
 */
package com.quanerex.notificationcenter.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.iap.k
import com.quanerex.android.action.bar.ActionBarComponent
import com.quanerex.android.action.bar.normal.NormalActionBar
import com.quanerex.android.commons.core.behaviour.BehaviourCollection
import com.quanerex.android.uicomponents.mvp.MvpActivity
import com.tortadex.driver.R
import com.quanerex.android.action.bar.normal.ActionBarBehaviour
import com.quanerex.android.errorhandler.core.errorsnackbar.ErrorSnackbarHandler
import com.quanerex.android.ui.widgets.MeliSpinner
import com.quanerex.notificationcenter.settings.core.NotificationPreferencesService
import com.quanerex.notificationcenter.settings.core.NotificationSettingsContainerLocator
import com.quanerex.notificationcenter.settings.core.NotificationSettingsRepository
import com.quanerex.notificationcenter.settings.core.NotificationSettingsContainer
import com.quanerex.notificationcenter.settings.core.ProductionNotificationSettingsContainer
import com.quanerex.notificationcenter.settings.list.MultipleChoiceClickListener
import com.quanerex.notificationcenter.settings.list.PreferenceClickListener
import com.quanerex.notificationcenter.settings.list.PreferencesAdapter
import com.quanerex.notificationcenter.settings.model.PreferenceItem
import com.quanerex.notificationcenter.settings.networking.ConnectivityChecker
import com.quanerex.notificationcenter.settings.RetryClickListener
import com.quanerex.notificationcenter.settings.NotificationSettingsView
import com.quanerex.notificationcenter.settings.NotificationSettingsPresenter
import retrofit2.HttpException

/**
 * The activity is its own MVP view and both click listeners, so getMvpView and the option dialog
 * are both given this instance.
 */
class NotificationSettingsActivity :
    MvpActivity(), NotificationSettingsView,
    PreferenceClickListener, MultipleChoiceClickListener {

    /**
     * The lateinit view fields are set only in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBar: MeliSpinner
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: PreferencesAdapter
    lateinit var errorView: ViewGroup

    override fun getMvpView(): NotificationSettingsView = this

    override fun createPresenter(): NotificationSettingsPresenter {
        // If no container is found, the !! throws a NullPointerException. If a container of
        // another implementation is found, the cast throws a ClassCastException.
        val component: NotificationSettingsContainer? = NotificationSettingsContainerLocator.Companion.locateComponent(this)
        val container = component!! as ProductionNotificationSettingsContainer

        // Lazily builds the container's API, interactor and connectivity checker.
        if (container.workModel == null) {
            val module = container.settingsModule
            // The service is built only once, with a fixed base URL and a Gson converter, and
            // stored on the container for reuse by later presenters.
            if (container.preferencesService == null) {
                val builder = com.quanerex.android.restclient.RestClient.builder("https://mobile.example")
                builder.addConverterFactory(com.quanerex.android.restclient.converter.ResponseConverterFactory.createGson())
                container.preferencesService = builder.create(NotificationPreferencesService::class.java)
            }
            val api = container.preferencesService as NotificationPreferencesService
            container.workModel = NotificationSettingsRepository(api, module.context)
        }
        // The fields are nullable, so their values are cast back to concrete types after the null
        // checks have filled them.
        val interactor = container.workModel as NotificationSettingsRepository
        // The checker is also created only once and reuses the settings module's context.
        if (container.connectivityChecker == null) {
            container.connectivityChecker =
                container.connectivityModule.provideConnectivityChecker(container.settingsModule.context)
        }
        val connectivityChecker = container.connectivityChecker as ConnectivityChecker

        return NotificationSettingsPresenter(
            interactor,
            connectivityChecker
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notifcenter_settings_list)

        progressBar = findViewById<MeliSpinner>(R.id.progressbar)
        val container: FrameLayout = findViewById(R.id.container)
        recyclerView = findViewById<RecyclerView>(R.id.notificationList)
        // A LinearLayoutManager lays the preference rows out as a single vertical list.
        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = PreferencesAdapter()
        recyclerView.adapter = adapter

        errorView = findViewById<ViewGroup>(R.id.error_container)

        setTitle(R.string.notifcenter_settings_title)
    }

    override fun onBehavioursCreated(behaviourCollection: BehaviourCollection) {
        super.onBehavioursCreated(behaviourCollection)
        // The action bar carries only a BACK action and is registered as a behaviour after the
        // superclass has created its own.
        val actionBar = NormalActionBar().withAction(ActionBarComponent.Action.BACK) as NormalActionBar
        val behaviour = ActionBarBehaviour(actionBar)
        behaviourCollection.add(behaviour)
    }

    /** A preference changed on its row or in its options dialog: the presenter saves it. */
    override fun onPreferenceChanged(item: PreferenceItem, position: Int) {
        (presenterDelegate.presenter as NotificationSettingsPresenter).updatePreference(item, position)
    }

    /** A row with several options opens them in a dialog whose choice comes back here. */
    override fun onMultipleChoiceClicked(item: PreferenceItem, position: Int) {
        val optionDialog = PreferenceOptionDialog()
        // Item and position travel in the arguments Bundle, which requires PreferenceItem to be
        // Serializable for putSerializable.
        optionDialog.arguments = Bundle().apply {
            putSerializable("item", item)
            putInt("position", position)
        }
        // The listener is set directly on the dialog instance, not passed through the arguments
        // Bundle.
        optionDialog.preferencesPresenter = this
        optionDialog.show(supportFragmentManager, optionDialog.tag)
    }

    fun refreshErrorState() {
        // A non-empty adapter means data is already on screen, so the list stays visible and only
        // a snackbar appears. With zero items, the error container is shown and handed to k.K with
        // a RetryClickListener.
        if (adapter.itemCount > 0) {
            ErrorSnackbarHandler.createSnackbar(this, recyclerView, null, null).show()
        } else {
            errorView.visibility = View.VISIBLE
            k.K(errorView, RetryClickListener(this, 0), null)
        }
    }

    /**
     * Only an HttpException with code 403 selects wrongVersion. For example, a 404, any non-HTTP
     * throwable or null all return missingMl.
     */
    fun pickErrorMessage(throwable: Throwable?, missingMl: String, wrongVersion: String): String =
        if (throwable is HttpException && throwable.code() == 403) {
            wrongVersion
        } else {
            missingMl
        }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
