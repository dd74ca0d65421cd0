package androidx.swiperefreshlayout.widget

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/** A view's appear animation: its alpha goes from 0 to 1 over the animation's duration. */
open class AppearAnimation(private val view: View) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.alpha = interpolatedTime
    }
}
