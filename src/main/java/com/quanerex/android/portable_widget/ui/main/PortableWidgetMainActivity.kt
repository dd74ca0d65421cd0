/*
 * Shows the widget as a modal card. onCreate reads the widget data from the intent extras, builds
 * a view model over a repository made from that data, wires two menu lists and then asks for the
 * widget data. The view model's action LiveData drives the screen: it shows the loading view,
 * fills the header and lists through showWidget, or hides the loading view on failure. Row clicks,
 * long presses and the back press all go through handleAction. handleAction tracks the action,
 * then closes the screen, posts an unlink or opens the action's link.
 */
package com.quanerex.android.portable_widget.ui.main

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanerex.android.andesui.textview.AndesTextView
import com.quanerex.android.andesui.thumbnail.AndesThumbnail
import com.quanerex.android.commons.utils.intent.SafeIntent
import com.quanerex.android.portable_widget.data.PortableWidgetFailure
import com.quanerex.android.portable_widget.data.PortableWidgetLoading
import com.quanerex.android.portable_widget.data.PortableWidgetSuccess
import com.quanerex.android.portable_widget.dtos.Action
import com.quanerex.android.portable_widget.dtos.Menu
import com.quanerex.android.portable_widget.dtos.post.UnlinkPost
import com.quanerex.android.portable_widget.dtos.responses.WidgetResponse
import com.quanerex.android.portable_widget.extensions.hideView
import com.quanerex.android.portable_widget.extensions.setImageFromString
import com.quanerex.android.portable_widget.extensions.showView
import com.quanerex.android.portable_widget.models.PortableWidgetData
import com.quanerex.android.portable_widget.tracking.PortableWidgetTracker
import com.quanerex.android.portable_widget.ui.adapters.MenuAdapter
import com.quanerex.android.portable_widget.utils.CollectionAccessibilityDelegate
import com.quanerex.android.scanner.base.behaviour.RepositoryProvider
import com.tortadex.driver.R

/**
 * The account portable widget: a modal with the account's header, its menu and footer rows, as
 * the server sends them (the cached widget first). Rows' actions close it, open their link or
 * unlink an account.
 */
class PortableWidgetMainActivity : AppCompatActivity() {

    /**
     * Set in onCreate before anything reads it. As a lateinit, reading it earlier throws.
     */
    lateinit var viewModel: PortableWidgetMainViewModel
    private lateinit var widgetData: PortableWidgetData
    private lateinit var menuAdapter: MenuAdapter
    private lateinit var footerAdapter: MenuAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.portable_widget_main)
        // Missing extras load from an empty Bundle. widgetData must be set before the repository
        // and the adapters below, because both take it.
        widgetData = PortableWidgetData().loadFromBundle(intent.extras ?: Bundle())
        viewModel = PortableWidgetMainViewModel(RepositoryProvider.createRepository(this, widgetData))
        menuAdapter = createAdapter(findViewById(R.id.portable_widget_items_list))
        footerAdapter = createAdapter(findViewById(R.id.portable_widget_secondary_list))
        findViewById<View>(R.id.portable_widget_overlay).setOnClickListener(MainClickListener(this, 0))
        findViewById<View>(R.id.portable_widget_card).setOnTouchListener(ConsumeTouchListener.INSTANCE)
        findViewById<View>(R.id.portable_widget_close).setOnClickListener(MainClickListener(this, 3))
        onBackPressedDispatcher.addCallback(this) { handleAction(Action(true, "close_back", null, "close"), null) }
        // Registered before the request at the end of onCreate, so the loading state of that
        // request reaches the screen.
        viewModel.actionLiveData.observe(this) { result ->
            when (result) {
                is PortableWidgetLoading<*> -> findViewById<View>(R.id.portable_widget_loading).showView()
                is PortableWidgetSuccess<*> -> showWidget(result.data as WidgetResponse?)
                is PortableWidgetFailure<*> -> findViewById<View>(R.id.portable_widget_loading).hideView()
            }
        }
        // With no extras, the request is ("from_widget", "").
        val requestData = Pair(intent.getStringExtra("request_trigger") ?: "from_widget", intent.getStringExtra("row_id") ?: "")
        // The flag is true only for screens whose smallest width is under 360dp: 320 gives true,
        // and 360 gives false.
        viewModel.requestWidgetData(requestData, resources.configuration.smallestScreenWidthDp < 360)
    }

    /**
     * Builds a row adapter and an outer adapter that takes it as its third argument. Both send row
     * actions to handleAction and start with an empty menu until showWidget fills them.
     */
    private fun createAdapter(list: RecyclerView): MenuAdapter {
        val onActionClick = { action: Any?, origin: Any? -> handleAction(action as Action, origin) }
        val rowsAdapter = MenuAdapter(emptyList<Menu>(), widgetData, null, onActionClick, { _: Any?, _: Any? -> }, false, false, { _: Any?, _: Any? -> }, { _: Any? -> })
        val adapter = MenuAdapter(emptyList<Menu>(), widgetData, rowsAdapter, onActionClick, { _: Any?, _: Any? -> }, false, false, { _: Any?, _: Any? -> }, { _: Any? -> })
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The lambda reads the item count each time it is called, so it follows the list after
        // every updateMenu.
        list.setAccessibilityDelegateCompat(CollectionAccessibilityDelegate(list) { adapter.itemCount })
        return adapter
    }

    /**
     * A null widget clears both lists and passes null for every header field.
     */
    private fun showWidget(widget: WidgetResponse?) {
        findViewById<View>(R.id.portable_widget_loading).hideView()
        val header = widget?.header
        findViewById<AndesTextView>(R.id.portable_widget_title).text = header?.title
        findViewById<AndesTextView>(R.id.portable_widget_subtitle).text = header?.subtitle
        findViewById<AndesThumbnail>(R.id.portable_widget_image)
            .setImageFromString(this, header?.urlImage, header?.odrImage, header?.initials, false)
        menuAdapter.updateMenu(widget?.menu ?: emptyList<Menu>())
        footerAdapter.updateMenu(widget?.footer ?: emptyList<Menu>())
    }

    /**
     * Performs a row's or the screen's action: "close" closes the widget, "unlink" posts the
     * unlinked account, and an action with a link opens it. An action marked dismiss then closes
     * the widget.
     */
    fun handleAction(action: Action, origin: Any?) {
        // Tracking comes first, so even a close action is sent before the screen finishes.
        PortableWidgetTracker.getInstance().sendActionEvent(widgetData.getPresenterOrEmpty(), action)
        // Only the first matching branch runs, so a close or unlink action that also has a link
        // never opens it.
        when {
            action.type == "close" -> finish()
            // An unlink with no account to switch does nothing here.
            action.type == "unlink" -> action.userToSwitch?.let {
                // A missing retry count falls back to 2.
                viewModel.postAccountUnlinked(this, UnlinkPost(it, action.type), Pair("from_widget", action.id), action.postRetry ?: 2)
            }
            action.link != null -> startActivity(SafeIntent(this as Context, Uri.parse(action.link)))
        }
        // A null dismiss counts as false. With true, a link still opens before the widget closes.
        if (action.dismiss == true) {
            finish()
        }
    }

    /** A long press performs the pressed element's action. */
    fun onLongPressFAB(action: Action, origin: Any?) {
        handleAction(action, origin)
    }
}
