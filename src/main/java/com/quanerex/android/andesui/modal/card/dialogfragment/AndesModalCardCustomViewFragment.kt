/*
 * A dialog fragment that builds its view in code from its config. A padded vertical column holds
 * the optional title and the config's own view, wrapped in a ScrollView. Buttons come from the
 * config's provider and go inside the scrolling column, or below it when the group is fixed.
 * onCreateView reads the config, so pass it through newInstance before the fragment is shown.
 * onStart and onDismiss run the show and dismiss callbacks.
 */
package com.quanerex.android.andesui.modal.card.dialogfragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quanerex.android.andesui.button.hierarchy.AndesButtonHierarchy
import com.quanerex.android.andesui.modal.card.configfactory.AndesModalCardCustomViewConfig
import com.quanerex.android.andesui.modal.common.AndesModalInterface

/**
 * Card modal that shows a view of its own under its title, with its buttons below.
 */
class AndesModalCardCustomViewFragment : DialogFragment(), AndesModalInterface {

    /**
     * With this default there is no title, view or buttons, so the dialog shows an empty scroll
     * area.
     */
    var config: AndesModalCardCustomViewConfig = AndesModalCardCustomViewConfig()

    override val hierarchy: AndesButtonHierarchy = AndesButtonHierarchy.LOUD

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Cancelability is taken from the config here, when the view is built.
        isCancelable = config.isDismissible
        // 24 dp in pixels; for example, 48 px at density 2.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val body = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            config.title?.let { title -> addView(TextView(context).apply { text = title; textSize = 20f }) }
            config.customView?.let { view ->
                (view.parent as? ViewGroup)?.removeView(view)
                // Replaces the view's own content description only when the config gives one.
                view.contentDescription = config.contentDescription ?: view.contentDescription
                addView(view)
            }
        }
        // A missing provider or group leaves only the scrolling column.
        val buttons = config.buttonGroupCreator?.getButtonGroup(this)?.buttonGroup
        if (buttons == null) return ScrollView(context).apply { addView(body) }
        // A fixed group sits below the scrolling content; otherwise it scrolls with it.
        return if (config.isButtonGroupFixed) {
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(ScrollView(context).apply { addView(body) })
                addView(buttons)
            }
        } else {
            body.addView(buttons)
            ScrollView(context).apply { addView(body) }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the dialog becomes visible, so the show callback can run more
        // than once.
        config.onModalShowCallback?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs whether the dialog closes through a button, back or a touch outside.
        config.onDismissCallback?.invoke()
    }

    companion object {
        @JvmStatic
        fun newInstance(config: AndesModalCardCustomViewConfig): AndesModalCardCustomViewFragment =
            AndesModalCardCustomViewFragment().also { it.config = config }
    }
}
