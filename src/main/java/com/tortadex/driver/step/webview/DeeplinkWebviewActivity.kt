package com.tortadex.driver.step.webview

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.tortadex.driver.R
import com.quanerex.android.commons.core.BehaviourActivity
import com.quanerex.android.mlwebkit.page.ui.WebkitPageFragment

class DeeplinkWebviewActivity : BehaviourActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webkit_page)
        configureBackStyle()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The whole deep link URI goes to the page fragment. back_style and back_color only affect
        // the action bar.
        transaction.replace(R.id.webkit_page_container, WebkitPageFragment.newInstance(intent.data)).commit()
    }

    private fun configureBackStyle(){
        val low_backStyle = intent.data?.getQueryParameter("back_style")
        val low_backColor = intent.data?.getQueryParameter(BACK_COLOR)
        // Only "cross" and "arrow" are recognized. Any other or missing value keeps the default up
        // indicator, and back_color is then ignored.
        val styleResourceId : Int? = when(low_backStyle){
            "cross" -> R.drawable.components_appbar_cross
            "arrow" -> R.drawable.components_appbar_back_arrow
            else -> null
        }
        val styledDrawable = styleResourceId?.let{ ContextCompat.getDrawable(this,it)}

        val writableDrawable = styledDrawable?.mutate()

        // If a back arrow is returned (even a non mutable ap one)
        // It's time to see if there is a color for it inside the url
        // If the user has not sent any, let's load the arrow
        // In other case, let's set a color filter
        writableDrawable?.let {
            low_backColor?.run {
                // SRC_IN keeps the icon's shape and paints it fully in the given color.
                try {
                    writableDrawable.setColorFilter(Color.parseColor(low_backColor), PorterDuff.Mode.SRC_IN)
                } catch (e: IllegalArgumentException) {
                    // An unparseable color leaves the icon untinted.
                }
            }
        }

        // If we got a back arrow ready
        // let's assign it to the actionbar
        writableDrawable?.let {
            // This does nothing when the activity has no action bar.
            supportActionBar?.setHomeAsUpIndicator(writableDrawable)
        }
    }

    companion object {
        const val BACK_COLOR = "back_color"
    }
}
