package com.quanerex.android.remedy.challenges.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.tortadex.driver.R
import com.quanerex.android.liveness_detection.liveness.activities.DispatchRunnable
import com.quanerex.android.remedy.utils.DebugModePreferences

/**
 * Base fragment that inflates its layout and shows or hides the support action bar.
 */
abstract class BaseActionBarFragment : Fragment() {



    /**
     * The action bar state is settled before inflation. D() and the colour call run only when a
     * support action bar exists and j() returns false. h() runs only when one exists and j()
     * returns true.
     */
    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (isActionBarEnabled()) {
                if (findSupportActionBar() != null && !findSupportActionBar()!!.j()) {
                    findSupportActionBar()?.D()
                    androidx.camera.core.impl.utils.r.J(activity,
                        R.color.ui_components_android_color_primary_dark,
                        false)
                }
        } else if (findSupportActionBar() != null && findSupportActionBar()!!.j()) {
            findSupportActionBar()?.h()
        }
        return inflater.inflate(getLayoutId(), container, false)
    }

    public override fun onResume() {
        super.onResume()
        val context = context
        if (context != null && DebugModePreferences.Companion.getInstance(context).isRunnerEnabled()) {
            // When runner debug mode is on, every resume posts a DispatchRunnable with code 12,
            // delayed by 1000 ms, on the thread's looper.
            Handler().postDelayed(DispatchRunnable(this, 12), 1000L)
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
