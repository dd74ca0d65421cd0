package com.quanerex.android.portable_widget

import android.app.Application
import backend.Backend
import com.quanerex.android.portable_widget.data.PortableWidgetSuccess
import com.quanerex.android.portable_widget.dtos.post.UnlinkPost
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse
import com.quanerex.android.portable_widget.models.PortableWidgetData
import com.quanerex.android.portable_widget.ui.main.PortableWidgetMainViewModel
import com.quanerex.android.scanner.base.behaviour.RepositoryProvider
import com.tortadex.driver.api.RestClientConfigurator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job H3, account widget: an account unlinked from the widget (by its worker) leaves the widget the view model shows next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PortableWidgetViewModelTest {

    @Test
    fun unlinkedAccountLeavesTheWidget() {
        val app = RuntimeEnvironment.getApplication()
        PortableWidgetTestSetup.start(app)
        Backend.start().use { backend ->
            RestClientConfigurator().configure(app)
            backend.putPortableWidget(PortableWidgetTestSetup.WIDGET)
            val viewModel = PortableWidgetMainViewModel(RepositoryProvider.createRepository(app, PortableWidgetData("test")))

            viewModel.postAccountUnlinked(app, UnlinkPost("u2", "unlink"), "from_widget" to "row-1", 2)
            PortableWidgetTestSetup.waitFor { backend.unlinkedAccounts().isNotEmpty() }
            viewModel.requestWidgetData("from_widget" to "row-1", false)
            PortableWidgetTestSetup.waitFor { viewModel.actionLiveData.value is PortableWidgetSuccess<*> }

            assertEquals(listOf("u2"), backend.unlinkedAccounts())
            assertEquals("remote", viewModel.lastQuery)
            val shown = (viewModel.actionLiveData.value as PortableWidgetSuccess<*>).data as WidgetResponse
            assertEquals(listOf("u3"), shown.menu!!.single().properties!!.rows!!.map { it.properties!!.id })
        }
    }
}
