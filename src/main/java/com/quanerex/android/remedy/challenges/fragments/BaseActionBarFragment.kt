package com.quanerex.android.remedy.challenges.fragments

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tortadex.driver.R
import com.quanerex.android.remedy.utils.DebugModePreferences
import com.quanerex.android.remedy.utils.StatusBarUtils

/**
 * Base fragment that inflates its layout and shows or hides the support action bar.
 */
abstract class BaseActionBarFragment : Fragment() {



    /**
     * The action bar state is settled before inflation. show() and the colour call run only when
     * a support action bar exists and is hidden. hide() runs only when one exists and is showing.
     */
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (isActionBarEnabled()) {
                if (findSupportActionBar() != null && !findSupportActionBar()!!.isShowing) {
                    findSupportActionBar()?.show()
                    StatusBarUtils.setStatusBarColor(activity,
                        R.color.ui_components_android_color_primary_dark,
                        false)
                }
        } else if (findSupportActionBar() != null && findSupportActionBar()!!.isShowing) {
            findSupportActionBar()?.hide()
        }
        return inflater.inflate(getLayoutId(), container, false)
    }

    public override fun onResume() {
        super.onResume()
        val context = context
        if (context != null && DebugModePreferences.Companion.getInstance(context).isRunnerEnabled()) {
            // When runner debug mode is on, every resume ends the screen with RESULT_OK after
            // 1000 ms, on the thread's looper.
            Handler().postDelayed({
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }, 1000L)
        }
    }

    /**
     * Returns null when the fragment is detached or its host is not an AppCompatActivity.
     */
    private fun findSupportActionBar(): ActionBar? {
        val activity = activity
        return if (activity is AppCompatActivity) {
            activity.supportActionBar
        } else null
    }

    abstract fun getLayoutId(): Int
    public abstract fun isActionBarEnabled(): Boolean
}
