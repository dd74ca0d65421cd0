package com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.legacy;

import com.quanerex.android.mlwebkit.pagenativeactions.actions.navigation.OpenLinkAction;

/**
 * Legacy 'open_external_url' action, handled by the open link action.
 */
public final class OpenExternalUrlAction extends OpenLinkAction {

    /**
     * @inheritDoc
     */
    @Override
    public final String getAction() {
        // Only the action name differs; all behavior is inherited from OpenLinkAction.
        return "open_external_url";
    }
}
