package com.quanerex.notificationcenter.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.core.impl.utils.executor.h
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.iap.k
import com.tortadex.driver.R
import com.quanerex.android.action.bar.normal.ActionBarBehaviour
import com.quanerex.android.errorhandler.core.errorsnackbar.ErrorSnackbarHandler
import com.quanerex.android.ui.widgets.MeliSpinner
import com.quanerex.notificationcenter.settings.core.NotificationSettingsApi
import com.quanerex.notificationcenter.settings.core.NotificationSettingsContainer
import com.quanerex.notificationcenter.settings.core.ProductionNotificationSettingsContainer
import com.quanerex.notificationcenter.settings.list.MultipleChoiceClickListener
import com.quanerex.notificationcenter.settings.list.PreferenceClickListener
import com.quanerex.notificationcenter.settings.list.PreferencesAdapter
import com.quanerex.notificationcenter.settings.networking.ConnectivityChecker
import com.quanerex.notificationcenter.settings.RetryClickListener
import com.quanerex.notificationcenter.settings.NotificationSettingsView
import com.quanerex.notificationcenter.settings.NotificationSettingsPresenter
import retrofit2.HttpException

class NotificationSettingsActivity :
    com.quanerex.android.uicomponents.mvp.a<NotificationSettingsPresenter, NotificationSettingsView>(), NotificationSettingsView,
    PreferenceClickListener, MultipleChoiceClickListener {

    lateinit var progressBar: MeliSpinner
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: PreferencesAdapter
    lateinit var errorView: ViewGroup

    override fun getMvpView(): NotificationSettingsView = this

    /**
     * Fails with a NullPointerException when no container is located, and with a
     * ClassCastException when it is not the production container.
     */
    override fun f1(): NotificationSettingsPresenter {
        val component: NotificationSettingsContainer? = h.r.locateComponent(this)
        val container = component!! as ProductionNotificationSettingsContainer

        // Lazily builds the container's API, interactor and connectivity checker.
        if (container.interactor == null) {
            val module = container.module
            // The API is created only when absent, so later presenter builds reuse it.
            if (container.api == null) {
                val builder = com.quanerex.android.restclient.RestClient.newBuilder("https://mobile.example")
                builder.addConverterFactory(com.quanerex.android.restclient.converter.ResponseConverterFactory.createGson())
                container.api = builder.create(NotificationSettingsApi::class.java)
            }
            val api = container.api as NotificationSettingsApi
            // The interactor is stored on the container, so every presenter built afterwards
            // shares it.
            container.interactor = androidx.work.impl.model.e(api, module.context)
        }
        val interactor = container.interactor as androidx.work.impl.model.e
        // Checked separately from the interactor, so the checker is still filled in when the
        // interactor already existed.
        if (container.connectivityChecker == null) {
            container.connectivityChecker =
                container.connectivityCheckerProvider.provideConnectivityChecker(container.module.context)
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

        // The lateinit fields are assigned only here; refreshErrorState reads adapter,
        // recyclerView and errorView, so it must not run before onCreate.
        progressBar = findViewById<MeliSpinner>(R.id.progressbar)
        val container: FrameLayout = findViewById(com.facetec.sdk.R.id.container)
        recyclerView = findViewById<RecyclerView>(R.id.notificationList)
        // Without a layout manager the RecyclerView shows no items.
        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = PreferencesAdapter()
        recyclerView.adapter = adapter

        errorView = findViewById<ViewGroup>(R.id.error_container)

        setTitle(R.string.notifcenter_settings_title)
    }

    override fun onBehavioursCreated(behaviourCollection: com.quanerex.android.commons.core.behaviour.a) {
        super.onBehavioursCreated(behaviourCollection)
        val actionBar = com.quanerex.android.action.bar.normal.a()
            .b(com.quanerex.android.action.bar.f.a("BACK")) as com.quanerex.android.action.bar.normal.a
        val behaviour = ActionBarBehaviour(actionBar)
        behaviourCollection.d(behaviour)
    }

    /**
     * With items already listed, they stay visible and only a snackbar reports the error; an empty
     * list is replaced by the error view with a retry action.
     */
    fun refreshErrorState() {
        if (adapter.itemCount > 0) {
            ErrorSnackbarHandler.a(this, recyclerView, null, null).k()
        } else {
            errorView.visibility = View.VISIBLE
            k.M(errorView, RetryClickListener(this, 0), null, 4)
        }
    }

    /**
     * Only an HTTP 403 selects wrongVersion; any other failure, including a null throwable or an
     * HTTP 500, selects missingMl.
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
