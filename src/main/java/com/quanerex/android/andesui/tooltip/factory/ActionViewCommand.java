/*
 * Adapts a no-argument callback to an AccessibilityViewCommand: perform passes the stored action
 * and the view to checkParameterNotNull, runs the action, and never reads the command arguments.
 */
package com.quanerex.android.andesui.tooltip.factory;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.quanerex.android.mlwebkit.landing.LandingUtils;

import kotlin.jvm.functions.Function0;

public final class ActionViewCommand implements AccessibilityViewCommand {
    public final Function0 action;

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        Function0 action = this.action;
        LandingUtils.checkParameterNotNull(action, "$action");
        LandingUtils.checkParameterNotNull(view, "<anonymous parameter 0>");
        action.invoke();
        // Returning true reports the command as handled.
        return true;
    }

    public ActionViewCommand(Function0 action) {
        this.action = action;
    }
}
