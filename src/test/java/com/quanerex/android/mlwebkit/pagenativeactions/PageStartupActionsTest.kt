package com.quanerex.android.mlwebkit.pagenativeactions

import android.net.Uri
import com.quanerex.android.mlwebkit.page.di.NativeActionRequestsFactory
import com.quanerex.android.mlwebkit.utils.di.DependencyInjector
import com.quanerex.android.mlwebkit.utils.logger.Logger2
import com.quanerex.android.mlwebkit.utils.logger.WebkitLogger
import com.quanerex.android.mlwebkit.utils.logger.WebkitLoggerConfig
import com.quanerex.android.mlwebkit.utils.logger.appender.AppenderProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The query params of a page's link become the native actions the page runs at startup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PageStartupActionsTest {

    @Test
    fun linkQueryParamsBecomeStartupActions() {
        // As the page fragment binds them: the link after default params, and the page logger
        val injector = DependencyInjector()
        injector.container.register(Uri::class.java, Uri.parse(
            "meli://webview2/?url=https://www.example.com&webkit-engine=2&Bar_Title=Orders&use_web_title=false&empty="))
        injector.container.register(Logger2::class.java, WebkitLogger(AppenderProvider(WebkitLoggerConfig())))

        val requests = NativeActionRequestsFactory(injector)

        // The container's own params are no actions; names are lowercased, "true"/"false" become booleans
        assertEquals(listOf("bar_title", "use_web_title", "empty"), requests.map { it.action })
        assertEquals("Orders", requests[0].args["bar_title"])
        assertEquals(false, requests[1].args["use_web_title"])
        assertEquals("", requests[2].args["empty"])
    }
}
