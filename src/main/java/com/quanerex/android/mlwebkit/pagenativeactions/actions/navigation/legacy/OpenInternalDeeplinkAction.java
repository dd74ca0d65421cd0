package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.legacy;

import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.PushAction;

/**
 * Legacy 'open_internal_deeplink' action, handled by the push action.
 */
public final class OpenInternalDeeplinkAction  extends PushAction {

    /**
     * @inheritDoc
     */
    @Override
    public final String getAction() {
        // Only the action name differs; all behavior is inherited from PushAction.
        return "open_internal_deeplink";
    }
}
