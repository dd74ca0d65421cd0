package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.legacy;

import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.OpenInAppBrowserAction;

/**
 * Legacy 'open_internal_url' action, handled by the in-app browser action.
 */
public final class OpenInternalUrlAction extends OpenInAppBrowserAction {

    /**
     * @inheritDoc
     */
    @Override
    public final String getAction() {
        // Only the action name differs; all behavior is inherited from OpenInAppBrowserAction.
        return "open_internal_url";
    }
}
