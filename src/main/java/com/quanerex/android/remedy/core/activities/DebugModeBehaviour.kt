/*
 * Attaches a debug behaviour that lets the user switch the network environment from the options
 * menu and listens to the accelerometer. Choosing an environment item stores its name through
 * DebugModePreferences and installs fresh DebugModeInterceptor instances on both shared network
 * clients. Two other items open dialogs that take this class as their listener, through the
 * DialogListener and LevelSelectionListener interfaces it implements. The menu reference kept in
 * onCreateOptionsMenu is shared by the mode branches and revealProductionOptions. The sensor
 * listener is registered in onCreate and onResume and removed in onPause.
 */
package com.quanerex.android.remedy.core.activities

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.DialogFragment
import androidx.work.impl.model.f
import com.tortadex.driver.R
import com.quanerex.android.commons.core.behaviour.Behaviour
import com.quanerex.android.remedy.challenges.fragments.DialogListener
import com.quanerex.android.remedy.challenges.fragments.LevelSelectDialogFragment
import com.quanerex.android.remedy.challenges.fragments.LevelSelectionListener
import com.quanerex.android.remedy.challenges.fragments.RrnDialogFragment
import com.quanerex.android.remedy.core.networking.AbusePreventionNetworkClientHolder
import com.quanerex.android.remedy.core.networking.TimeoutNetworkClientHolder
import com.quanerex.android.remedy.core.networking.interceptors.DebugModeInterceptor
import com.quanerex.android.remedy.utils.DebugModePreferences

class DebugModeBehaviour : Behaviour(), DialogListener, LevelSelectionListener {

    /**
     * Set in onCreate; onPause and onResume use it, so they depend on onCreate having run first.
     */
    lateinit var mSensorManager: SensorManager
    var menu: Menu? = null
    /**
     * Holds the mode that was current when the last item was picked. It is passed to menu.getItem
     * as a position, so the mode numbers 2 to 5 also serve as item positions in the inflated menu.
     */
    var previousMode: Int = 0
    /**
     * Counts taps on the advanced options item; the reveal fires only when the count is exactly 7.
     */
    var advancedOptionsClicks = 0
    @JvmField var acceleration = 0.0f
    var mode = 2
    /**
     * Both acceleration fields start at standard gravity rather than at zero.
     */
    @JvmField var lastAcceleration = SensorManager.GRAVITY_EARTH
    @JvmField var currentAcceleration = SensorManager.GRAVITY_EARTH
    /**
     * The same object is passed to registerListener and unregisterListener, so the call in onPause
     * removes the registration made in onCreate or onResume.
     */
    val sensorListener = ShakeSensorListener(this)

    /**
     * Shows the two production items and hides the advanced options item, so it cannot be tapped
     * again after the reveal.
     */
    fun revealProductionOptions() {
        menu?.findItem(R.id.iv_compliant_production_mode)?.isVisible = true
        menu?.findItem(R.id.production_mode)?.isVisible = true
        menu?.findItem(R.id.advanced_options)?.isVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both clients get an interceptor built from the attached context; the cast needs the
        // behaviour to be attached to a context when onCreate runs.
        AbusePreventionNetworkClientHolder.abusePreventionClient.interceptor = DebugModeInterceptor(context as Context)
        TimeoutNetworkClientHolder.timeoutClient.interceptor = DebugModeInterceptor(context as Context)
        mSensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mSensorManager.registerListener(sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater?): Boolean {
        inflater?.inflate(R.menu.remedy_debug_mode_menu, menu)
        // Kept for revealProductionOptions and the mode branches. Before inflation it is null, and their ?. calls
        // do nothing.
        this.menu = menu

        return super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Saved for every item, including the dialog and advanced options items, which leave mode
        // unchanged, so previousMode then equals mode.
        previousMode = mode
        when (item.itemId) {
            R.id.rester_mode -> {
                // The dialog gets this behaviour as its listener; mode is not changed in this
                // branch.
                val fragment: DialogFragment = RrnDialogFragment(this)
                activity?.supportFragmentManager?.let {
                    fragment.show(it, "DebugModeBehaviour")
                }
            }
            R.id.mock_mode -> {
                val fragment: DialogFragment = LevelSelectDialogFragment(this)
                activity?.supportFragmentManager?.let {
                    fragment.show(it, "DebugModeBehaviour")
                }
            }
            R.id.sandbox_mode -> {
                // Each environment branch keeps the same order: pass the item at the old mode's
                // position and the chosen item to f.d, set the new mode number, store the mode
                // name, then replace both interceptors.
                f.d(menu?.getItem(previousMode), item)
                mode = 2
                DebugModePreferences.getInstance(context as Context).setMode("sandbox")
                AbusePreventionNetworkClientHolder.abusePreventionClient.interceptor = DebugModeInterceptor(context as Context)
                TimeoutNetworkClientHolder.timeoutClient.interceptor = DebugModeInterceptor(context as Context)
            }
            R.id.iv_compliant_sandbox_mode -> {
                f.d(menu?.getItem(previousMode), item)
                mode = 3
                DebugModePreferences.getInstance(context as Context).setMode("iv_compliant_sandbox")
                AbusePreventionNetworkClientHolder.abusePreventionClient.interceptor = DebugModeInterceptor(context as Context)
                TimeoutNetworkClientHolder.timeoutClient.interceptor = DebugModeInterceptor(context as Context)
            }
            R.id.production_mode -> {
                f.d(menu?.getItem(previousMode), item)
                mode = 4
                DebugModePreferences.getInstance(context as Context).setMode("production")
                AbusePreventionNetworkClientHolder.abusePreventionClient.interceptor = DebugModeInterceptor(context as Context)
                TimeoutNetworkClientHolder.timeoutClient.interceptor = DebugModeInterceptor(context as Context)
            }
            R.id.iv_compliant_production_mode -> {
                f.d(menu?.getItem(previousMode), item)
                mode = 5
                DebugModePreferences.getInstance(context as Context).setMode("iv_compliant_production")
                AbusePreventionNetworkClientHolder.abusePreventionClient.interceptor = DebugModeInterceptor(context as Context)
                TimeoutNetworkClientHolder.timeoutClient.interceptor = DebugModeInterceptor(context as Context)
            }
            R.id.advanced_options -> {
                // The seventh tap reveals the production modes
                if (++advancedOptionsClicks == 7) {
                    revealProductionOptions()
                }
                // Posted rather than called directly, so the menu reopens only after the current
                // selection callback has returned; Handler() binds to the calling thread's looper.
                Handler().post { activity?.openOptionsMenu() }

            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Removed before super.onPause so that no readings arrive while paused; onResume registers
        // the same listener again.
        mSensorManager.unregisterListener(sensorListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mSensorManager.registerListener(sensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
    }

    /**
     * Only the marker int is written. Mode, click count and menu are not saved, so an instance
     * rebuilt by CREATOR starts again at mode 2 with zero clicks.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DebugModeBehaviour> = object : Parcelable.Creator<DebugModeBehaviour> {
            // The int is consumed only to keep the parcel position aligned.
            override fun createFromParcel(parcel: Parcel): DebugModeBehaviour {
                parcel.readInt()
                return DebugModeBehaviour()
            }

            override fun newArray(size: Int): Array<DebugModeBehaviour?> = arrayOfNulls(size)
        }
    }

}
