/*
 * A MovementMethod that consumes no input: every key, trackball, touch and generic motion callback
 * returns false, so none of them moves the cursor or scrolls through this method.
 * canSelectArbitrarily returns false, so it does not allow selections at arbitrary positions. Its
 * only action is in initialize, which puts the selection at the start of the text. It keeps no
 * state, so the single INSTANCE can be shared.
 */
package com.quanerex.android.authchallenges.components.andes;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

public final class NoOpMovementMethod implements MovementMethod {
    public static final NoOpMovementMethod INSTANCE = new NoOpMovementMethod();

    public final boolean onKeyDown(TextView widget, Spannable buffer, int keyCode, KeyEvent event) {
        LandingUtils.checkParameterNotNull(widget, "widget");
        LandingUtils.checkParameterNotNull(buffer, "text");
        LandingUtils.checkParameterNotNull(event, "event");
        // Returning false reports the key as not handled, which leaves it to the view's other
        // handling.
        return false;
    }
    public final boolean onKeyUp(TextView widget, Spannable buffer, int keyCode, KeyEvent event) {
        LandingUtils.checkParameterNotNull(widget, "widget");
        LandingUtils.checkParameterNotNull(buffer, "text");
        LandingUtils.checkParameterNotNull(event, "event");
        return false;
    }
    public final boolean onKeyOther(TextView view, Spannable text, KeyEvent event) {
        LandingUtils.checkParameterNotNull(view, "view");
        LandingUtils.checkParameterNotNull(text, "text");
        LandingUtils.checkParameterNotNull(event, "event");
        return false;
    }
    /**
     * Nothing moves when focus arrives, whatever the direction; only the arguments are checked.
     */
    public final void onTakeFocus(TextView widget, Spannable buffer, int direction) {
        LandingUtils.checkParameterNotNull(widget, "widget");
        LandingUtils.checkParameterNotNull(buffer, "text");
    }
    public final boolean canSelectArbitrarily() {
        // false tells the view that this method does not let a selection be placed at arbitrary
        // positions.
        return false;
    }
    public final void initialize(TextView widget, Spannable text) {
        LandingUtils.checkParameterNotNull(widget, "widget");
        LandingUtils.checkParameterNotNull(text, "text");
        // Collapses the selection to offset 0; for the text "1234" the cursor ends up before "1".
        Selection.setSelection(text, 0);
    }
    public final boolean onTrackballEvent(TextView widget, Spannable buffer, MotionEvent event) {
        LandingUtils.checkParameterNotNull(widget, "widget");
        LandingUtils.checkParameterNotNull(buffer, "text");
        LandingUtils.checkParameterNotNull(event, "event");
        return false;
    }
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        LandingUtils.checkParameterNotNull(widget, "widget");
        LandingUtils.checkParameterNotNull(buffer, "text");
        LandingUtils.checkParameterNotNull(event, "event");
        // Touches are not consumed here, so a tap does not reposition the cursor through this
        // method.
        return false;
    }
    public final boolean onGenericMotionEvent(TextView widget, Spannable buffer, MotionEvent event) {
        LandingUtils.checkParameterNotNull(widget, "widget");
        LandingUtils.checkParameterNotNull(buffer, "text");
        LandingUtils.checkParameterNotNull(event, "event");
        return false;
    }
}
